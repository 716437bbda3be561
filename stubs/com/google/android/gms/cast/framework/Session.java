/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework;

/** A session with a receiver device. */
public abstract class Session {
    private final String sessionId;

    Session(String sessionId) { this.sessionId = sessionId; }

    public String getSessionId() { return sessionId; }
}
