// Stand-in for ExoPlayer's ads loader interface, as the stand-in player and media source factory
// use it (the IMA stand-in n2.a.c implements it). It decodes and shows nothing.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;

import java.io.IOException;

public interface AdsLoader {
	/** Fetches the ad tag (background thread); returns the ad's length in ms. */
	long fetch(Uri adTagUri) throws IOException;

	/** Reports an ad event by its IMA type name (main thread). */
	void onAdEvent(String type);

	/** Reports that the ad could not be had (main thread); the content plays. */
	void onAdError(Exception error);

	/** Gives the ads loader for an item's ad tag. */
	interface Provider {
		AdsLoader get(Uri adTagUri);
	}
}
