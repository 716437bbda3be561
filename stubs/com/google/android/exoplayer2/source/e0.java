// Stand-in for ExoPlayer's media source. It decodes and shows nothing: load() (run by the
// stand-in player on a background thread) reads what the player needs through the source's data
// source factory into an Info: the duration, whether it is live, the track formats, the manifest
// and, for an item with an ad tag, the ad.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.upstream.n;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class e0 {
	/** The duration of an item not loaded yet. */
	public static final long TIME_UNSET = Long.MIN_VALUE + 1;

	/** What loading found; the first source that knows a duration sets it. */
	public static final class Info {
		public long durationMs = TIME_UNSET;
		public boolean live;
		public final List<f1> formats = new ArrayList<>();
		public Object manifest;
		public AdsLoader adsLoader;
		public long adDurationMs;
		public Exception adError;
	}

	/** Adds an event listener. This stand-in reports loading through the player's listeners only. */
	public void d(Handler handler, g0 listener) {
	}

	/** Reads the source (blocking, off the main thread). */
	public abstract void load(Info info) throws IOException;

	/** Reads a URI through a data source of the factory as UTF-8 text, at most maxBytes. */
	protected static String readText(l.a_2 factory, Uri uri, int maxBytes) throws IOException {
		l dataSource = factory.createDataSource();
		try {
			dataSource.open(new n(uri));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while (out.size() < maxBytes && (read = dataSource.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, read);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			dataSource.close();
		}
	}
}
