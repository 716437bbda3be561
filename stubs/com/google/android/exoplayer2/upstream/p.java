// Stand-in for ExoPlayer's bandwidth meter, built with p.b. The stand-in measures nothing. It
// decodes and shows nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class p {
	private p() {
	}

	public static final class b {
		public b(Context context) {
		}

		public p a() {
			return new p();
		}
	}
}
