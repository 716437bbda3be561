// Stand-in for ExoPlayer's caption style: colours, edge type and typeface for subtitles. The
// stand-in draws no subtitles: it decodes and shows nothing.
package com.google.android.exoplayer2.ui;

import android.graphics.Typeface;

public final class m {
	final int foregroundColor;
	final int backgroundColor;
	final int windowColor;
	final int edgeType;
	final int edgeColor;
	final Typeface typeface;

	public m(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
			Typeface typeface) {
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
		this.windowColor = windowColor;
		this.edgeType = edgeType;
		this.edgeColor = edgeColor;
		this.typeface = typeface;
	}
}
