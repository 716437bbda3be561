/*
 * Retrofit GET of one playlist by id as Playlist, with options entries added as query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Playlist;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IDPlaylistRequest {
    @GET("playlists/{id}.json")
    retrofit2.Call<Playlist> get(@Path("id") String id, @QueryMap() Map<String, String> options);
}
