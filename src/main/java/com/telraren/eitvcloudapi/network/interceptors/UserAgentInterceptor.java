package com.telraren.eitvcloudapi.network.interceptors;

import i.a0;
import i.c0;
import i.u;

import java.io.IOException;

public class UserAgentInterceptor implements u {

    /**
     * Fixed value; every request gets this same agent string.
     */
    private String agent = "AndroidApp / com.telraren.eitvcloudapi/1.0";

    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        a0.a_2 builder = chain.f().g();
        builder.c("User-Agent", agent);

        return chain.c(builder.b());
    }
}
