/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast;

/** What is loaded on the receiver; getters let a test read what the app sent. */
public class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private String contentType;
    private int streamType = STREAM_TYPE_NONE;
    private MediaMetadata metadata;

    private MediaInfo(String contentId) { this.contentId = contentId; }

    public String getContentId() { return contentId; }
    public String getContentType() { return contentType; }
    public MediaMetadata getMetadata() { return metadata; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }

        /** setContentType */
        public Builder b(String contentType) { info.contentType = contentType; return this; }

        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }

        /** build */
        public MediaInfo a() { return info; }
    }
}
