/*
 * Retrofit GET of guide.json as Guide, in two overloads: one without query parameters, and one
 * that sends each filter entry as a parameter.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Guide;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GuideRequest {
    @GET("guide.json")
    retrofit2.Call<Guide> get();

    @GET("guide.json")
    retrofit2.Call<Guide> get(@QueryMap() Map<String, String> filter);
}
