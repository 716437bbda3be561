package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EventMedia;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface EventRequest {
    /**
     * donation=true is part of the path itself, so every call carries it alongside options.
     */
    @e_2("{collection}/{id}.json?donation=true")
    k.b<EventMedia> get(@q("collection") String collection, @q("id") String id, @s() Map<String, String> options);
}
