// Stand-in for ExoPlayer's subtitle view: a plain View. The stand-in has no cues, so it shows
// nothing and decodes nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubtitleView extends View {
	public SubtitleView(Context context) {
		this(context, null);
	}

	public SubtitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
	}

	public void setStyle(m style) {
	}
}
