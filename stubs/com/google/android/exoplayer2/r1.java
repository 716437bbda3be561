// Stand-in for ExoPlayer's playback parameters: the speed at which the stand-in player's position
// runs. It decodes and shows nothing.
package com.google.android.exoplayer2;

public final class r1 {
	final float speed;

	public r1(float speed) {
		this.speed = speed;
	}
}
