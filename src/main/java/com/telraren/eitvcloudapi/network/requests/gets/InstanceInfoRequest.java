/*
 * Retrofit GET of info.json, without parameters, read as Instance.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.instance.Instance;

import retrofit2.http.GET;

public interface InstanceInfoRequest {
    @GET("info.json")
    retrofit2.Call<Instance> get();
}
