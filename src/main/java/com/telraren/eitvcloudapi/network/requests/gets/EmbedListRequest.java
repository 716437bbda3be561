/*
 * Retrofit GET of the embed list as EmbedMediaList, with options sent as query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EmbedMediaList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EmbedListRequest {
    @GET("embeds.json")
    retrofit2.Call<EmbedMediaList> get(@QueryMap() Map<String, String> options);
}
