/*
 * Retrofit GET of one category by id as Category, with options entries added as query parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Category;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CategoryRequest {
    @GET("categories/{id}.json")
    retrofit2.Call<Category> get(@Path("id") String id, @QueryMap() Map<String, String> options);
}
