/*
 * Retrofit GET of one user's donations as DonationsList; the path starts at the host root and
 * filter entries become query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.DonationsList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DonationsListRequest {
    @GET("/management/users/{id}/donations.json")
    retrofit2.Call<DonationsList> get(@Path("id") String id, @QueryMap() Map<String, String> filter);
}
