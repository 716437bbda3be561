/*
 * Retrofit GET of a media item's signed_link.json, relative to the base URL, parsed into
 * SignedLink.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.SignedLink;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SignedLinkRequest {
    @GET("{collection}/{id}/signed_link.json")
    retrofit2.Call<SignedLink> get(@Path("collection") String collection, @Path("id") String id);
}
