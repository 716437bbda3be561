// Stand-in for ExoPlayer's HTTP data source, made by the factory s.b: reads a URI with
// java.net.HttpURLConnection, sending the user agent and the request properties (e.g. Cookie),
// with the connect and read timeouts. A response outside 2xx fails with an IOException. It decodes
// and shows nothing.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class s implements l {
	private final b factory;
	private HttpURLConnection connection;
	private InputStream stream;

	private s(b factory) {
		this.factory = factory;
	}

	@Override
	public long open(n dataSpec) throws IOException {
		URL url = new URL(dataSpec.uri.toString());
		connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(factory.connectTimeoutMs);
		connection.setReadTimeout(factory.readTimeoutMs);
		if (factory.userAgent != null) connection.setRequestProperty("User-Agent", factory.userAgent);
		for (Map.Entry<String, String> e : factory.properties.map.entrySet()) {
			connection.setRequestProperty(e.getKey(), e.getValue());
		}
		int code = connection.getResponseCode();
		if (code < 200 || code > 299) {
			connection.disconnect();
			throw new IOException("Response code " + code + " for " + url);
		}
		stream = connection.getInputStream();
		return connection.getContentLengthLong();
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		return stream.read(buffer, offset, length);
	}

	@Override
	public void close() throws IOException {
		try {
			if (stream != null) stream.close();
		} finally {
			if (connection != null) connection.disconnect();
			stream = null;
			connection = null;
		}
	}

	/** Headers sent with every request of the factory's data sources. */
	public static final class RequestProperties {
		private final Map<String, String> map = new LinkedHashMap<>();

		/** Sets a header. */
		public synchronized void b(String name, String value) {
			map.put(name, value);
		}
	}

	public static final class b implements l.a_2 {
		private final RequestProperties properties = new RequestProperties();
		private String userAgent;
		private int connectTimeoutMs = 8000;
		private int readTimeoutMs = 8000;

		public b f(String userAgent) {
			this.userAgent = userAgent;
			return this;
		}

		public b d(int connectTimeoutMs) {
			this.connectTimeoutMs = connectTimeoutMs;
			return this;
		}

		public b e(int readTimeoutMs) {
			this.readTimeoutMs = readTimeoutMs;
			return this;
		}

		public b c(boolean allowCrossProtocolRedirects) {
			return this;
		}

		/** The request properties, to set headers on. */
		public RequestProperties b() {
			return properties;
		}

		@Override
		public l createDataSource() {
			return new s(this);
		}
	}
}
