package com.telraren.eitvcloudapi.model;

import java.util.LinkedList;

public class GeneralMedia {
    public GeneralMediaInfo info;
    public LinkedList<Comment.CommentInfo> comments = new LinkedList<>();
    public Pagination comments_pagination;

    public static class Pagination {
        public int current;
        public boolean last;
    }
}
