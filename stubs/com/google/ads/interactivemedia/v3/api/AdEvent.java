// Stand-in for the IMA SDK's ad event and its listener. The IMA stand-in (n2.a.c) raises these as
// the stand-in player runs an ad on the clock; nothing is decoded or shown.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
	AdEventType getType();

	enum AdEventType {
		LOADED, CONTENT_PAUSE_REQUESTED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, PAUSED,
		RESUMED, COMPLETED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
	}

	interface AdEventListener {
		void onAdEvent(AdEvent adEvent);
	}
}
