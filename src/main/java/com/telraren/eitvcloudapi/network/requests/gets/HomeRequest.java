package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Home;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface HomeRequest {
    /**
     * Fixed path; options is the only varying input.
     */
    @e_2("home.json")
    k.b<Home> get(@s() Map<String, String> options);
}
