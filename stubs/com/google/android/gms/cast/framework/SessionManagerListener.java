/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework;

/** Session lifecycle listener; letters as the app's shrunk build names them. */
public interface SessionManagerListener {
    /** onSessionStarting */
    void n(Session session);

    /** onSessionStarted */
    void h(Session session, String sessionId);

    /** onSessionStartFailed */
    void j(Session session, int error);

    /** onSessionEnding */
    void o(Session session);

    /** onSessionEnded */
    void f(Session session, int error);

    /** onSessionResuming */
    void e(Session session, String sessionId);

    void onSessionResumed(Session session, boolean wasSuspended);

    /** onSessionResumeFailed */
    void m(Session session, int error);

    /** onSessionSuspended */
    void d(Session session, int reason);
}
