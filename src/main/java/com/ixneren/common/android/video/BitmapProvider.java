/*
 * Sets the contract for objects that create, cache, hand out and release a bitmap under a string
 * key, and holds the last load error so a caller can tell why a bitmap came back null.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.common.android.media.ImageLoadError;

public abstract class BitmapProvider {

	public abstract Bitmap createBitmap(Context context, int width, int height);
	
	public abstract Bitmap getBitmap();

	public abstract void release(Context context);
	
	public abstract float getAspectRatio(Context context);
	
	public abstract boolean isLoaded();
	
	public abstract String getKey();
	
	private ImageLoadError error = null;
	
	public ImageLoadError getError() {
		return error;
	}
	
	protected void setError(ImageLoadError imageLoadError) {
		this.error = imageLoadError;
	}
	
	protected void clearError() {
		this.error = null;
	}
}
