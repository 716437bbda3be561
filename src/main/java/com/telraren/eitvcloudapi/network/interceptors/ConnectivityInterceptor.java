package com.telraren.eitvcloudapi.network.interceptors;

import android.util.Log;

import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.exceptions.NoConnectivityException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

/**
 * Fails with NoConnectivityException while offline; otherwise sends the request, and after a
 * SocketException retries once following a 3 s pause.
 */
public class ConnectivityInterceptor implements Interceptor {

    private static final String TAG = ConnectivityInterceptor.class.getSimpleName();

    /**
     * Decremented on each socket failure and never reset, so every request through this instance
     * draws on one shared budget.
     */
    private int retriesLeft;

    public ConnectivityInterceptor(int maxRetries) {
        super();
        this.retriesLeft = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        if (HttpRequester.isOnline()) {
            Response response;
            try {
                Request request = chain.request();

                HttpUrl originalHttpUrl = request.url();

                String url = originalHttpUrl.toString();
                // Only URLs containing either server address get the app and app_version
                // parameters; others are sent as they came.
                if (url.contains(HttpRequester.SERVER_ADDR_HTTPS) || url.contains(HttpRequester.SERVER_ADDR_HTTP)) {

                    // Add params (app type app version)
                    HttpUrl.Builder urlBuilder = originalHttpUrl
                            .newBuilder()
                            .addQueryParameter("app", HttpRequester.APP_TYPE)
                            .addQueryParameter("app_version", HttpRequester.APP_VERSION);

                    // Build new url
                    HttpUrl newUrl = urlBuilder.build();
                    // Add new url to request; a retry after a socket failure is sent with it too.
                    builder.url(newUrl);

                    response = chain.proceed(builder.build());

                } else {
                    response = chain.proceed(builder.build());
                }

            } catch (SocketException exc) {

                Log.d(TAG, "ERROR: " + exc.getMessage());

                try {
                    // Example: with maxRetries 2, the third socket failure in this instance's
                    // life throws NoConnectivityException instead of retrying. Requests on other
                    // threads share the budget, so it is checked and drawn on at once.
                    synchronized (this) {
                        if (retriesLeft > 0) {
                            retriesLeft--;
                        } else {
                            throw new NoConnectivityException();
                        }
                    }
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // A cancelled call is not sent again.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }

                Log.d(TAG, "Trying again...");
                // A socket failure on this second attempt is not caught here and reaches the
                // caller.
                response = chain.proceed(builder.build());
            }
            return response;
        } else {
            // Checked before sending, so nothing leaves the device while isOnline() is false.
            throw new NoConnectivityException();
        }
    }
}
