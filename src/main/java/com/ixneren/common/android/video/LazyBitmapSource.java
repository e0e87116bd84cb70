/*
 * Holds a bitmap made on first use by a BitmapSupplier. getBitmap, createBitmap and getAspectRatio
 * each call the supplier while no bitmap is held, so a null result is retried on the next call.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;

public class LazyBitmapSource extends BitmapProvider {
	private String key = null;
	private Bitmap bitmap = null;
	private BitmapSupplier provider;
	
	public LazyBitmapSource(BitmapSupplier provider) {
		this.provider = provider;
	}
	
	@Override
	public String getKey() {
		// Derived once from the superclass toString and then reused, so the key stays the same for
		// this instance.
		if (key == null) {
			key = super.toString();
		}
		return key;
	}

	@Override
	public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
		if (bitmap == null) {
			bitmap = provider.provide();
		}
		return bitmap;
	}
	
	@Override
	public Bitmap getBitmap() {
		if (bitmap == null) {
			bitmap = provider.provide();
		}
		return bitmap;
	}

	@Override
	public boolean isLoaded() {
		return bitmap != null;
	}

	@Override
	public void release(Context context) {
		// no op
	}

	@Override
	public float getAspectRatio(Context context) {
		if (bitmap == null) {
			bitmap = provider.provide();
		}
		
		if (bitmap == null) {
			// Falls back to a square ratio when the supplier yields nothing.
			return 1;
		}
		
		return bitmap.getWidth() / (float) bitmap.getHeight();
	}

	public interface BitmapSupplier {
		Bitmap provide();
	}
}
