// Stand-in for ExoPlayer's adaptive track selection; its factory d.b is handed to the track
// selector. The stand-in adapts nothing: it decodes and shows nothing.
package com.google.android.exoplayer2.q2;

public final class d {
	private d() {
	}

	public static final class b {
		public b() {
		}
	}
}
