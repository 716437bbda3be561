// Stand-in for ExoPlayer's caption style: colours, edge type and typeface for subtitles. The
// stand-in draws no subtitles: it decodes and shows nothing.
package com.google.android.exoplayer2.ui;

import android.graphics.Typeface;

public final class m {
	public m(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
			Typeface typeface) {
	}
}
