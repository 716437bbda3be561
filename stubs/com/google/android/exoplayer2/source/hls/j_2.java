// Stand-in for ExoPlayer's default HLS extractor factory. The stand-in reads playlists only and
// extracts no media segments, so this carries nothing; other extractor factories extend it. It
// decodes and shows nothing.
package com.google.android.exoplayer2.source.hls;

public class j_2 {
}
