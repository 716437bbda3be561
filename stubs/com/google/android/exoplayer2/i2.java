// Stand-in for ExoPlayer's timeline. The stand-in player reports one after loading; nothing reads
// it. It decodes and shows nothing.
package com.google.android.exoplayer2;

public final class i2 {
	i2() {
	}
}
