/*
 * Turns a URI into a local file path. http and https addresses are downloaded, and file URIs give
 * their path. Other URIs are looked up through the ContentResolver's DATA column. If that path is
 * missing, the stream is copied into a newly named file in the target directory.
 */
package com.ixneren.common.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;

import com.ixneren.common.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class UriFileResolver {
	private final static String logTag = "am"; 
	
	/**
	 * -from content://, http:// or file:// to file://
	 * -can block!
	 * 
	 */
	public static String resolveLocalPath(Context context, String downloadTargetDir, Uri uri) throws IOException {
		String uriStr = uri.toString();
		if (uriStr.toLowerCase(Locale.US).startsWith("http")) {
			String targetPath = buildTargetPath(context, downloadTargetDir, uri);
			Logger2.logError(logTag, "downloading: " + uriStr + " to: " + targetPath);
			NetworkUtils.downloadToFile(uriStr, targetPath);
			return targetPath;
		}
		
		if (uriStr.startsWith("file://")) {
			String out = uri.getPath();
			Logger2.logError(logTag, "got: " + uriStr + "returning file: " + out);
			return out;
		}
		
		Cursor cur = null;
		try {
			Logger2.logError(logTag, "Getting local path from contentProvider for: " + uriStr);
			String[] columns = new String[] {MediaColumns.DATA};
			cur = context.getContentResolver().query(uri, columns, null, null, null);
			if (cur==null) {
				throw new IOException("can't find: " + uriStr); 
			}
			
			// getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
			// column. An empty cursor, or a path that does not exist on disk, leads to the copy
			// below.
			int idx = cur.getColumnIndexOrThrow(MediaColumns.DATA);
			String out = cur.moveToFirst() ? cur.getString(idx) : null;
			if (out!=null && new File(out).exists()) {
				Logger2.logError(logTag, "returning: " + uriStr);
				return out;
			}
			
			String targetPath = buildTargetPath(context, downloadTargetDir, uri);
			Logger2.logError(logTag, "downloading: " + uriStr + " to: " + targetPath);
			ContentResolver cnt = context.getContentResolver();
			return writeStreamToFile(cnt.openInputStream(uri), targetPath);
		} finally {
			if (cur!=null) {
				cur.close();
			}
		}		
	}

	private static String buildTargetPath(Context context,
			String downloadTargetDir, Uri uri) {
		String extension = AlertUtils.getExtensionFromUri(context, uri);
		if (extension==null) {
			// A missing extension is reported but not fatal; the file is then saved as png.
			AppLog.getLogger().logException(new IOException("Can't get extension from uri [" +uri +"]. Is this a content scheme?"));
			extension = "png";
		}
		// Names are the current time in milliseconds plus the extension, for example 12345.jpg
		// inside downloadTargetDir.
		return FileUtils.joinPath(downloadTargetDir, new String[] {System.currentTimeMillis() + "."
				+ extension});
	}

	private static String writeStreamToFile(InputStream is, String targetPath) throws IOException {
		FileUtils.writeToFile(is, targetPath);
		return targetPath;
	}
}
