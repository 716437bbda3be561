package com.telraren.eitvplay.player.media.control;

/**
 * What the ad state tracker asks of the player around ads.
 */
public interface PlaybackControls {
    void onAdsCompleted(boolean contentEnded);

    void notifyPaused();

    void notifyIdle();

    void showTimeBar();
}
