package com.telraren.eitvcloudapi.network.interceptors;

import i.a0;
import i.c0;
import i.u;

import java.io.IOException;

public class CookieInterceptor implements u {

    private volatile String cookie;

    public CookieInterceptor(String cookie) {
        this.cookie = cookie;

        // Null becomes an empty string, so the Cookie value added on every request is never null.
        if (this.cookie == null) {
            this.cookie = "";
        }

    }

    @Override public c0 intercept(u.a_2 chain) throws IOException {
        a0.a_2 builder = chain.f().g();
        builder = builder.a("Cookie", cookie).a("Cache-Control", "no-cache");
        return chain.c(builder.b());
    }
}
