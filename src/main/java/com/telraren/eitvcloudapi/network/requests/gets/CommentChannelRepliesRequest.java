/*
 * Retrofit GET of the replies to a comment on a channel program, read as CommentReplies, with
 * options sent as query parameters. It uses the same path as deleteChannelComment in
 * DeleteCommentRequest, but relative to the base URL instead of from the host root.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CommentReplies;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CommentChannelRepliesRequest {
    @GET("channels/{channel_id}/programs/{program_id}/comments/{comment_id}.json")
    retrofit2.Call<CommentReplies> get(@Path("channel_id") String channel_id,
                            @Path("program_id") String program_id,
                            @Path("comment_id") String comment_id,
                            @QueryMap() Map<String, String> options);
}
