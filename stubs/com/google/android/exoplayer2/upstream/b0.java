// Stand-in for ExoPlayer's transfer listener, told of each read that a data source from r makes.
// It decodes and shows nothing.
package com.google.android.exoplayer2.upstream;

public interface b0 {
	/** The transfer is about to open. */
	void G(l source, n dataSpec, boolean isNetwork);

	/** The transfer has opened. */
	void T(l source, n dataSpec, boolean isNetwork);

	/** Bytes were read. */
	void M0(l source, n dataSpec, boolean isNetwork, int bytesTransferred);

	/** The transfer has closed. */
	void Q0(l source, n dataSpec, boolean isNetwork);
}
