package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Program;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface ProgramDataRequest {
    /**
     * Parameter id binds to {channel_id}; the program is chosen by channel.
     */
    @e_2("channels/{channel_id}/program.json")
    k.b<Program> get(@q("channel_id") String id, @s() Map<String, String> options);
}
