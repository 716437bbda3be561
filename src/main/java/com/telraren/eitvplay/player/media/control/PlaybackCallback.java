package com.telraren.eitvplay.player.media.control;

/**
 * Playback events reported by the player to the screen that hosts it.
 */
public interface PlaybackCallback {
    void onPlaying();

    void onPaused();

    void onBuffering();

    void onIdle();

    void onStopped();

    void onSeekProcessed();

    void onError(String message);

    /** position in ms, percentage of the media watched so far */
    void onWatched(long position, int percentage);

    void onControlsVisibilityChanged(boolean visible);
}
