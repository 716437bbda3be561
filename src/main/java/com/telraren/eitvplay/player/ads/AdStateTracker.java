/*
 * Tracks ad state from the IMA events: whether an ad is playing, and when the ads are done. It
 * then tells the playback controls whether the content has ended too. A postroll set as pending by
 * setPostrollPending makes the finishing call report the content as ended. That flag is cleared
 * once used, so the report happens once.
 */
package com.telraren.eitvplay.player.ads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.telraren.eitvplay.player.media.control.PlaybackControls;

/**
 * Follows the ads loader's events: whether an ad is playing, and what the player does when the
 * ads are over. A postroll's end is the content's end.
 */
public class AdStateTracker implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private final PlaybackControls controls;
    private boolean adPlaying;
    /**
     * Set by the owner before a postroll plays; read and cleared by finishAds.
     */
    private boolean postrollPending;

    public AdStateTracker(PlaybackControls controls) {
        this.controls = controls;
    }

    public void setPostrollPending(boolean postrollPending) {
        this.postrollPending = postrollPending;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case CONTENT_PAUSE_REQUESTED:
            case STARTED:
            case RESUMED:
                // Any of these marks an ad as playing; PAUSED notifies the controls but leaves the
                // flag set.
                adPlaying = true;
                break;
            case PAUSED:
                controls.notifyPaused();
                break;
            case CONTENT_RESUME_REQUESTED:
                adPlaying = false;
                // Content resumes between ads, so the time bar comes back.
                controls.showTimeBar();
                break;
            case ALL_ADS_COMPLETED:
                finishAds();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // An ad error first reports idle, then ends the ads as if they completed.
        controls.notifyIdle();
        finishAds();
    }

    private void finishAds() {
        adPlaying = false;
        controls.showTimeBar();
        // E.g. after setPostrollPending(true), ALL_ADS_COMPLETED gives onAdsCompleted(true), and a
        // later completion gives false.
        boolean contentEnded = postrollPending;
        postrollPending = false;
        controls.onAdsCompleted(contentEnded);
    }
}
