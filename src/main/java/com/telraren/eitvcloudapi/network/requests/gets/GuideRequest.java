package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Guide;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface GuideRequest {
    /**
     * Both overloads use guide.json; this one simply sends no filter.
     */
    @e_2("guide.json")
    k.b<Guide> get();

    @e_2("guide.json")
    k.b<Guide> get(@s() Map<String, String> filter);
}
