/*
 * Creates sources that read a file kept on the device. The file is named by the URI's path, or by
 * the whole URI string when the URI has no path. It is opened read-only, and open returns the full
 * file length.
 */
package com.telraren.eitvplay.player.media.hls;

import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.upstream.n;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Data sources for media kept on the device: file:// URIs (or plain paths) read from disk.
 */
public class HlsDataSourceFactory implements l.a_2 {

	@Override
	public l createDataSource() {
		return new l() {
			private RandomAccessFile file;

			@Override
			public long open(n dataSpec) throws IOException {
				String path = dataSpec.uri.getPath();
				file = new RandomAccessFile(new File(path != null ? path : dataSpec.uri.toString()), "r");
				return file.length();
			}

			@Override
			public int read(byte[] buffer, int offset, int length) throws IOException {
				// open must run first, because file is null until then; at the end of the file
				// RandomAccessFile.read returns -1.
				return file.read(buffer, offset, length);
			}

			@Override
			public void close() throws IOException {
				// The null check lets close run after a failed open, or run twice.
				if (file != null) {
					file.close();
					file = null;
				}
			}
		};
	}
}
