/*
 * Instance branding colours as strings, a cast app id, and two integer watermark settings.
 */
package com.telraren.eitvcloudapi.model.instance;

public class InstanceInfo {
    public String color_body_font;
    public String color_primary_bg;
    public String color_primary_font;
    public String chromecast_app_id;
    public int player_watermark_show;
    public int player_watermark_hide;
}
