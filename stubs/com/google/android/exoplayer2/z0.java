// Stand-in for ExoPlayer's renderers factory. The stand-in player has no renderers: it decodes and
// shows nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public final class z0 {
	public z0(Context context) {
	}
}
