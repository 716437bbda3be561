package com.telraren.eitvplay.live.event;

/**
 * One message of an event's live channel: its type, and the text or progress it carries.
 */
public class LiveEventMessage {
    public String type;
    public String event_id;
    public String message;
    public int progress;
}
