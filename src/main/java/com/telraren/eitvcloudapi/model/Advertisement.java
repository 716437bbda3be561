/*
 * Ad settings holding a display value and an ad tag URL.
 */
package com.telraren.eitvcloudapi.model;

public class Advertisement {
    public String ad_display;
    public String ad_tag_url;
}
