// Stand-in for ExoPlayer's audio attributes (usage, content type), built with p.b. The stand-in
// player keeps them and plays no sound: it decodes and shows nothing.
package com.google.android.exoplayer2.audio;

public final class p {
	final int usage;
	final int contentType;

	private p(int usage, int contentType) {
		this.usage = usage;
		this.contentType = contentType;
	}

	public static final class b {
		private int usage = 1;
		private int contentType;

		/** Sets the usage (1 media). */
		public b c(int usage) {
			this.usage = usage;
			return this;
		}

		/** Sets the content type (3 movie). */
		public b b(int contentType) {
			this.contentType = contentType;
			return this;
		}

		public p a() {
			return new p(usage, contentType);
		}
	}
}
