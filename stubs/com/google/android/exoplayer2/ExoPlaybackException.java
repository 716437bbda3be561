// Stand-in for ExoPlayer's playback error. The stand-in player raises it when reading a source
// fails; its message is null and the cause holds the failure. It decodes and shows nothing.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
	ExoPlaybackException(Throwable cause) {
		super(null, cause);
	}
}
