/*
 * Retrofit GETs of a session id, read as PagSeguroSessionIdResponse: one for a media item of a
 * collection with extra query options, and one for a user group. Both paths start at the host
 * root.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.network.responses.PagSeguroSessionIdResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface NewPagSeguroSessionId {
    @GET("/{collection}/{media_id}/payment/pagseguro_session.json")
    retrofit2.Call<PagSeguroSessionIdResponse> getTVODPagSeguroSessionid(@Path("collection") String collection,
                                                              @Path("media_id") String id,
                                                              @QueryMap() Map<String, String> options
    );

    /**
     * Unlike the media call above, this one takes no query options.
     */
    @GET("/user_groups/{user_group_id}/pagseguro_session.json")
    retrofit2.Call<PagSeguroSessionIdResponse> getUserGroupPagSeguroSessionid(@Path("user_group_id") String user_group_id);
}
