/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/** Receiver app id and media options, readable by getters. */
public class CastOptions {
    private String receiverApplicationId;
    private CastMediaOptions castMediaOptions;

    private CastOptions() {}

    public String getReceiverApplicationId() { return receiverApplicationId; }
    public CastMediaOptions getCastMediaOptions() { return castMediaOptions; }

    public static class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setReceiverApplicationId(String id) { options.receiverApplicationId = id; return this; }

        /** A flag the app sets to true; nothing here reads it. */
        public Builder d(boolean value) { return this; }

        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) { options.castMediaOptions = mediaOptions; return this; }

        /** build */
        public CastOptions a() { return options; }
    }
}
