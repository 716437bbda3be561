/*
 * Retrofit GET of a channel's program as Program; the parameter id fills channel_id, and options
 * become query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Program;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ProgramDataRequest {
    @GET("channels/{channel_id}/program.json")
    retrofit2.Call<Program> get(@Path("channel_id") String id, @QueryMap() Map<String, String> options);
}
