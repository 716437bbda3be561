/*
 * Retrofit GET of the channel list as ChannelInfoList, with each filter entry sent as a query
 * parameter.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ChannelInfoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ChannelListRequest {
    @GET("channels.json")
    retrofit2.Call<ChannelInfoList> get(@QueryMap() Map<String, String> filter);
}
