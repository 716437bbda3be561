/*
 * Comment post result; isSuccessfull returns the parsed success flag unchanged.
 */
package com.telraren.eitvcloudapi.network.responses;

public class CommentMediaResponse {
    public boolean success;

    public boolean isSuccessfull() {
        return success;
    }
}
