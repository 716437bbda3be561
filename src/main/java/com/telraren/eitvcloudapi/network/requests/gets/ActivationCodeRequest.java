/*
 * Retrofit GET, without parameters, of a newly generated activation code read as ActivationCode.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ActivationCode;

import retrofit2.http.GET;

public interface ActivationCodeRequest {
    @GET("/activate_generate.json")
    retrofit2.Call<ActivationCode> get();
}
