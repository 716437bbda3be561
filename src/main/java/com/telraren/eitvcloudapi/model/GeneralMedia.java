/*
 * A media item's details, one page of comments with its paging state, available formats, ad
 * settings and a DRM stream id; PlayerActivity treats a drm_stream_id above zero as DRM on, and
 * comments starts as an empty list.
 */
package com.telraren.eitvcloudapi.model;

import java.util.LinkedList;
import java.util.List;

public class GeneralMedia {
    public GeneralMediaInfo info;
    public LinkedList<Comment.CommentInfo> comments = new LinkedList<>();
    public Pagination comments_pagination;
    public List<String> formats;
    public Advertisement advertisement;
    public int drm_stream_id;

    public static class Pagination {
        public int current;
        public boolean last;
    }
}
