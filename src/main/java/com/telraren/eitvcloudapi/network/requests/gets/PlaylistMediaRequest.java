package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Playlist;

import k.q.e_2;
import k.q.q;

public interface PlaylistMediaRequest {
    /**
     * Three path segments from three arguments; names must match placeholders exactly, camelCase
     * included.
     */
    @e_2("playlists/{playlistId}/{collection}/{mediaId}.json")
    k.b<Playlist> get(@q("playlistId") String playlistId, @q("collection") String collection,
                      @q("mediaId") String mediaId);
}
