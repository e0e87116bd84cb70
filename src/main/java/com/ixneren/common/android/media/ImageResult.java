/*
 * Holds either a decoded bitmap or a load error; the static instances are shared failure results.
 * isFailed needs both no bitmap and an error, so a result built with a null bitmap is neither
 * failed nor holds an image.
 */
package com.ixneren.common.android.media;

import android.graphics.Bitmap;

public class ImageResult {
	public static ImageResult outOfMemory = new ImageResult(ImageLoadError.OUT_OF_MEMORY);
	public static ImageResult fileNotFound = new ImageResult(ImageLoadError.FILE_NOT_FOUND);
	public static ImageResult cancelled = new ImageResult(ImageLoadError.CANCELLED);
	
	private Bitmap bitmap;
	private ImageLoadError error;
	
	public ImageResult(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	private ImageResult(ImageLoadError error) {
		this.error = error;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	public ImageLoadError getError() {
		return error;
	}

	public boolean isFailed() {
		return bitmap == null && error != null;
	}

}
