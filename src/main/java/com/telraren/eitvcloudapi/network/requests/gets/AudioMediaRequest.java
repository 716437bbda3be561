package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.AudioMedia;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface AudioMediaRequest {
    /**
     * Same shape as ArchiveMediaRequest, under the audios path.
     */
    @e_2("audios/{id}.json")
    k.b<AudioMedia> get(@q("id") String id, @s() Map<String, String> options);
}
