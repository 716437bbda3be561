package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ArchiveMedia;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface ArchiveMediaRequest {
    /**
     * The {id} placeholder pairs with the id argument by name.
     */
    @e_2("archives/{id}.json")
    k.b<ArchiveMedia> get(@q("id") String id, @s() Map<String, String> options);
}
