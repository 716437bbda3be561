/*
 * Retrofit DELETE calls that remove a comment, addressed either by collection and media id or by
 * channel and program id; replies are read as DeleteCommentResponse.
 */
package com.telraren.eitvcloudapi.network.requests.deletes.comments;

import com.telraren.eitvcloudapi.network.responses.DeleteCommentResponse;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteCommentRequest {
    /**
     * The leading slash resolves this path from the host root, dropping any path the base URL
     * carries.
     */
    @DELETE("/{collection}/{media_id}/comments/{comment_id}.json")
    retrofit2.Call<DeleteCommentResponse> deleteMediaComment(
            @Path("collection") String collection,
            @Path("media_id") String media_id,
            @Path("comment_id") String comment_id
    );

    @DELETE("/channels/{channel_id}/programs/{program_id}/comments/{comment_id}.json")
    retrofit2.Call<DeleteCommentResponse> deleteChannelComment(
            @Path("channel_id") String channel_id,
            @Path("program_id") String program_id,
            @Path("comment_id") String comment_id
    );
}
