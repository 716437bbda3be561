/*
 * Retrofit GET of the playlist list as PlaylistInfoList, with filter entries sent as query
 * parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.PlaylistInfoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PlaylistRequest {
    @GET("playlists.json")
    retrofit2.Call<PlaylistInfoList> get(@QueryMap() Map<String, String> filter);
}
