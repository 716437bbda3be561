/*
 * Media summary; PlayerActivity reads its type, poster_url and last_view_time for playback.
 */
package com.telraren.eitvcloudapi.model;

public class GeneralMediaInfo {
    public String id;
    public String collection;
    public String type;
    public String name;
    public String thumb_url;
    public String poster_url;
    public long last_view_time;
}
