// Stand-in for ExoPlayer's audio attributes (usage, content type), built with p.b. The stand-in
// player plays no sound: it decodes and shows nothing.
package com.google.android.exoplayer2.audio;

public final class p {
	private p() {
	}

	public static final class b {
		/** Sets the usage (1 media). */
		public b c(int usage) {
			return this;
		}

		/** Sets the content type (3 movie). */
		public b b(int contentType) {
			return this;
		}

		public p a() {
			return new p();
		}
	}
}
