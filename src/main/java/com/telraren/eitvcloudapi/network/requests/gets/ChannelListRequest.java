package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ChannelInfoList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface ChannelListRequest {
    /**
     * Fixed path; the filter map carries every selection criterion.
     */
    @e_2("channels.json")
    k.b<ChannelInfoList> get(@s() Map<String, String> filter);
}
