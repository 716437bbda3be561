package com.telraren.eitvplay.social.comments;

import com.telraren.eitvcloudapi.model.user.User;

/**
 * Keeps the subscription of the signed-in user's comment listener.
 */
public class CommentManager {

    public interface Listener {
        void onCommentReceived(CommentData comment);
    }

    private static CommentManager instance;

    private String userId;
    private Listener listener;
    private User user;

    public static synchronized CommentManager getInstance() {
        if (instance == null) {
            instance = new CommentManager();
        }
        return instance;
    }

    /** A new subscription replaces the previous one. */
    public synchronized void subscribe(String userId, Listener listener, User user) {
        this.userId = userId;
        this.listener = listener;
        this.user = user;
    }
}
