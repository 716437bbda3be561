// Stand-in for ExoPlayer's load control, built with x0.a_2. The stand-in player buffers nothing: it
// decodes and shows nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.o;

public final class x0 {
	private x0() {
	}

	public static final class a_2 {
		public a_2 c(o allocator) {
			return this;
		}

		public a_2 d(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
				int bufferForPlaybackAfterRebufferMs) {
			return this;
		}

		public a_2 f(int targetBufferBytes) {
			return this;
		}

		public a_2 e(boolean prioritizeTimeOverSize) {
			return this;
		}

		public x0 b() {
			return new x0();
		}
	}
}
