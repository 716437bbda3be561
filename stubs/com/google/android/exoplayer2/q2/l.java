// Stand-in for ExoPlayer's track selection array: the formats selected for the loaded item. It
// decodes and shows nothing.
package com.google.android.exoplayer2.q2;

import com.google.android.exoplayer2.f1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class l {
	public final List<f1> formats;

	public l(List<f1> formats) {
		this.formats = Collections.unmodifiableList(new ArrayList<>(formats));
	}
}
