// Stand-in for the IMA SDK's ad error: the message and cause of a failed ad tag fetch. Nothing is
// decoded or shown.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
	public AdError(String message, Throwable cause) {
		super(message, cause);
	}
}
