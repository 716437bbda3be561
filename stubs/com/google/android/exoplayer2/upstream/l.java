// Stand-in for ExoPlayer's data source and its factory l.a_2: open a URI, read bytes, close. The
// stand-in player reads playlists and subtitle files with it; it decodes and shows nothing.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface l {
	/** Opens the URI; returns its length, or -1 when unknown. */
	long open(n dataSpec) throws IOException;

	/** Reads up to length bytes; -1 at the end. */
	int read(byte[] buffer, int offset, int length) throws IOException;

	void close() throws IOException;

	interface a_2 {
		l createDataSource();
	}
}
