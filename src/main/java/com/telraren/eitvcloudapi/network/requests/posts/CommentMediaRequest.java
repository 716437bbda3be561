/*
 * Retrofit form POST of a comment on a media item. message and reply_to go form-encoded to the
 * item's comments.json path under its collection, and the reply is parsed into
 * CommentMediaResponse, whose success flag says whether the post was accepted.
 */
package com.telraren.eitvcloudapi.network.requests.posts;

import com.telraren.eitvcloudapi.network.responses.CommentMediaResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommentMediaRequest {
    /**
     * reply_to is the id of the comment answered, empty for a new thread.
     */
    @FormUrlEncoded
    @POST("{collection}/{id}/comments.json")
    retrofit2.Call<CommentMediaResponse> post(@Path("collection") String collection,
                                              @Path("id") String id,
                                              @Field("message") String message,
                                              @Field("reply_to") String reply_to);
}
