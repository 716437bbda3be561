package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EmbedMediaList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface EmbedListRequest {
    /**
     * Fixed path; options is the only varying input.
     */
    @e_2("embeds.json")
    k.b<EmbedMediaList> get(@s() Map<String, String> options);
}
