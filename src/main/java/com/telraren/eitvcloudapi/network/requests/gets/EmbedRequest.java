package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EmbedMedia;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface EmbedRequest {
    /**
     * id fills {id}; options is passed through as given.
     */
    @e_2("embeds/{id}.json")
    k.b<EmbedMedia> get(@q("id") String id, @s() Map<String, String> options);
}
