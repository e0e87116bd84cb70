/*
 * Loads a Bitmap from a file path, downsampled so its width comes near maxSize, and wraps it in an
 * ImageResult. Dimensions are read once per path and kept in a static map for the life of the
 * process.
 */
package com.ixneren.common.android.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {

	private static final Map<String, Point> sizeCache = new HashMap<String, Point>();
	
	public static ImageResult load(Context context, String path, int maxSize) {
		int sampleSize = calculateSampleSize(path, maxSize, 1.0f);

		Bitmap bitmap = BitmapHelper.loadSampledBitmapWithSize(path, sampleSize, 4);
		if (bitmap == null) {
			ImageResult result = null;
			
			File f = new File(path);
			// A missing path or a directory is reported as not found; any other null bitmap is
			// reported as out of memory.
			if (!f.exists() || !f.isFile()) {
				result = ImageResult.fileNotFound;
			} else {
				result = ImageResult.outOfMemory;
			}
			
			AppLog.getLogger().logMessage("ImageLoader load failed [" + result.getError() + "] for " + path);
			return result;
		}
		return new ImageResult(bitmap);
	}
	
	/**
	 * Only the width counts. A 4000-pixel-wide image with maxSize 1000 gives round(4.0) = 4, while
	 * 1400 gives round(1.4) = 1. The inner max keeps a zero maxSize from dividing by zero.
	 */
	public static int calculateSampleSize(String path, int maxSize, float maxSizeFactor) {
		Point size = getImageSize(path);
		int w = Math.max(1, (int) (maxSize * maxSizeFactor));
		return Math.max(1, Math.round(size.x / (float) w));
	}
	
	public static Point getImageSize(String path) {
		// Cached sizes are not refreshed if the file changes under the same path.
		Point size = sizeCache.get(path);
		if (size == null) {
			size = BitmapHelper.getImageDimensions(path);
			sizeCache.put(path, size);
		}
		return size;
	}
	
}
