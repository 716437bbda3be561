/*
 * Retrofit GET of one embed by id as EmbedMedia, with options entries added as query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EmbedMedia;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface EmbedRequest {
    @GET("embeds/{id}.json")
    retrofit2.Call<EmbedMedia> get(@Path("id") String id, @QueryMap() Map<String, String> options);
}
