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

        /** At most 5 actions; at most 3 compact indices, each a position in actions. */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            if (actions == null || compatActionIndices == null) throw new IllegalArgumentException("actions and indices cannot be null");
            if (actions.size() > 5) throw new IllegalArgumentException("Invalid number of actions: " + actions.size());
            if (compatActionIndices.length > 3) throw new IllegalArgumentException("Invalid number of compat actions: " + compatActionIndices.length);
            for (int i : compatActionIndices) {
                if (i < 0 || i >= actions.size()) throw new IllegalArgumentException("Index " + i + " out of range [0, " + actions.size() + ")");
            }
            options.actions = new ArrayList<>(actions);
            options.compatActionIndices = compatActionIndices.clone();
            return this;
        }

        public Builder setSkipStepMs(long skipStepMs) {
            if (skipStepMs <= 0) throw new IllegalArgumentException("skipStepMs must be positive.");
            options.skipStepMs = skipStepMs;
            return this;
        }

        public Builder setTargetActivityClassName(String className) { options.targetActivityClassName = className; return this; }

        /** build */
        public NotificationOptions a() { return options; }
    }
}
