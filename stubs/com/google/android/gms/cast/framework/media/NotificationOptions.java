/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Media notification: actions, compact action indices, skip step and target activity, readable by getters. */
public class NotificationOptions {
    private List<String> actions = new ArrayList<>();
    private int[] compatActionIndices = new int[0];
    private long skipStepMs = 10000;
    private String targetActivityClassName;

    private NotificationOptions() {}

    public List<String> getActions() { return Collections.unmodifiableList(actions); }
    public int[] getCompatActionIndices() { return compatActionIndices.clone(); }
    public long getSkipStepMs() { return skipStepMs; }
    public String getTargetActivityClassName() { return targetActivityClassName; }

    public static class Builder {
        private final NotificationOptions options = new NotificationOptions();

        /** The notification's actions, and the positions of those shown when it is small. */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            options.actions = new ArrayList<>(actions);
            options.compatActionIndices = compatActionIndices.clone();
            return this;
        }

        public Builder setSkipStepMs(long skipStepMs) {
            options.skipStepMs = skipStepMs;
            return this;
        }

        public Builder setTargetActivityClassName(String className) { options.targetActivityClassName = className; return this; }

        /** build */
        public NotificationOptions a() { return options; }
    }
}
