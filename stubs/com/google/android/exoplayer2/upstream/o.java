// Stand-in for ExoPlayer's buffer allocator. The stand-in buffers no media. It decodes and shows
// nothing.
package com.google.android.exoplayer2.upstream;

public final class o {
	public o(boolean trimOnReset, int individualAllocationSize) {
	}

	/** Sets the target buffer size. */
	public void h(int targetBufferSize) {
	}
}
