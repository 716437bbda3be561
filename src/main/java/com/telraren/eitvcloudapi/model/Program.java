/*
 * Guide entry; PlayerActivity parses start_time and end_time as ISO-8601 instants.
 */
package com.telraren.eitvcloudapi.model;

public class Program {
    public String id;
    public String name;
    public String start_time;
    public String end_time;
}
