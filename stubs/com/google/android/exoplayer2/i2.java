// Stand-in for ExoPlayer's timeline: the duration of the loaded item (TIME_UNSET when unknown)
// and whether it is live. The stand-in player reports it after loading; it decodes and shows
// nothing.
package com.google.android.exoplayer2;

public final class i2 {
	public final long durationMs;
	public final boolean isLive;

	i2(long durationMs, boolean isLive) {
		this.durationMs = durationMs;
		this.isLive = isLive;
	}
}
