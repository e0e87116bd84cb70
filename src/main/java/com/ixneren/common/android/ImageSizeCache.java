/*
 * Remembers image dimensions and EXIF rotation per path in two static maps, with every public
 * method synchronized on the class. Sizes come from BitmapHelper first and from BitmapFile as a
 * fallback. Only valid sizes are cached, so a failed lookup is tried again on the next call, while
 * any rotation value is cached.
 */
package com.ixneren.common.android;

import android.graphics.Point;

import com.ixneren.common.android.cache.BitmapFile;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches the results of BitmapHelper.getImageDimensions,
 * so repeated lookups are quicker.
 *
 */
public abstract class ImageSizeCache {
	private static Map<String, Point> sizeCache = new HashMap<String, Point>();
	private static Map<String, Integer> rotationCache = new HashMap<String, Integer>();

	public synchronized static float getAspectRatio(String path){
		Point p = getSize(path);
		if(isValidSize(p)){
			// Width over height, e.g. 1600x900 gives about 1.78; an invalid size yields 1.
			return p.x / (float)p.y;
		} else {
			return 1;
		}
	}

	public synchronized static Point getSize(String path){
		Point p = sizeCache.get(path);
		if(p != null){
			return p;
		}
		//Compute result:
		p = BitmapHelper.getImageDimensions(path);
		// A null size, INVALID_SIZE or a non-positive side triggers the fallback; an IOException
		// from it leaves p unchanged.
		if(!isValidSize(p)){
			try {
				p = BitmapFile.getSize(path);
			} catch (IOException e) {
				//Ignore
			}
		}

		if(isValidSize(p)){
			sizeCache.put(path, p);
		}
		return p;
	}

	public synchronized static int getExifRotation(String path){
		Integer rotation = rotationCache.get(path);
		if(rotation != null){
			return rotation.intValue();
		}
		//Compute result:
		int newRotation = BitmapHelper.getExifRotation(path);
		rotationCache.put(path, newRotation);
		return newRotation;
	}

	private static boolean isValidSize(Point p){
			return p != null && !p.equals(BitmapHelper.INVALID_SIZE) &&
					p.x > 0 && p.y > 0;
	}

}
