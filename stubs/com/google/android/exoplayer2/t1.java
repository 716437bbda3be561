// Stand-in for ExoPlayer's player interface (the members the player view and the ads loader use)
// and its listener t1.e_2, whose callbacks all default to doing nothing. Player states: 1 idle,
// 2 buffering, 3 ready, 4 ended. It decodes and shows nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.w0;

public interface t1 {
	/** Adds a listener. */
	void D(e_2 listener);

	/** Removes a listener. */
	void S(e_2 listener);

	/** Sets play-when-ready. */
	void B(boolean playWhenReady);

	/** Whether the position is running (ready and play-when-ready). */
	boolean e();

	/** Current position in ms. */
	long U();

	long getDuration();

	interface e_2 {
		/** Play-when-ready or the state changed. */
		default void c0(boolean playWhenReady, int playbackState) {
		}

		/** Reading the source failed; the player is idle. */
		default void u(ExoPlaybackException error) {
		}

		/** Loading started (true) or ended (false). */
		default void i(boolean isLoading) {
		}

		/** The timeline of the loaded item; reason 1 is a source update. */
		default void h0(i2 timeline, Object manifest, int reason) {
		}

		/** The item's tracks and the ones selected. */
		default void E0(w0 trackGroups, com.google.android.exoplayer2.q2.l trackSelections) {
		}

		/** The position jumped: 1 seek, 3 ad to content. */
		default void k(int reason) {
		}

		/** A seek was done. */
		default void b() {
		}

		/** The speed changed. */
		default void e(r1 playbackParameters) {
		}

		/** Repeat mode; the stand-in never changes it. */
		default void t(int repeatMode) {
		}

		/** Shuffle mode; the stand-in never changes it. */
		default void L(boolean shuffleModeEnabled) {
		}

		/** Further callbacks that the stand-in never raises. */
		default void J() {
		}

		default void a0() {
		}

		default void r() {
		}

		default void B0(int value) {
		}

		default void S0(int value) {
		}
	}
}
