package com.telraren.eitvplay.social.comments;

/**
 * A comment addressed to the subscribed user.
 */
public class CommentData {
    public String userId;
    public String message;
}
