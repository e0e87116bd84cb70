/*
 * Turns a file path into a Bitmap, loading it once and keeping it until release. A file is read in
 * the raw BitmapFile format when that is supported and found, and is otherwise decoded with
 * sampling. The cache key joins path, support state and scale mode, so two differently configured
 * sources of the same file never share a key. createBitmap is synchronized and never returns null:
 * on failure it records an ImageLoadError and hands back a blank bitmap. getAspectRatio keeps the
 * first ratio it computes.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.cache.BitmapFile;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.geometry.FloatMath;

import java.io.File;
import java.io.IOException;

public class FileBitmapSource extends BitmapProvider {

	public enum SupportState {
		SUPPORTED, 
		NOT_SUPPORTED
	}
	
	public enum ScaleMode {
		MAY_SCALE_DOWW,
		KEEP_ORIGINAL_SIZE
	}
	
	private static final String TAG = "i";
	private String path;
	private String cacheKey;
	private Bitmap bitmap;
	private SupportState supportState = SupportState.NOT_SUPPORTED;
	private ScaleMode scaleMode = ScaleMode.MAY_SCALE_DOWW;
	
	private float aspectRatio = 0f;
	
	public FileBitmapSource(String path) {
		this(path, SupportState.NOT_SUPPORTED, ScaleMode.MAY_SCALE_DOWW);
	}
	public FileBitmapSource(String path, SupportState supportState, ScaleMode mode) {
		this.path = path;
		this.supportState = supportState;
		this.scaleMode = mode;
		cacheKey = "file:" + path + ";" + supportState +";" + scaleMode;
	}
	
	@Override
	public String getKey() {
		return cacheKey;
	}

	@Override
	public synchronized Bitmap createBitmap(Context context, int requestedWidth, int requestedHeight) {

		if (bitmap != null) {
			return bitmap;
		}
		
		boolean loadRaw = false;
		
		if (supportState == SupportState.SUPPORTED) {
		
			//TODO do not use file extension to determine we have raw file 
			try {
				// An IOException here leaves loadRaw false, so the file falls back to the normal
				// decode path.
				loadRaw = path.endsWith("rbf") || BitmapFile.exists(path);
			} catch (IOException e) {
				Logger2.logError(TAG, "error: ", e);
			}
		}

		if (loadRaw) {
			try {
				bitmap = BitmapFile.load(path);
				
				if (scaleMode == ScaleMode.MAY_SCALE_DOWW) {	
					// Integer downscale that keeps both sides at or above the request: 4000x3000
					// for 1000x1000 gives factors 4 and 3, the smaller one 3, so 1333x1000.
					int scaleFactor = Math.min(Math.max(1, bitmap.getWidth()/requestedWidth),
											   Math.max(1, bitmap.getHeight()/requestedHeight));
					if (scaleFactor > 1) {
						bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scaleFactor, bitmap.getHeight() / scaleFactor, true);
					}
				}
			} catch (IOException e) {
				Logger2.logWarningMessage(TAG, "Bitmap (raw) load failed " + e);
				setError(ImageLoadError.FILE_NOT_FOUND);
			} catch (OutOfMemoryError e) {
				setError(ImageLoadError.OUT_OF_MEMORY);
			}
		} else {
		
			Point bounds = BitmapHelper.getImageDimensions(path);
			int scaleFactor;
			if(scaleMode == ScaleMode.MAY_SCALE_DOWW) {
				// Integer division; for example 4000x3000 for 1000x1000 gives 3. An image smaller
				// than requested gives 0, which the max with 1 below turns into no sampling.
				scaleFactor = Math.min(bounds.x / requestedWidth,
									   bounds.y / requestedHeight);
			} else {
				// Here the image is only shrunk toward a 2048 limit. The factor comes from each
				// side divided by 2048, and the larger of the two is used.
				scaleFactor = Math.max(FloatMath
						.roundAwayFromZero((float) (bounds.x) / 2048f),
						FloatMath.roundAwayFromZero((float) (bounds.y) / 2048f));
			}
		
			scaleFactor = FloatMath.max(scaleFactor, 1);
			
			bitmap = BitmapHelper.loadSampledBitmapWithSize(path, scaleFactor, 3);
			
			if (bitmap == null) {
				File f = new File(path);
				// A regular file that exists but does not decode is reported as out of memory;
				// anything else counts as file not found.
				if(f.exists() && f.isFile()) {
					setError(ImageLoadError.OUT_OF_MEMORY);
				} else {
					setError(ImageLoadError.FILE_NOT_FOUND);
				}
				Logger2.logWarningMessage(TAG, "Bitmap load failed " + path + " reason:" + getError());
			}
		}
		
		if (bitmap == null) {
			// Blank 8x8 fallback, so callers always get a bitmap and isLoaded turns true; the
			// error set above stays readable through getError.
			bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		}
		
		return bitmap;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	@Override
	public void release(Context context) {
		// Dropping the reference makes the next createBitmap load the file again.
		if (bitmap != null) {
			//TODO cache bitmap here
			bitmap = null;
		}
	}
	
	@Override
	public float getAspectRatio(Context context) {
		// Zero means not yet known; the ratio is taken from the loaded bitmap if there is one,
		// else from ImageSizeCache.
		if (aspectRatio != 0) {
			return aspectRatio;
		}
		
		if (bitmap != null) {
			aspectRatio = ((float) bitmap.getWidth()) / bitmap.getHeight();
			return aspectRatio;
		}
		
        aspectRatio = ImageSizeCache.getAspectRatio(path);
		return aspectRatio;
	}
	
	
	@Override
	public boolean isLoaded() {
		return bitmap != null;
	}
}
