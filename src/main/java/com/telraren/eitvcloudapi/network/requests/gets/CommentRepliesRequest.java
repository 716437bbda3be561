/*
 * Retrofit GET of the replies to a comment on a media item, read as CommentReplies. The parameter
 * id fills media_id, and the path is relative, unlike deleteMediaComment's, so it keeps any path
 * of the base URL.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CommentReplies;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CommentRepliesRequest {
    @GET("{collection}/{media_id}/comments/{comment_id}.json")
    retrofit2.Call<CommentReplies> get(@Path("collection") String collection,
                            @Path("media_id") String id,
                            @Path("comment_id") String comment_id,
                            @QueryMap() Map<String, String> options);
}
