/*
 * Sends each request, and when the reply is not 200 and the device is online, resends it until a
 * reply is successful or max_attempts resends are spent. A SocketException on a send is printed
 * and skipped. With no reply at all it throws IOException when online and NoConnectivityException
 * when offline; otherwise the final reply's cookies go to HttpRequester.parseCookies before it is
 * returned.
 */
package com.telraren.eitvcloudapi.network.interceptors;

import android.util.Log;

import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.exceptions.NoConnectivityException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.net.SocketException;

public class ErrorInterceptor implements Interceptor {

    private static final String TAG = ErrorInterceptor.class.getSimpleName();

    private int max_attempts;

    public ErrorInterceptor(int max_attempts) {
        super();
        this.max_attempts = max_attempts;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;

        try {
            response = chain.proceed(request);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (response != null) {
            // Only a reply other than exactly 200 reaches the loop; a 201 passes this check, but
            // isSuccessful() is true, so the loop never runs.
            if (response.code() != 200) { // Not success status code
                if (HttpRequester.isOnline()) { // Is online
                    int tryCount = 0; // Number of attempt initial
                    // Example: with max_attempts 3 and a server answering 500 each time, the
                    // request is sent four times in all and the fourth 500 is returned.
                    while ((!response.isSuccessful()) && (tryCount < max_attempts)) { // If error + max attempts not reached
                        Log.d(TAG, "Request is not successful: " + request.url() + " - tryCount: " + tryCount);

                        tryCount++; // Increase number of attempt

                        try { // Try again to fix
                            // The older reply is closed only once a new one arrives; if proceed
                            // throws, the older reply stays the result.
                            Response previous = response;
                            response = chain.proceed(request);
                            previous.close();
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (response == null) { // Error
            if (HttpRequester.isOnline()) { // Is online
                throw new IOException("ErrorInterceptor: (response == null)");
            } else { // Not online
                throw new NoConnectivityException();
            }
        }

        HttpRequester.parseCookies(response.headers().toMultimap());

        return response;
    }
}
