// Stand-in for ExoPlayer's load control, built with x0.a_2. The stand-in player keeps the values
// but buffers nothing: it decodes and shows nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.o;

public final class x0 {
	final o allocator;
	final int minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs;
	final int targetBufferBytes;
	final boolean prioritizeTimeOverSize;

	private x0(a_2 b) {
		allocator = b.allocator;
		minBufferMs = b.minBufferMs;
		maxBufferMs = b.maxBufferMs;
		bufferForPlaybackMs = b.bufferForPlaybackMs;
		bufferForPlaybackAfterRebufferMs = b.bufferForPlaybackAfterRebufferMs;
		targetBufferBytes = b.targetBufferBytes;
		prioritizeTimeOverSize = b.prioritizeTimeOverSize;
	}

	public static final class a_2 {
		private o allocator;
		private int minBufferMs = 50000, maxBufferMs = 50000, bufferForPlaybackMs = 2500,
				bufferForPlaybackAfterRebufferMs = 5000, targetBufferBytes = -1;
		private boolean prioritizeTimeOverSize;

		public a_2 c(o allocator) {
			this.allocator = allocator;
			return this;
		}

		public a_2 d(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
				int bufferForPlaybackAfterRebufferMs) {
			this.minBufferMs = minBufferMs;
			this.maxBufferMs = maxBufferMs;
			this.bufferForPlaybackMs = bufferForPlaybackMs;
			this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
			return this;
		}

		public a_2 f(int targetBufferBytes) {
			this.targetBufferBytes = targetBufferBytes;
			return this;
		}

		public a_2 e(boolean prioritizeTimeOverSize) {
			this.prioritizeTimeOverSize = prioritizeTimeOverSize;
			return this;
		}

		public x0 b() {
			return new x0(this);
		}
	}
}
