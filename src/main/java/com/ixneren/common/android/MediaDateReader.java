/*
 * Finds a date string for a media file. Videos use the file's last-modified time, other files use
 * the EXIF DateTime tag, and an empty string stands for no date.
 */
package com.ixneren.common.android;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaDateReader {
	private final static String logTag = "an"; 
	
	public static String readImageDate(String filepath) {
		String date = null;
		if (MediaTypes.isVideo(filepath)) {
			File file = new File(filepath);
			if (file.exists()) {
				long lastModified = file.lastModified();
				// Same colon-separated layout as the EXIF DateTime value, so both branches give
				// strings of one shape; formatted in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
				date = sdf.format(new Date(lastModified));
				Logger2.logError(logTag, "Date for video: " + filepath + " is:" + date);
			}
		} else {
			try {
				ExifInterface exif = new ExifInterface(filepath);
				if (exif != null) {
					date = exif.getAttribute(ExifInterface.TAG_DATETIME);
				}
			} catch (IOException e) {
				Logger2.logWarning(logTag, "Could not detect image date info: " + e.getMessage());
			}
		}
		
		// Callers never get null: a missing file, a missing tag or a read failure all end as an
		// empty string.
		if (date == null) {
			date = "";
		}
		
		Logger2.logError(logTag, "Path: " + filepath + ": " + date);
		
		return date;
	}
}
