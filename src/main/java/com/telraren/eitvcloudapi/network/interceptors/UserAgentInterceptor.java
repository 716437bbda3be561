/*
 * Sets User-Agent on every outgoing request to a fixed string; header() replaces any User-Agent
 * already on the request instead of adding a second one.
 */
package com.telraren.eitvcloudapi.network.interceptors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {

    private String agent = "AndroidApp / com.telraren.eitvcloudapi/1.0";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", agent);

        return chain.proceed(builder.build());
    }
}
