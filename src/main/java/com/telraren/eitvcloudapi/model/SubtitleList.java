/*
 * The subtitle tracks of a media item, as a linked list.
 */
package com.telraren.eitvcloudapi.model;

import java.util.LinkedList;

public class SubtitleList {
    public LinkedList<Subtitle> subtitles;
}
