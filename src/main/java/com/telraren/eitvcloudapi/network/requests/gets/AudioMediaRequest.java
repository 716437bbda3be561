/*
 * Retrofit GET of one audio by id as AudioMedia; Retrofit URL-encodes the id before putting it in
 * the path.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.AudioMedia;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface AudioMediaRequest {
    @GET("audios/{id}.json")
    retrofit2.Call<AudioMedia> get(@Path("id") String id, @QueryMap() Map<String, String> options);
}
