/* Stand-in for the Panaccess DRM library (not the real library): the members this app calls.
 * The DRM server's part is played by whatever server the system property panaccess.server points at
 * (the cloud server replacement of stubs/, started by a test or run on this machine). */
package com.panaccess.android.exoplayer;

/**
 * The HLS extractor factory for DRM streams, handed to HlsMediaSource.Factory.e(...). The engine is the
 * ExoPlayer stand-in, which decodes nothing, so there is nothing to descramble: it only has to be a
 * factory type that e(...) accepts (the one com.google.android.exoplayer2.source.hls.j_2 is).
 */
public class PanHlsExtractorFactory extends com.google.android.exoplayer2.source.hls.j_2 {
    public PanHlsExtractorFactory() {}
}
