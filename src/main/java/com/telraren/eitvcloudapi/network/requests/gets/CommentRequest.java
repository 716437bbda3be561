package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Comment;

import k.q.e_2;
import k.q.q;

public interface CommentRequest {
    /**
     * Same path shape as CommentRepliesRequest, but yields Comment and takes no options.
     */
    @e_2("{collection}/{id}/comments/{comment_id}.json")
    k.b<Comment> get(@q("collection") String collection,
                     @q("id") String id,
                     @q("comment_id") String comment_id);
}
