// Stand-in for ExoPlayer's media source event listener. The stand-in reports loading through the
// player's listeners, so this interface has no callbacks. It decodes and shows nothing.
package com.google.android.exoplayer2.source;

public interface g0 {
}
