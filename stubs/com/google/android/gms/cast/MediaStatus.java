/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast;

/** A snapshot of the receiver's player, made by RemoteMediaClient when the receiver reports. */
public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_ERROR = 4;

    private final int playerState;
    private final int idleReason;
    private final long streamPosition;

    public MediaStatus(int playerState, int idleReason, long streamPosition) {
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.streamPosition = streamPosition;
    }

    /** getPlayerState */
    public int s1() { return playerState; }

    /** getIdleReason */
    public int l1() { return idleReason; }

    /** getStreamPosition (ms) */
    public long y1() { return streamPosition; }
}
