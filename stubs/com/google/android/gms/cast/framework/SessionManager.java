/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners and the current session. The device part (device* methods) is what the Cast
 * dialog and the receiver would do; listeners are called synchronously on the caller's thread.
 */
public class SessionManager {
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private CastSession current;
    private CastSession ending;
    private int sessionCount;
    private boolean lastStopCasting;

    SessionManager() {}

    /** addSessionManagerListener (a listener already added is not added twice) */
    public void a(SessionManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** getCurrentCastSession: null when no session is starting, started or ending */
    public CastSession d() { return current; }

    /** App side: ends the current session (onSessionEnding, then onSessionEnded with error 0). No session: nothing. */
    public void endCurrentSession(boolean stopCasting) {
        lastStopCasting = stopCasting;
        end(0);
    }

    /** Whether the last endCurrentSession asked to stop the receiver app. */
    public boolean getLastStopCasting() { return lastStopCasting; }

    // ---- device part ----

    /**
     * The Cast dialog picked the device and the receiver app launched: ends a current session first,
     * then onSessionStarting and onSessionStarted. The new session is current from onSessionStarting on.
     */
    public CastSession deviceStartSession(String deviceName) {
        end(0);
        current = newSession(deviceName);
        for (SessionManagerListener l : copy()) l.n(current);
        CastSession s = current;
        if (s != null) for (SessionManagerListener l : copy()) l.h(s, s.getSessionId());
        return s;
    }

    /** The receiver ended the session (e.g. stopped from another sender or lost): onSessionEnding, then onSessionEnded(error). */
    public void deviceEndSession(int error) { end(error); }

    private void end(int error) {
        CastSession s = current;
        if (s == null || s == ending) return; // an end asked for from inside onSessionEnding is the same end
        ending = s;
        try {
            for (SessionManagerListener l : copy()) l.o(s);
            if (current == s) current = null;
            s.r().receiverDisconnected();
        } finally {
            ending = null;
        }
        for (SessionManagerListener l : copy()) l.f(s, error);
    }

    private CastSession newSession(String deviceName) {
        return new CastSession("session-" + (++sessionCount), new CastDevice(deviceName));
    }

    private List<SessionManagerListener> copy() { return new ArrayList<>(listeners); }
}
