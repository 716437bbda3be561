// Stand-in for ExoPlayer's merging media source: loads each source in turn into one item (the
// first source's duration, every source's tracks). It decodes and shows nothing.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class MergingMediaSource extends e0 {
	private final e0[] sources;

	public MergingMediaSource(e0... sources) {
		this.sources = sources.clone();
	}

	@Override
	public void load(Info info) throws IOException {
		for (e0 source : sources) source.load(info);
	}
}
