// Stand-in for ExoPlayer's buffer allocator. The stand-in buffers no media, so it only keeps its
// settings. It decodes and shows nothing.
package com.google.android.exoplayer2.upstream;

public final class o {
	final boolean trimOnReset;
	final int individualAllocationSize;
	int targetBufferSize;

	public o(boolean trimOnReset, int individualAllocationSize) {
		this.trimOnReset = trimOnReset;
		this.individualAllocationSize = individualAllocationSize;
	}

	/** Sets the target buffer size. */
	public void h(int targetBufferSize) {
		this.targetBufferSize = targetBufferSize;
	}
}
