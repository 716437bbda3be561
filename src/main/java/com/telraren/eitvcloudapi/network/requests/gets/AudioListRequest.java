/*
 * Retrofit GET of the audio list as AudioMediaInfoList, with each filter entry sent as a query
 * parameter.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.AudioMediaInfoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AudioListRequest {
    @GET("audios.json")
    retrofit2.Call<AudioMediaInfoList> get(@QueryMap() Map<String, String> filter);
}
