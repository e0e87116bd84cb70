package com.ixneren.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET helpers over HttpURLConnection.
 */
public class HttpClient {

	/** The Last-Modified time the server gives for the url (a HEAD request); 0 when it gives none. */
	public static long getLastModified(String url, String userAgent) throws IOException {
		HttpURLConnection connection = open(url, userAgent, 15000, 15000);
		try {
			connection.setRequestMethod("HEAD");
			checkResponse(connection, url);
			return connection.getLastModified();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The body of the url as UTF-8 text, read through the given buffer. The user agent is sent when
	 * not null. A response other than 2xx throws.
	 */
	public static String readUrl(String url, String userAgent, int connectTimeoutMs, int readTimeoutMs,
			byte[] buffer) throws IOException {
		HttpURLConnection connection = open(url, userAgent, connectTimeoutMs, readTimeoutMs);
		InputStream in = null;
		try {
			checkResponse(connection, url);
			in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			StreamUtils.closeQuietly(in);
			connection.disconnect();
		}
	}

	private static HttpURLConnection open(String url, String userAgent, int connectTimeoutMs, int readTimeoutMs)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(connectTimeoutMs);
		connection.setReadTimeout(readTimeoutMs);
		if (userAgent != null) {
			connection.setRequestProperty("User-Agent", userAgent);
		}
		return connection;
	}

	private static void checkResponse(HttpURLConnection connection, String url) throws IOException {
		int code = connection.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new IOException("HTTP " + code + " for " + url);
		}
	}
}
