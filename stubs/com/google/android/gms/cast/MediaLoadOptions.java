/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast;

/** Options of a load request: autoplay, start position (ms) and credentials. */
public class MediaLoadOptions {
    private boolean autoplay = true;
    private long playPosition;
    private String credentials;

    private MediaLoadOptions() {}

    public boolean getAutoplay() { return autoplay; }
    public long getPlayPosition() { return playPosition; }
    public String getCredentials() { return credentials; }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) { options.autoplay = autoplay; return this; }

        /** setCredentials (the app passes a stream access token, or null) */
        public Builder c(String credentials) { options.credentials = credentials; return this; }

        public Builder setPlayPosition(long positionMs) { options.playPosition = positionMs; return this; }

        /** build */
        public MediaLoadOptions a() { return options; }
    }
}
