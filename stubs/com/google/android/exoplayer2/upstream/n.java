// Stand-in for ExoPlayer's data spec: the URI a data source opens. It decodes and shows nothing.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class n {
	public final Uri uri;

	public n(Uri uri) {
		this.uri = uri;
	}
}
