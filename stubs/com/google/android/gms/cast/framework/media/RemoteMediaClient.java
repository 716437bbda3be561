/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * The sender's view of the receiver's player. load records the MediaInfo and options (getLoadedMediaInfo,
 * getLoadOptions) and the status becomes buffering (autoplay) or paused at the load position.
 * Device part: receiverPlaying/Finished/Error/Position report a new status and call
 * the callbacks' onStatusUpdated (p) synchronously; receiverDisconnected drops the status (null).
 */
public class RemoteMediaClient {

    /** Callbacks; every method does nothing unless overridden. Letters as the app's shrunk build names them. */
    public abstract static class Callback {
        /** onStatusUpdated */
        public void p() {}
        /** onMetadataUpdated */
        public void c() {}
        /** onQueueStatusUpdated */
        public void i() {}
        /** onPreloadStatusUpdated */
        public void g() {}
        /** onSendingRemoteMediaRequest */
        public void l() {}
        /** onAdBreakStatusUpdated */
        public void a() {}
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private MediaStatus status;
    private MediaInfo loadedMediaInfo;
    private MediaLoadOptions loadOptions;
    private int loadCount;
    private boolean disconnected;

    public RemoteMediaClient() {}

    /** registerCallback (a callback already registered is not added twice) */
    public void D(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    /** getMediaStatus: null before a load and after the session ended */
    public MediaStatus k() { return status; }

    /** Sends the load request: onSendingRemoteMediaRequest, then the receiver's status (onStatusUpdated, onMetadataUpdated). */
    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        loadedMediaInfo = mediaInfo;
        loadOptions = options;
        loadCount++;
        for (Callback c : copy()) c.l();
        boolean autoplay = options == null || options.getAutoplay();
        long position = options == null ? 0 : options.getPlayPosition();
        report(autoplay ? MediaStatus.PLAYER_STATE_BUFFERING : MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE, position);
        for (Callback c : copy()) c.c();
    }

    public MediaInfo getLoadedMediaInfo() { return loadedMediaInfo; }
    public MediaLoadOptions getLoadOptions() { return loadOptions; }
    public int getLoadCount() { return loadCount; }

    // ---- device part: what the receiver reports ----

    public void receiverPlaying() { report(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE, position()); }
    public void receiverFinished() { report(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED, position()); }
    public void receiverError() { report(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_ERROR, position()); }

    /** The receiver's stream position moved to positionMs (same player state). */
    public void receiverPosition(long positionMs) {
        report(status == null ? MediaStatus.PLAYER_STATE_UNKNOWN : status.s1(), status == null ? 0 : status.l1(), positionMs);
    }

    /** The receiver went away (the session ended): no status any more, later reports are ignored; no callback. */
    public void receiverDisconnected() { status = null; disconnected = true; }

    private long position() { return status == null ? 0 : status.y1(); }

    private void report(int playerState, int idleReason, long positionMs) {
        if (disconnected) return;
        status = new MediaStatus(playerState, idleReason, positionMs);
        for (Callback c : copy()) c.p();
    }

    private List<Callback> copy() { return new ArrayList<>(callbacks); }
}
