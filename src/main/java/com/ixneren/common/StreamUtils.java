package com.ixneren.common;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

	/** Closes the stream if there is one; a failure to close is ignored. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// nothing left to do with a stream that would not close
		}
	}
}
