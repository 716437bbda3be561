package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CommentReplies;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface CommentRepliesRequest {
    /**
     * Parameter id binds to {media_id}; the path matches deleteMediaComment apart from its leading
     * slash.
     */
    @e_2("{collection}/{media_id}/comments/{comment_id}.json")
    k.b<CommentReplies> get(@q("collection") String collection,
                            @q("media_id") String id,
                            @q("comment_id") String comment_id,
                            @s() Map<String, String> options);
}
