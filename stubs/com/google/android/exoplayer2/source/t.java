// Stand-in for ExoPlayer's default media source factory: turns a media item into an HLS source
// (URIs with .m3u8) or a progressive one; with an ads loader provider and an item carrying an ad
// tag, the source first has the ads loader fetch the tag. It decodes and shows nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.l;

import java.io.IOException;

public final class t {
	private final l.a_2 dataSourceFactory;
	private AdsLoader.Provider adsLoaderProvider;

	public t(l.a_2 dataSourceFactory) {
		this.dataSourceFactory = dataSourceFactory;
	}

	/** Sets the ads loader provider. */
	public t g(AdsLoader.Provider adsLoaderProvider) {
		this.adsLoaderProvider = adsLoaderProvider;
		return this;
	}

	/** Sets the view the ads would be shown over; nothing is shown. */
	public t f(ViewGroup adViewGroup) {
		return this;
	}

	/** Used by the stand-in player for items set with g2.a / g2.a0. */
	public e0 createMediaSource(j1 item) {
		String path = item.uri == null ? "" : String.valueOf(item.uri.getPath());
		e0 content = path.endsWith(".m3u8") || String.valueOf(item.uri).contains(".m3u8")
				? new HlsMediaSource.Factory(dataSourceFactory).a(item)
				: new l0.b(dataSourceFactory).c(item.uri);
		Uri adTagUri = item.adTagUri;
		AdsLoader loader = adTagUri == null || adsLoaderProvider == null ? null : adsLoaderProvider.get(adTagUri);
		if (loader == null) return content;
		return new e0() {
			@Override
			public void load(Info info) throws IOException {
				info.adsLoader = loader;
				try {
					info.adDurationMs = loader.fetch(adTagUri);
				} catch (IOException | RuntimeException e) {
					info.adError = e;
				}
				content.load(info);
			}
		};
	}
}
