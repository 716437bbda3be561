/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** A Cast session: the chosen device and the remote media client of its receiver app. */
public class CastSession extends Session {
    private final CastDevice device;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String sessionId, CastDevice device) {
        super(sessionId);
        this.device = device;
    }

    /** getRemoteMediaClient */
    public RemoteMediaClient r() { return remoteMediaClient; }

    /** getCastDevice */
    public CastDevice q() { return device; }
}
