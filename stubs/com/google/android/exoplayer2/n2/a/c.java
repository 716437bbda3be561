// Stand-in for ExoPlayer's IMA ads loader, built with c.b. It decodes and shows nothing. For an
// item with an ad tag it fetches the tag over HTTP (java.net.HttpURLConnection; file:// read from
// disk): a failed fetch, an empty answer or a VAST answer without an <Ad> gives an AdErrorEvent
// and the content plays; otherwise the ad lasts the VAST <Duration> (5 s without one) and the
// stand-in player runs it on the clock, this loader passing on its events (LOADED,
// CONTENT_PAUSE_REQUESTED, STARTED, quartiles, COMPLETED, CONTENT_RESUME_REQUESTED,
// ALL_ADS_COMPLETED) to the event listener. Ads need the player set (v) and stop after release (r).
package com.google.android.exoplayer2.n2.a;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.t1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class c implements AdsLoader {
	private static final Pattern DURATION =
			Pattern.compile("<Duration>\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)\\s*</Duration>");
	private static final long DEFAULT_AD_MS = 5000;

	private final AdErrorEvent.AdErrorListener errorListener;
	private final AdEvent.AdEventListener eventListener;
	private volatile t1 player;
	private volatile boolean released;

	private c(b builder) {
		errorListener = builder.errorListener;
		eventListener = builder.eventListener;
	}

	/** Sets the player that plays the ads. */
	public void v(t1 player) {
		this.player = player;
	}

	/** Releases: no more ads or events. */
	public void r() {
		released = true;
		player = null;
	}

	@Override
	public long fetch(Uri adTagUri) throws IOException {
		if (released || player == null) throw new IOException("The ads loader has no player");
		URLConnection connection = new URL(adTagUri.toString()).openConnection();
		connection.setConnectTimeout(8000);
		connection.setReadTimeout(8000);
		if (connection instanceof HttpURLConnection) {
			int code = ((HttpURLConnection) connection).getResponseCode();
			if (code < 200 || code > 299) throw new IOException("Ad tag response code " + code);
		}
		String body;
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
			body = new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
		if (body.trim().isEmpty() || body.contains("<VAST") && !body.matches("(?s).*<Ad[\\s>].*")) {
			throw new IOException("The ad tag has no ad");
		}
		Matcher m = DURATION.matcher(body);
		if (!m.find()) return DEFAULT_AD_MS;
		return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
				+ (long) (Double.parseDouble(m.group(3)) * 1000);
	}

	@Override
	public void onAdEvent(String type) {
		if (released || eventListener == null) return;
		AdEvent.AdEventType eventType = AdEvent.AdEventType.valueOf(type);
		eventListener.onAdEvent(() -> eventType);
	}

	@Override
	public void onAdError(Exception error) {
		if (released || errorListener == null) return;
		AdError adError = new AdError(error.getMessage(), error);
		errorListener.onAdError(() -> adError);
	}

	public static final class b {
		private AdErrorEvent.AdErrorListener errorListener;
		private AdEvent.AdEventListener eventListener;

		public b(Context context) {
		}

		public b b(AdErrorEvent.AdErrorListener errorListener) {
			this.errorListener = errorListener;
			return this;
		}

		public b c(AdEvent.AdEventListener eventListener) {
			this.eventListener = eventListener;
			return this;
		}

		public c a() {
			return new c(this);
		}
	}
}
