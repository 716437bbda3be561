package com.telraren.eitvcloudapi.network.requests.deletes.comments;

import com.telraren.eitvcloudapi.network.responses.DeleteCommentResponse;

import k.q.b;
import k.q.q;

public interface DeleteCommentRequest {
    /**
     * Each {name} placeholder pairs with the same-named argument; the channel variant takes
     * channel and program ids instead of collection and media id.
     */
    @b("/{collection}/{media_id}/comments/{comment_id}.json")
    k.b<DeleteCommentResponse> deleteMediaComment(
            @q("collection") String collection,
            @q("media_id") String media_id,
            @q("comment_id") String comment_id
    );

    @b("/channels/{channel_id}/programs/{program_id}/comments/{comment_id}.json")
    k.b<DeleteCommentResponse> deleteChannelComment(
            @q("channel_id") String channel_id,
            @q("program_id") String program_id,
            @q("comment_id") String comment_id
    );
}
