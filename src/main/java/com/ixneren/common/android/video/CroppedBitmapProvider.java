/*
 * Wraps another provider and serves a rectangle of its bitmap, with each bound given as a fraction
 * from 0 to 1 of the source's width or height. The first createBitmap call asks the source for its
 * bitmap, copies the crop into a new bitmap and caches it, and later calls return that cache until
 * release drops it. A null source bitmap or an OutOfMemoryError is recorded through setError and
 * leaves the cache null.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.geometry.FloatMath;

public class CroppedBitmapProvider extends BitmapProvider {
	private BitmapProvider source;
	private String key;
	private float left;
	private float top;
	private float right;
	private float bottom;
	 
	private Bitmap cachedBitmap = null;
	

	public CroppedBitmapProvider(BitmapProvider source, float left, float top, float right,
			float bottom) {
		super();
		this.source = source;
		Logger2.assertTrue(left >= 0 && left <= 1);
		Logger2.assertTrue(top >= 0 && top <= 1);
		Logger2.assertTrue(right > left && right <= 1);
		Logger2.assertTrue(bottom > top && bottom <= 1);

		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		// The key joins the source key with the four fractions, so TimelineBuilder treats crops of
		// one source with equal bounds as the same provider.
		this.key = source.getKey() + "-cut:" + left + "," + top + "," + right + "," + bottom;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public synchronized Bitmap createBitmap(Context context, int width, int height) {
		if (cachedBitmap == null) {
			Bitmap bitmap = source.createBitmap(context, width, height);
			if (bitmap == null) {
				setError(source.getError());
			} else {
				try {

					// Output size is source size times the fraction span, rounded after adding
					// 0.1; a 1000-pixel-wide source with left 0.25 and right 0.75 gives
					// round(500.1) = 500.
					Bitmap outputBitmap = Bitmap.createBitmap(FloatMath.round((float)bitmap.getWidth() * (right - left) + 0.1f), FloatMath.round((float)bitmap.getHeight() * (bottom - top) + 0.1f), bitmap.getConfig());
					if (outputBitmap != null) {
						Canvas c = new Canvas(outputBitmap);
						// Negative offsets move the crop's top-left corner to the origin, and
						// anything outside the output bitmap is clipped.
						c.drawBitmap(bitmap, -FloatMath.round((float)bitmap.getWidth() * left), -FloatMath.round((float)bitmap.getHeight() * top), null);
						cachedBitmap = outputBitmap;
					}
				} catch(OutOfMemoryError e) {
					setError(ImageLoadError.OUT_OF_MEMORY);
				}
			}
		}

		return cachedBitmap;
	}

	@Override
	public Bitmap getBitmap() {
		return cachedBitmap;
	}

	@Override
	public void release(Context context) {
		if (cachedBitmap != null) {
			// Drops the reference without recycling the bitmap.
			cachedBitmap = null;
		}
	}
	
	@Override
	public float getAspectRatio(Context context) {
		float sourceAspectRatio = source.getAspectRatio(context);

		// A source ratio of 2.0 cropped to half its width and full height gives 2.0 * 0.5 / 1 =
		// 1.0.
		return (sourceAspectRatio * (right - left) / (bottom - top));
	}
	
	@Override
	public boolean isLoaded() {
		return cachedBitmap != null;
	}
	
	public BitmapProvider getSource() {
		return source;
	}
}
