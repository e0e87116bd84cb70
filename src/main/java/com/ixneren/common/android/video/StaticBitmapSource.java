/*
 * Wraps an already decoded bitmap that is always reported as loaded and returned as is, whatever
 * size is requested.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;

public class StaticBitmapSource extends BitmapProvider {
	private Bitmap bitmap;
	private String key;
	public StaticBitmapSource(Bitmap bitmap) {
		this.bitmap = bitmap;
		// The key is built once from width, height and hash code, so a null bitmap throws here.
		key = "bitmap:" + bitmap.getWidth() + "/" + bitmap.getHeight() + "/" + bitmap.hashCode();
	}
	
	@Override
	public String getKey() {
		return key;
	}

	@Override
	public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
		return bitmap;
	}
	
	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public void release(Context context) {
		// no op
	}

	@Override
	public float getAspectRatio(Context context) {
		// A 1920 by 1080 bitmap gives 1.777.
		return bitmap.getWidth() / (float) bitmap.getHeight();
	}

}
