// Stand-in for ExoPlayer's time bar: a plain View (a layout places it, the app tints it). It
// decodes and shows nothing of the media.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
	public DefaultTimeBar(Context context) {
		this(context, null);
	}

	public DefaultTimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
