/*
 * Instance configuration: its info block and a player watermark flag.
 */
package com.telraren.eitvcloudapi.model.instance;

public class Instance {
    public InstanceInfo instanceInfo;
    public boolean player_watermark;
}
