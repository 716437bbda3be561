// Stand-in for ExoPlayer's media item: a URI and an optional ad tag URI, made with the builder
// j1.c. It decodes and shows nothing.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class j1 {
	public final Uri uri;
	public final Uri adTagUri;

	private j1(Uri uri, Uri adTagUri) {
		this.uri = uri;
		this.adTagUri = adTagUri;
	}

	public static final class c {
		private Uri uri;
		private Uri adTagUri;

		public c w(Uri uri) {
			this.uri = uri;
			return this;
		}

		public c x(String uri) {
			return w(uri == null ? null : Uri.parse(uri));
		}

		public c b(Uri adTagUri) {
			this.adTagUri = adTagUri;
			return this;
		}

		public j1 a() {
			return new j1(uri, adTagUri);
		}
	}
}
