/*
 * Retrofit GET of the category list as CategoryInfoList, with filter entries sent as query
 * parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CategoryInfoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CategoryListRequest {
    @GET("categories.json")
    retrofit2.Call<CategoryInfoList> get(@QueryMap() Map<String, String> filter);
}
