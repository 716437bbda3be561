// Stand-in for ExoPlayer's progressive media source (a plain file such as an MP4). It decodes and
// shows nothing: loading opens the URI through the data source and reads its first bytes; the
// duration stays unknown, so playback runs until stopped.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.l;

import java.io.IOException;

public final class l0 extends e0 {
	private final l.a_2 dataSourceFactory;
	private final Uri uri;

	private l0(l.a_2 dataSourceFactory, Uri uri) {
		this.dataSourceFactory = dataSourceFactory;
		this.uri = uri;
	}

	@Override
	public void load(Info info) throws IOException {
		if (readText(dataSourceFactory, uri, 1).isEmpty()) throw new IOException("Empty stream: " + uri);
	}

	public static final class b {
		private final l.a_2 dataSourceFactory;

		public b(l.a_2 dataSourceFactory) {
			this.dataSourceFactory = dataSourceFactory;
		}

		public l0 c(Uri uri) {
			return new l0(dataSourceFactory, uri);
		}
	}
}
