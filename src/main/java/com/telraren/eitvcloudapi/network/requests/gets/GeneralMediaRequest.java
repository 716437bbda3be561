package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.GeneralMedia;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface GeneralMediaRequest {
    /**
     * Same path as EventRequest but without the fixed donation=true query.
     */
    @e_2("{collection}/{id}.json")
    k.b<GeneralMedia> get(@q("collection") String collection, @q("id") String id, @s() Map<String, String> options);
}
