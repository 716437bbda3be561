/*
 * Wraps one comment's id, message, creation time text and posting user under a comment key.
 */
package com.telraren.eitvcloudapi.model;

import com.telraren.eitvcloudapi.model.user.GenericUser;

public class Comment {
    public CommentInfo comment;

    public static class CommentInfo {
        public String id;
        public String message;
        public String created_at;
        public GenericUser user;
    }
}
