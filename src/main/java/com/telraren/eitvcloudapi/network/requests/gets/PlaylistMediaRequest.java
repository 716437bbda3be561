/*
 * Retrofit GET of one media item within a playlist, addressed by playlist id, collection and media
 * id, and read as Playlist.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Playlist;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PlaylistMediaRequest {
    @GET("playlists/{playlistId}/{collection}/{mediaId}.json")
    retrofit2.Call<Playlist> get(@Path("playlistId") String playlistId, @Path("collection") String collection,
                      @Path("mediaId") String mediaId);
}
