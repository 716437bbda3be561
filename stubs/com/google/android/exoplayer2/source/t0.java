// Stand-in for ExoPlayer's single-sample media source, used for a side-loaded subtitle file. It
// decodes and shows nothing: loading reads the file through the data source and adds its text
// format to the item's tracks.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.upstream.l;

import java.io.IOException;

public final class t0 extends e0 {
	private final l.a_2 dataSourceFactory;
	private final Uri uri;
	private final f1 format;

	private t0(l.a_2 dataSourceFactory, Uri uri, f1 format) {
		this.dataSourceFactory = dataSourceFactory;
		this.uri = uri;
		this.format = format;
	}

	@Override
	public void load(Info info) throws IOException {
		readText(dataSourceFactory, uri, 4 << 20);
		info.formats.add(format);
	}

	public static final class b {
		private final l.a_2 dataSourceFactory;

		public b(l.a_2 dataSourceFactory) {
			this.dataSourceFactory = dataSourceFactory;
		}

		public t0 a(Uri uri, f1 format, long durationUs) {
			return new t0(dataSourceFactory, uri, format);
		}
	}
}
