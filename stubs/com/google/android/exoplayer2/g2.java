// Stand-in for ExoPlayer's player (built with g2.b). It decodes and shows nothing. Preparing
// reads the media source on a background thread (through the source's data source factory) and
// posts the result to the main looper: failure makes the player idle and reports u(error); success
// reports the timeline and tracks (the audio renditions go to the track selector) and makes it
// ready. While ready and playing, the position runs on SystemClock.elapsedRealtime() at the set
// speed; a Handler postDelayed ends the item (state 4) at its duration, so Robolectric's clock
// drives it. An item with an ad tag first plays the ad (its length from the ads loader) with the
// IMA event sequence, then the content. Listener calls made while listeners run are queued and
// delivered afterwards, in order, on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.q2.f_2;
import com.google.android.exoplayer2.source.e0;
import com.google.android.exoplayer2.source.t;
import com.google.android.exoplayer2.source.w0;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.upstream.r;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class g2 implements t1 {
	private static final String[] QUARTILES = {"FIRST_QUARTILE", "MIDPOINT", "THIRD_QUARTILE"};

	public static final class b {
		private final Context context;
		private f_2 trackSelector;
		private t mediaSourceFactory;

		public b(Context context) {
			this(context, new z0(context));
		}

		public b(Context context, z0 renderersFactory) {
			this.context = context;
		}

		public b B(f_2 trackSelector) {
			this.trackSelector = trackSelector;
			return this;
		}

		public b A(t mediaSourceFactory) {
			this.mediaSourceFactory = mediaSourceFactory;
			return this;
		}

		public b y(com.google.android.exoplayer2.upstream.p bandwidthMeter) {
			return this;
		}

		public b z(x0 loadControl) {
			return this;
		}

		public g2 x() {
			return new g2(this);
		}
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<e_2> listeners = new CopyOnWriteArrayList<>();
	private final ArrayDeque<Runnable> events = new ArrayDeque<>();
	private final f_2 trackSelector;
	private final t mediaSourceFactory;
	private final Runnable tick = this::onTick;
	private boolean flushing;
	private boolean released;

	private e0 source;
	private e0.Info info;
	private int generation;
	private int state = 1;
	private boolean playWhenReady;
	private int reportedState = 1;
	private boolean reportedPlayWhenReady;
	private float speed = 1f;
	private long positionMs;
	private long clockMs;

	private AdsLoader adsLoader;
	private boolean inAd;
	private boolean adStarted;
	private int adQuartile;
	private long adDurationMs;
	private long contentPositionMs;

	private g2(b builder) {
		trackSelector = builder.trackSelector != null ? builder.trackSelector : new f_2(builder.context);
		mediaSourceFactory = builder.mediaSourceFactory != null ? builder.mediaSourceFactory
				: new t(new r(builder.context, null, new com.google.android.exoplayer2.upstream.s.b()));
	}

	@Override
	public void D(e_2 listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void S(e_2 listener) {
		listeners.remove(listener);
	}

	/** Sets the media source, position back to 0. */
	public void g1(e0 mediaSource) {
		h1(mediaSource, true);
	}

	/** Sets the media source; a prepared player loads it at once. */
	public void h1(e0 mediaSource, boolean resetPosition) {
		if (released) return;
		rebase();
		if (resetPosition) positionMs = 0;
		source = mediaSource;
		if (state != 1) load();
		flush();
	}

	/** Sets the media item through the media source factory. */
	public void a(j1 mediaItem) {
		g1(mediaSourceFactory.createMediaSource(mediaItem));
	}

	public void a0(j1 mediaItem) {
		a(mediaItem);
	}

	/** Prepares: loads the source when idle. */
	public void i() {
		if (released || state != 1 || source == null) return;
		load();
		flush();
	}

	/** Retries after an error (prepares again). */
	public void c1() {
		i();
	}

	@Override
	public void B(boolean playWhenReady) {
		if (released || this.playWhenReady == playWhenReady) return;
		rebase();
		this.playWhenReady = playWhenReady;
		if (inAd && adStarted && state == 3) adEvent(playWhenReady ? "RESUMED" : "PAUSED");
		sync();
		flush();
	}

	@Override
	public boolean e() {
		return state == 3 && playWhenReady;
	}

	@Override
	public long U() {
		if (!e()) return positionMs;
		long position = positionMs + (long) ((SystemClock.elapsedRealtime() - clockMs) * speed);
		long duration = getDuration();
		return duration != e0.TIME_UNSET && (inAd || !info.live) ? Math.min(position, duration) : position;
	}

	@Override
	public long getDuration() {
		if (inAd) return adDurationMs;
		return info == null ? e0.TIME_UNSET : info.durationMs;
	}

	/** Seeks; ignored during an ad. A ready or ended player buffers, then is ready again. */
	public void Z(long positionMs) {
		if (released || inAd) return;
		rebase();
		long duration = getDuration();
		this.positionMs = Math.max(0, duration > 0 && !info.live ? Math.min(positionMs, duration) : positionMs);
		emit(l -> l.k(1));
		if (state == 3 || state == 4) {
			state = 2;
			int gen = ++generation;
			main.post(() -> {
				if (released || gen != generation || state != 2) return;
				clockMs = SystemClock.elapsedRealtime();
				state = 3;
				emit(e_2::b);
				sync();
				flush();
			});
		} else {
			emit(e_2::b);
		}
		sync();
		flush();
	}

	/** Stops: idle, position kept, the source kept for the next prepare. */
	public void c0() {
		if (released) return;
		rebase();
		generation++;
		inAd = false;
		state = 1;
		sync();
		flush();
	}

	/** Sets the speed. */
	public void j1(r1 playbackParameters) {
		if (released) return;
		rebase();
		speed = playbackParameters.speed > 0 ? playbackParameters.speed : 1f;
		emit(l -> l.e(playbackParameters));
		sync();
		flush();
	}

	/** Audio attributes: nothing is played. */
	public void f1(com.google.android.exoplayer2.audio.p audioAttributes, boolean handleAudioFocus) {
	}

	/** Video surface: nothing is drawn. */
	public void m1(Surface surface) {
	}

	/** Video surface holder: nothing is drawn. */
	public void n1(SurfaceHolder surfaceHolder) {
	}

	/** Releases: no further callbacks. */
	public void V0() {
		released = true;
		generation++;
		main.removeCallbacks(tick);
		listeners.clear();
		events.clear();
	}

	private void load() {
		int gen = ++generation;
		e0 loading = source;
		inAd = false;
		info = null;
		state = 2;
		emit(l -> l.i(true));
		sync();
		Thread thread = new Thread(() -> {
			e0.Info loaded = new e0.Info();
			Exception failure = null;
			try {
				loading.load(loaded);
			} catch (Exception e) {
				failure = e;
			}
			Exception error = failure;
			main.post(() -> {
				if (released || gen != generation) return;
				onLoaded(loaded, error);
				flush();
			});
		}, "ExoPlayer stand-in loader");
		thread.setDaemon(true);
		thread.start();
	}

	private void onLoaded(e0.Info loaded, Exception error) {
		emit(l -> l.i(false));
		if (loaded.adsLoader != null && loaded.adError != null) {
			AdsLoader loader = loaded.adsLoader;
			events.add(() -> loader.onAdError(loaded.adError));
		}
		if (error != null) {
			state = 1;
			sync();
			ExoPlaybackException exception = new ExoPlaybackException(error);
			emit(l -> l.u(exception));
			return;
		}
		info = loaded;
		if (info.durationMs != e0.TIME_UNSET && !info.live) positionMs = Math.min(positionMs, info.durationMs);
		w0 groups = new w0(info.formats);
		com.google.android.exoplayer2.q2.l selection = trackSelector.select(groups);
		i2 timeline = new i2();
		emit(l -> l.h0(timeline, loaded.manifest, 1));
		emit(l -> l.E0(groups, selection));
		if (loaded.adsLoader != null && loaded.adError == null) {
			adsLoader = loaded.adsLoader;
			inAd = true;
			adStarted = false;
			adQuartile = 0;
			adDurationMs = Math.max(1, loaded.adDurationMs);
			contentPositionMs = positionMs;
			positionMs = 0;
			adEvent("LOADED");
		}
		clockMs = SystemClock.elapsedRealtime();
		state = 3;
		sync();
	}

	private void onTick() {
		if (released || !e()) return;
		long position = U();
		if (inAd) {
			while (adQuartile < 3 && position >= adDurationMs * (adQuartile + 1) / 4) {
				adEvent(QUARTILES[adQuartile++]);
			}
			if (position >= adDurationMs) {
				inAd = false;
				positionMs = contentPositionMs;
				clockMs = SystemClock.elapsedRealtime();
				adEvent("COMPLETED");
				adEvent("CONTENT_RESUME_REQUESTED");
				adEvent("ALL_ADS_COMPLETED");
				emit(l -> l.k(3));
			}
		} else if (info.durationMs != e0.TIME_UNSET && !info.live && position >= info.durationMs) {
			rebase();
			state = 4;
		}
		sync();
		flush();
	}

	/** Freezes the running position into positionMs before a change. */
	private void rebase() {
		positionMs = U();
		clockMs = SystemClock.elapsedRealtime();
	}

	/** After a change: starts a waiting ad, reports a new state, schedules the next tick. */
	private void sync() {
		if (e() && inAd && !adStarted) {
			adStarted = true;
			adEvent("CONTENT_PAUSE_REQUESTED");
			adEvent("STARTED");
		}
		if (state != reportedState || playWhenReady != reportedPlayWhenReady) {
			reportedState = state;
			reportedPlayWhenReady = playWhenReady;
			boolean pw = playWhenReady;
			int s = state;
			emit(l -> l.c0(pw, s));
		}
		main.removeCallbacks(tick);
		if (!e()) return;
		long next;
		if (inAd) {
			next = adQuartile < 3 ? adDurationMs * (adQuartile + 1) / 4 : adDurationMs;
		} else if (info.durationMs != e0.TIME_UNSET && !info.live) {
			next = info.durationMs;
		} else {
			return;
		}
		long delay = (long) Math.ceil(Math.max(0, next - U()) / speed);
		main.postDelayed(tick, delay);
	}

	private void adEvent(String type) {
		AdsLoader loader = adsLoader;
		events.add(() -> loader.onAdEvent(type));
	}

	private void emit(Consumer<e_2> call) {
		events.add(() -> {
			for (e_2 listener : listeners) call.accept(listener);
		});
	}

	private void flush() {
		if (flushing) return;
		flushing = true;
		try {
			Runnable event;
			while ((event = events.poll()) != null) event.run();
		} finally {
			flushing = false;
		}
	}
}
