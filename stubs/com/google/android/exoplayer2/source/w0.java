// Stand-in for ExoPlayer's track group array: the formats of the loaded item (audio renditions,
// side-loaded text tracks). It decodes and shows nothing.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.f1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class w0 {
	public final List<f1> formats;

	public w0(List<f1> formats) {
		this.formats = Collections.unmodifiableList(new ArrayList<>(formats));
	}
}
