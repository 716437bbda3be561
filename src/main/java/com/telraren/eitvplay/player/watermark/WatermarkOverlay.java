package com.telraren.eitvplay.player.watermark;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts the text over the player, visible for showSeconds, then hidden for hideSeconds, again,
 * while shown.
 */
public class WatermarkOverlay {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView textView;
    private final int hideSeconds;
    private final int showSeconds;
    private boolean running;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            boolean visible = textView.getVisibility() != View.VISIBLE;
            textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            handler.postDelayed(this, (visible ? showSeconds : hideSeconds) * 1000L);
        }
    };

    /** Times in seconds; totalTime is one show and hide cycle. */
    public WatermarkOverlay(Activity activity, TextView textView, int hideSeconds, int totalTime, int showSeconds) {
        this.textView = textView;
        this.hideSeconds = hideSeconds;
        this.showSeconds = showSeconds;
        textView.setVisibility(View.INVISIBLE);
    }

    /** Places the text at the top of the player's area, over it. */
    public void attachTo(View playerView) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = playerView.getTop();
            textView.setLayoutParams(params);
        }
        textView.bringToFront();
    }

    public void show() {
        if (!running) {
            running = true;
            textView.setVisibility(View.INVISIBLE);
            handler.post(cycle);
        }
    }

    public void hide() {
        running = false;
        handler.removeCallbacks(cycle);
        textView.setVisibility(View.INVISIBLE);
    }
}
