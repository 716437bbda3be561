/*
 * Retrofit GET of a single comment as Comment, addressed by collection, item id and comment id,
 * with no query options.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Comment;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CommentRequest {
    @GET("{collection}/{id}/comments/{comment_id}.json")
    retrofit2.Call<Comment> get(@Path("collection") String collection,
                     @Path("id") String id,
                     @Path("comment_id") String comment_id);
}
