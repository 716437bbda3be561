// Stand-in for ExoPlayer's HLS media source. It decodes and shows nothing: loading reads the
// playlist through the data source factory. A master playlist gives the audio renditions
// (#EXT-X-MEDIA TYPE=AUDIO) as formats, and the first variant's media playlist is read; the sum
// of a media playlist's #EXTINF durations is the duration. Without #EXT-X-ENDLIST (and not of
// type VOD) the playlist is live.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.source.e0;
import com.google.android.exoplayer2.upstream.l;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads an HLS source by parsing only playlist text into the shared Info, and never requests a
 * media segment, unlike ExoPlayer's HLS source, which downloads and decodes segments; resolve
 * joins a variant's relative path onto the playlist's URI.
 */
public final class HlsMediaSource extends e0 {
	private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
	private static final int MAX_PLAYLIST_BYTES = 4 << 20;

	private final l.a_2 dataSourceFactory;
	private final Uri uri;

	private HlsMediaSource(l.a_2 dataSourceFactory, Uri uri) {
		this.dataSourceFactory = dataSourceFactory;
		this.uri = uri;
	}

	@Override
	public void load(Info info) throws IOException {
		String master = readPlaylist(uri);
		String media = master;
		if (master.contains("#EXT-X-STREAM-INF")) {
			String variant = null;
			boolean variantNext = false;
			for (String line : master.split("\r?\n")) {
				line = line.trim();
				if (line.startsWith("#EXT-X-MEDIA:")) {
					Map<String, String> a = attributes(line.substring(13));
					if ("AUDIO".equals(a.get("TYPE"))) {
						String name = a.get("NAME");
						info.formats.add(new f1(a.get("GROUP-ID") + ":" + name, name, "audio/mp4a-latm",
								"YES".equals(a.get("DEFAULT")) ? 1 : 0, a.get("LANGUAGE")));
					}
				} else if (line.startsWith("#EXT-X-STREAM-INF")) {
					// Only the first variant is kept for reading, whereas ExoPlayer switches among
					// the variants adaptively during playback.
					variantNext = variant == null;
				} else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
					variant = line;
					variantNext = false;
				}
			}
			if (variant == null) throw new IOException("Master playlist without a variant: " + uri);
			media = readPlaylist(resolve(uri, variant));
		}
		long durationUs = 0;
		for (String line : media.split("\r?\n")) {
			if (line.startsWith("#EXTINF:")) {
				String value = line.substring(8).split(",", 2)[0].trim();
				try {
					durationUs += (long) (Double.parseDouble(value) * 1_000_000);
				} catch (NumberFormatException e) {
					throw new IOException("Bad #EXTINF in " + uri + ": " + line, e);
				}
			}
		}
		if (info.manifest == null) info.manifest = master;
		if (info.durationMs == TIME_UNSET) {
			info.durationMs = durationUs / 1000;
			info.live = !media.contains("#EXT-X-ENDLIST") && !media.contains("#EXT-X-PLAYLIST-TYPE:VOD");
		}
	}

	private String readPlaylist(Uri playlistUri) throws IOException {
		String text = readText(dataSourceFactory, playlistUri, MAX_PLAYLIST_BYTES);
		if (!text.startsWith("#EXTM3U")) throw new IOException("Not an HLS playlist: " + playlistUri);
		return text;
	}

	private static Map<String, String> attributes(String list) {
		Map<String, String> map = new HashMap<>();
		Matcher m = ATTRIBUTE.matcher(list);
		while (m.find()) map.put(m.group(1), m.group(2).replace("\"", ""));
		return map;
	}

	private static Uri resolve(Uri base, String reference) {
		try {
			return Uri.parse(URI.create(base.toString()).resolve(reference.replace(" ", "%20")).toString());
		} catch (IllegalArgumentException e) {
			String b = base.toString();
			int query = b.indexOf('?');
			if (query >= 0) b = b.substring(0, query);
			return Uri.parse(b.substring(0, b.lastIndexOf('/') + 1) + reference);
		}
	}

	public static final class Factory {
		private final l.a_2 dataSourceFactory;

		public Factory(l.a_2 dataSourceFactory) {
			this.dataSourceFactory = dataSourceFactory;
		}

		/** Sets the extractor factory; the stand-in extracts nothing. */
		public Factory e(j_2 extractorFactory) {
			return this;
		}

		public HlsMediaSource c(Uri uri) {
			return new HlsMediaSource(dataSourceFactory, uri);
		}

		public HlsMediaSource a(j1 mediaItem) {
			return c(mediaItem.uri);
		}
	}
}
