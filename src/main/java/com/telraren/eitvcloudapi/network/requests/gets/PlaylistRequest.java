package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.PlaylistInfoList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface PlaylistRequest {
    /**
     * Returns a PlaylistInfoList narrowed by filter, not a single Playlist.
     */
    @e_2("playlists.json")
    k.b<PlaylistInfoList> get(@s() Map<String, String> filter);
}
