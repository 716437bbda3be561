/*
 * Retrofit GET of the event list as EventMediaInfoList, with filter entries sent as query
 * parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EventMediaInfoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EventListRequest {
    @GET("events.json")
    retrofit2.Call<EventMediaInfoList> get(@QueryMap() Map<String, String> filter);
}
