/*
 * Retrofit GET of new-user data as GenericUser, without parameters.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.user.GenericUser;

import retrofit2.http.GET;

public interface NewUserRequest {
    @GET("management/users/new.json")
    retrofit2.Call<GenericUser> get();
}
