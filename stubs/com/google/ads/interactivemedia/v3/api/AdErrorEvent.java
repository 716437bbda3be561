// Stand-in for the IMA SDK's ad error event and its listener. The IMA stand-in (n2.a.c) raises it
// when an ad tag cannot be fetched; the content then plays. Nothing is decoded or shown.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
	AdError getError();

	interface AdErrorListener {
		void onAdError(AdErrorEvent adErrorEvent);
	}
}
