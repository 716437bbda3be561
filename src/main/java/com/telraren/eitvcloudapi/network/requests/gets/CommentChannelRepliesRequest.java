package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CommentReplies;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface CommentChannelRepliesRequest {
    /**
     * Same path as deleteChannelComment in DeleteCommentRequest apart from its leading slash; only
     * the annotation and the options map differ.
     */
    @e_2("channels/{channel_id}/programs/{program_id}/comments/{comment_id}.json")
    k.b<CommentReplies> get(@q("channel_id") String channel_id,
                            @q("program_id") String program_id,
                            @q("comment_id") String comment_id,
                            @s() Map<String, String> options);
}
