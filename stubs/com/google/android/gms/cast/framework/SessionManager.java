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

    /** The receiver app could not be launched: onSessionStarting, then onSessionStartFailed(error); no session stays current. */
    public void deviceFailSessionStart(String deviceName, int error) {
        end(0);
        CastSession s = newSession(deviceName);
        current = s;
        for (SessionManagerListener l : copy()) l.n(s);
        if (current == s) current = null;
        for (SessionManagerListener l : copy()) l.j(s, error);
    }

    /** The receiver ended the session (e.g. stopped from another sender or lost): onSessionEnding, then onSessionEnded(error). */
    public void deviceEndSession(int error) { end(error); }

    /** The connection was lost for a while: onSessionSuspended(reason); the session stays current. */
    public void deviceSuspendSession(int reason) {
        CastSession s = current;
        if (s != null) for (SessionManagerListener l : copy()) l.d(s, reason);
    }

    /**
     * The connection came back (success) or not: onSessionResuming, then onSessionResumed(session, true)
     * or onSessionResumeFailed(error); a failed resume leaves no current session.
     */
    public void deviceResumeSession(boolean success, int error) {
        CastSession s = current;
        if (s == null) return;
        for (SessionManagerListener l : copy()) l.e(s, s.getSessionId());
        if (success) {
            for (SessionManagerListener l : copy()) l.onSessionResumed(s, true);
        } else {
            if (current == s) current = null;
            s.r().receiverDisconnected();
            for (SessionManagerListener l : copy()) l.m(s, error);
        }
    }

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
