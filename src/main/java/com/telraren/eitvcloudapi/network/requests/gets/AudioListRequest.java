package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.AudioMediaInfoList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface AudioListRequest {
    /**
     * No placeholders; all selection comes from the filter map.
     */
    @e_2("audios.json")
    k.b<AudioMediaInfoList> get(@s() Map<String, String> filter);
}
