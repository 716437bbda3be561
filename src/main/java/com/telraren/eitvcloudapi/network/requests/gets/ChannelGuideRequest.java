/*
 * Retrofit GET of one channel's guide as ChannelGuide; the Java parameter id fills the channel_id
 * path segment, and options become query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ChannelGuide;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ChannelGuideRequest {
    @GET("channels/{channel_id}/guide.json")
    retrofit2.Call<ChannelGuide> get(@Path("channel_id") String id, @QueryMap() Map<String, String> options);
}
