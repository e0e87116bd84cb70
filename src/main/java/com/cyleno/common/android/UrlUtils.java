/*
 * Small HTTP helpers built on URLConnection. They read a URL's body as a string, read its
 * Last-Modified time, or disconnect a connection, logging errors instead of throwing them. The
 * reading methods open their own connection and disconnect it in a finally block, even when the
 * read fails. openStream downloads the whole body through fetchString before handing back an
 * in-memory stream.
 */
package com.cyleno.common.android;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UrlUtils
{
	/** does an http get and returns the string contents.
	 * run this on a background thread.
	 *  */
	public static String fetchString(String urlString) throws IOException
	{
		// Passing zero for both timeouts means no timeout, so a stalled server can block this call
		// indefinitely.
		return readString(urlString, 0, 0, new byte[1024]);
	}

	public static long getLastModified(String urlString) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection)new URL(urlString).openConnection();
		try
		{
			long lastModified = conn.getLastModified();
			// getLastModified returns 0 when the header is absent; mapping that to Long.MAX_VALUE
			// makes an unknown time compare as newer than any real timestamp.
			if (lastModified == 0) // unknown => treat as newest
				return Long.MAX_VALUE;

			return lastModified;
		}
		finally
		{
			disconnectQuietly(conn);
		}
	}

	public static void disconnectQuietly(URLConnection conn)
	{
		try
		{
			if (conn != null && conn instanceof HttpURLConnection)
			{
				HttpURLConnection httpConn = (HttpURLConnection)conn;
				httpConn.disconnect();
			}
		}
		catch (Throwable t)
		{
			// swallow
			Logger2.errorWithThrowable("error closing", t);
		}
	}

	public static String readString(String urlString, int readTimeoutMs, int connectTimeoutMs, byte[] buffer) throws IOException
	{
		URLConnection conn = new URL(urlString).openConnection();
		try
		{
			conn.setReadTimeout(readTimeoutMs);
			conn.setConnectTimeout(connectTimeoutMs);
			return FileUtils.readStreamWithBuffer(conn.getInputStream(), buffer);
		}
		finally
		{
			disconnectQuietly(conn);
		}
	}

	public static InputStream openStream(String urlString) throws IOException
	{
		String response = fetchString(urlString);
		// getBytes() encodes with the platform default charset, not the charset the server sent.
		return new ByteArrayInputStream(response.getBytes());
	}
}
