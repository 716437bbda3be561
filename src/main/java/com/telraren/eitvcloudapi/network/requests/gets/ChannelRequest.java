package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Channel;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface ChannelRequest {
    /**
     * Single-channel counterpart of ChannelListRequest; id fills {id}.
     */
    @e_2("channels/{id}.json")
    k.b<Channel> get(@q("id") String id, @s() Map<String, String> options);
}
