package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Playlist;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface IDPlaylistRequest {
    /**
     * Single playlist by id; PlaylistRequest returns the list instead.
     */
    @e_2("playlists/{id}.json")
    k.b<Playlist> get(@q("id") String id, @s() Map<String, String> options);
}
