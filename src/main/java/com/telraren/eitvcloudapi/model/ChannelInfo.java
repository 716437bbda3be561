/*
 * Live channel description whose snake_case field names match the JSON keys Gson maps by name.
 */
package com.telraren.eitvcloudapi.model;

public class ChannelInfo {
    public String id;
    public String collection;
    public String name;
    public String thumb_url;
    public String live_stream_type;
    public String live_stream_event_type;
    public String live_stream_media_url;
}
