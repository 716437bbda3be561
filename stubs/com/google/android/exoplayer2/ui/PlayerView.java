// Stand-in for ExoPlayer's player view: a FrameLayout holding the default artwork (an ImageView),
// a SubtitleView and, on top, the controller: a FrameLayout that receives the views its XML layout
// puts inside it. x() shows the controller, G() hides it, a tap toggles it, and the visibility
// listener hears each change. Controller views with the ids exo_play / exo_pause play and pause
// the player and show by its state; exo_position / exo_duration TextViews show the times when the
// player reports. It decodes and shows no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.t1;

import java.util.Locale;

public class PlayerView extends FrameLayout {
	private final ImageView artwork;
	private final SubtitleView subtitleView;
	private final FrameLayout controller;
	private boolean inflating;
	private final t1.e_2 listener = new t1.e_2() {
		@Override
		public void c0(boolean playWhenReady, int playbackState) {
			// Times shown here change only on these callbacks and on x() or setPlayer, unlike
			// ExoPlayer, whose controller also refreshes the position on a timer while playing.
			update();
		}

		@Override
		public void b() {
			update();
		}
	};
	private t1 player;
	private p.d visibilityListener;
	private boolean controllerVisible = true;

	public PlayerView(Context context) {
		this(context, null);
	}

	public PlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		artwork = new ImageView(context);
		artwork.setScaleType(ImageView.ScaleType.FIT_CENTER);
		artwork.setVisibility(GONE);
		addView(artwork, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		subtitleView = new SubtitleView(context);
		addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		FrameLayout controllerView = new FrameLayout(context);
		addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		controller = controllerView;
		inflating = attrs != null;
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		if (inflating) controller.addView(child, index, params);
		else super.addView(child, index, params);
	}

	@Override
	protected void onFinishInflate() {
		inflating = false;
		super.onFinishInflate();
	}

	public void setPlayer(t1 player) {
		if (this.player != null) this.player.S(listener);
		this.player = player;
		if (player != null) player.D(listener);
		View play = find("exo_play");
		if (play != null) play.setOnClickListener(v -> { if (this.player != null) this.player.B(true); });
		View pause = find("exo_pause");
		if (pause != null) pause.setOnClickListener(v -> { if (this.player != null) this.player.B(false); });
		update();
	}

	public void setDefaultArtwork(Drawable drawable) {
		artwork.setImageDrawable(drawable);
		artwork.setVisibility(drawable == null ? GONE : VISIBLE);
	}

	public SubtitleView getSubtitleView() {
		return subtitleView;
	}

	public void setControllerVisibilityListener(p.d listener) {
		visibilityListener = listener;
	}

	/** Shows the controller. */
	public void x() {
		// The controller stays shown until G() or a tap, unlike ExoPlayer, which hides it after a
		// timeout (5 seconds by default).
		setControllerVisible(true);
		update();
	}

	/** Hides the controller. */
	public void G() {
		setControllerVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This stub toggles the controller and consumes the touch even when no player is set,
		// unlike ExoPlayer, which returns false then.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setControllerVisible(!controllerVisible);
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	private void setControllerVisible(boolean visible) {
		controller.setVisibility(visible ? VISIBLE : GONE);
		if (visible != controllerVisible) {
			controllerVisible = visible;
			if (visibilityListener != null) visibilityListener.c(visible ? VISIBLE : GONE);
		}
	}

	private void update() {
		if (player == null) return;
		boolean playing = player.e();
		View play = find("exo_play");
		View pause = find("exo_pause");
		if (play != null && pause != null) {
			play.setVisibility(playing ? GONE : VISIBLE);
			pause.setVisibility(playing ? VISIBLE : GONE);
		}
		View position = find("exo_position");
		if (position instanceof TextView) ((TextView) position).setText(time(player.U()));
		View duration = find("exo_duration");
		if (duration instanceof TextView) ((TextView) duration).setText(time(player.getDuration()));
	}

	private View find(String idName) {
		int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
		return id == 0 ? null : findViewById(id);
	}

	private static String time(long ms) {
		if (ms < 0) return "--:--";
		long s = ms / 1000;
		return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
				: String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
	}
}
