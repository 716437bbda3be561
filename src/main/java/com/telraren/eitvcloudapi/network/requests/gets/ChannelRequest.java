/*
 * Retrofit GET of one channel by id as Channel; a null id or a null map value makes Retrofit
 * throw.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Channel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ChannelRequest {
    @GET("channels/{id}.json")
    retrofit2.Call<Channel> get(@Path("id") String id, @QueryMap() Map<String, String> options);
}
