/*
 * Retrofit GET of leaderboards as Leaderboards, from a path at the host root, with filter entries
 * sent as query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Leaderboards;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LeaderboardsRequest {
    @GET("/achievements/leaderboards.json")
    retrofit2.Call<Leaderboards> get(@QueryMap() Map<String, String> filter);
}
