package com.telraren.eitvplay.player.media.control;

/**
 * The local player as the cast controller and the hosting screen drive it.
 */
public interface PlayerControl {
    long getCurrentTime();

    long getDuration();

    boolean isPlaying();

    boolean isLive();

    void pause();

    void stop();

    void seek(long position);

    void finishPlayback();

    void updateCastState(boolean casting, String deviceName);

    void setLoading(boolean isLoading);

    void setFullscreen(boolean fullscreenRequested);

    void onOrientationChanged(int orientation, int systemUiVisibility);
}
