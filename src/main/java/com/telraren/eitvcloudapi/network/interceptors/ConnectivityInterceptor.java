package com.telraren.eitvcloudapi.network.interceptors;

import android.util.Log;

import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.exceptions.NoConnectivityException;

import i.a0;
import i.c0;
import i.t;
import i.u;

import java.io.IOException;
import java.net.SocketException;

/**
 * Fails with NoConnectivityException while offline; otherwise sends the request, and after a
 * SocketException retries once following a 3 s pause.
 */
public class ConnectivityInterceptor implements u {

    private static final String TAG = ConnectivityInterceptor.class.getSimpleName();

    /**
     * Decremented on each socket failure and never reset, so every request through this instance
     * draws on one shared budget.
     */
    private int MAX_RETRIES;

    public ConnectivityInterceptor(int max_retries) {
        super();
        this.MAX_RETRIES = max_retries;
    }

    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        a0.a_2 builder = chain.f().g();

        if (HttpRequester.isOnline()) {
            c0 response;
            try {
                a0 request = chain.f();

                t originalHttpUrl = request.h();

                String url = originalHttpUrl.toString();
                // Only URLs containing either server address get the app and app_version
                // parameters; others are sent as they came.
                if (url.contains(HttpRequester.SERVER_ADDR_HTTPS) || url.contains(HttpRequester.SERVER_ADDR_HTTP)) {

                    // Add params (app type app version)
                    t.a_2 urlBuilder = originalHttpUrl
                            .p()
                            .b("app", HttpRequester.APP_TYPE)
                            .b("app_version", HttpRequester.APP_VERSION);

                    // Build new url
                    t newUrl = urlBuilder.c();

                    // Add new url to request
                    a0.a_2 reqBuilder = request.g()
                            .h(newUrl);

                    response = chain.c(reqBuilder.b());

                } else {
                    response = chain.c(builder.b());
                }

            } catch (SocketException exc) {

                Log.d(TAG, "ERROR: " + exc.getMessage());

                try {
                    // Example: with max_retries 2, the third socket failure in this instance's
                    // life throws NoConnectivityException instead of retrying.
                    if (MAX_RETRIES > 0) {
                        Thread.sleep(3000);
                        MAX_RETRIES--;
                    } else {
                        throw new NoConnectivityException();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "Trying again...");
                // A socket failure on this second attempt is not caught here and reaches the
                // caller.
                response = chain.c(builder.b());
            }
            return response;
        } else {
            // Checked before sending, so nothing leaves the device while isOnline() is false.
            throw new NoConnectivityException();
        }
    }
}
