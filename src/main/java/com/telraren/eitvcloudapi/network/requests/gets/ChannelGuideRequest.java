package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ChannelGuide;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface ChannelGuideRequest {
    /**
     * Parameter id is bound to {channel_id}, not to a placeholder named id.
     */
    @e_2("channels/{channel_id}/guide.json")
    k.b<ChannelGuide> get(@q("channel_id") String id, @s() Map<String, String> options);
}
