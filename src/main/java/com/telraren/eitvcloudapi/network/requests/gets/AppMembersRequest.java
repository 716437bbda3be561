/*
 * Retrofit GET of the app members list; each filter map entry is sent as one query parameter.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.AppMembers;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppMembersRequest {
    @GET("/appmembers.json")
    retrofit2.Call<AppMembers> get(@QueryMap() Map<String, String> filter);
}
