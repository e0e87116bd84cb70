/*
 * Reads a media URI's duration metadata with MediaMetadataRetriever and parses it as an int in
 * milliseconds, rethrowing any failure as IOException.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class VideoDurationReader {

	public static int getVideoDuration(Context context, String uriToRead) throws IOException {
		try {
			Uri uri = Uri.parse(uriToRead);
			Logger2.assertTrue(uri != null, "["+uriToRead+"] yields a null uri");
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
		retriever.setDataSource(context, uri);
		
		// A missing duration makes parseInt throw, which ends up wrapped like any other error.
		return  Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			} finally {
				// The retriever is released before any exception reaches the outer catch.
				retriever.release();
			}
		} catch(Throwable th) {//we want to wrap everything
			throw new IOException(th);
		}
	}
	
}
