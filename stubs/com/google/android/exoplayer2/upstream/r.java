// Stand-in for ExoPlayer's default data source factory: its data sources read file:// URIs (and
// bare paths) from disk and hand other URIs to the base factory, telling the transfer listener of
// each transfer. It decodes and shows nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class r implements l.a_2 {
	private final b0 listener;
	private final l.a_2 base;

	public r(Context context, b0 listener, l.a_2 base) {
		this.listener = listener;
		this.base = base;
	}

	@Override
	public l createDataSource() {
		return new l() {
			private l network;
			private InputStream file;
			private n spec;

			@Override
			public long open(n dataSpec) throws IOException {
				spec = dataSpec;
				String scheme = dataSpec.uri.getScheme();
				boolean isNetwork = scheme != null && !scheme.equals("file");
				if (listener != null) listener.G(this, spec, isNetwork);
				long length;
				if (isNetwork) {
					l source = base.createDataSource();
					length = source.open(dataSpec);
					network = source;
				} else {
					java.io.File f = new java.io.File(dataSpec.uri.getPath());
					file = new FileInputStream(f);
					length = f.length();
				}
				if (listener != null) listener.T(this, spec, isNetwork);
				return length;
			}

			@Override
			public int read(byte[] buffer, int offset, int length) throws IOException {
				int read = network != null ? network.read(buffer, offset, length) : file.read(buffer, offset, length);
				if (read > 0 && listener != null) listener.M0(this, spec, network != null, read);
				return read;
			}

			@Override
			public void close() throws IOException {
				boolean isNetwork = network != null;
				try {
					if (network != null) network.close();
					if (file != null) file.close();
				} finally {
					boolean opened = network != null || file != null;
					network = null;
					file = null;
					if (opened && listener != null) listener.Q0(this, spec, isNetwork);
				}
			}
		};
	}
}
