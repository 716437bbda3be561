/*
 * A playable URL with its access token; PlayerActivity plays the url.
 */
package com.telraren.eitvcloudapi.model;

public class SignedLink {
    public String url;
    public String access_token;
}
