/*
 * Retrofit search calls, all read as Search. search and searchCategories build the same request to
 * search.json, so only the filter entries passed in set them apart; searchChannel instead queries
 * one channel's path.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Search;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SearchRequest {
    @GET("search.json")
    retrofit2.Call<Search> search(@QueryMap() Map<String, String> filter);

    @GET("search.json")
    retrofit2.Call<Search> searchCategories(@QueryMap() Map<String, String> filter);

    @GET("channels/{channelId}.json")
    retrofit2.Call<Search> searchChannel(@Path("channelId") String channelId, @QueryMap() Map<String, String> filter);
}
