/*
 * Retrofit GET of one item of a collection as EventMedia; the path always carries donation=true,
 * and options entries are appended after it as more query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EventMedia;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface EventRequest {
    @GET("{collection}/{id}.json?donation=true")
    retrofit2.Call<EventMedia> get(@Path("collection") String collection, @Path("id") String id, @QueryMap() Map<String, String> options);
}
