/*
 * Retrofit GET of the community list as CommunityInfoList, with each filter entry sent as a query
 * parameter.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CommunityInfoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CommunityListRequest {
    @GET("communities.json")
    retrofit2.Call<CommunityInfoList> get(@QueryMap() Map<String, String> filter);
}
