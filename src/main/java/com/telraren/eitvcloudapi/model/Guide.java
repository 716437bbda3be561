/*
 * A programme guide: the channel's programmes, starting as an empty list.
 */
package com.telraren.eitvcloudapi.model;

import java.util.LinkedList;

public class Guide {
    public LinkedList<Program> programs = new LinkedList<>();
}
