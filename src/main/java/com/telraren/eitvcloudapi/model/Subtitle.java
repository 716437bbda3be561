/*
 * A subtitle track: remote url, plus a localPath for a stored copy.
 */
package com.telraren.eitvcloudapi.model;

public class Subtitle {
    public String id;
    public String name;
    public String url;
    public String localPath;
}
