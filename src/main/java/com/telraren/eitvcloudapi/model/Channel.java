/*
 * A channel wraps a single ChannelInfo under the info key.
 */
package com.telraren.eitvcloudapi.model;

public class Channel {
    public ChannelInfo info;
}
