/*
 * Retrofit GET of one user's edit data as GenericUser, from a path that starts at the host root.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.user.GenericUser;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EditUserRequest {
    @GET("/management/users/{id}/edit.json")
    retrofit2.Call<GenericUser> get(@Path("id") String id);
}
