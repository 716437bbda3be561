/*
 * Retrofit GET of the custom fields defined for one collection, read as CustomFieldsList, with no
 * query options.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.customfields.CustomFieldsList;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CustomFieldsRequest {
    @GET("management/{collection}/custom_fields.json")
    retrofit2.Call<CustomFieldsList> get(@Path("collection") String collection);
}
