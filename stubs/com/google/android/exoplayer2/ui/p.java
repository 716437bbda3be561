// Stand-in for ExoPlayer's player control view; only its visibility listener p.d is used (by
// PlayerView). It decodes and shows nothing.
package com.google.android.exoplayer2.ui;

public final class p {
	private p() {
	}

	/** Told when the controller is shown (View.VISIBLE) or hidden (View.GONE). */
	public interface d {
		void c(int visibility);
	}
}
