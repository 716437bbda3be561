/*
 * Adds the stored cookie as a Cookie header, plus Cache-Control: no-cache, to every request before
 * passing it down the chain.
 */
package com.telraren.eitvcloudapi.network.interceptors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class CookieInterceptor implements Interceptor {

    private volatile String cookie;

    public CookieInterceptor(String cookie) {
        this.cookie = cookie;

        // A null cookie is stored as the empty string, so addHeader is never handed a null value.
        if (this.cookie == null) {
            this.cookie = "";
        }

    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder = builder.addHeader("Cookie", cookie).addHeader("Cache-Control", "no-cache");
        return chain.proceed(builder.build());
    }
}
