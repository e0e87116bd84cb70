/*
 * Supplies a bitmap rendered by a TextRenderer, rendering at most once until release and caching
 * both the bitmap and its aspect ratio.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.textrendering.TextRenderer;

public class TextBitmapProvider extends BitmapProvider {

	private static int nextId = 0;
	
	private TextRenderer renderer;
	
	private Bitmap bitmap = null;
	private String key = null;
	private int page = -1;
	private float aspectRatio = 0;
	
	public TextBitmapProvider(TextRenderer renderer) {
		this.renderer = renderer;
		
	}
	@Override
	public String getKey() {
		if (key == null) {
			// Lazily assigns "text/" plus a counter shared by all instances, so each provider gets
			// its own key on first use.
			key = "text/" + nextId++;
		}
		return key;
	}
	
	@Override
	public Bitmap createBitmap(Context context, int width, int height) {
		if (bitmap == null) {
			try {
				// Renders at the requested width; height is not passed on. An OutOfMemoryError
				// records the error and leaves the result null.
				bitmap = renderer.renderBitmap(width, 0, page);
			} catch (OutOfMemoryError oom) {
				setError(ImageLoadError.OUT_OF_MEMORY);
			}
		}
		return bitmap;
	}
	
	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	@Override
	public void release(Context context) {
		bitmap = null;
	}
	@Override
	public float getAspectRatio(Context context) {
		// Zero means not yet computed; without a bitmap, a temporary one rendered 600 wide
		// supplies the ratio.
		if (aspectRatio == 0) {
			if (bitmap != null) {
				aspectRatio = (float)bitmap.getWidth() / bitmap.getHeight();
			} else {
				Bitmap bitmap = renderer.renderBitmap(600, 0, page);
				aspectRatio = (float)bitmap.getWidth() / bitmap.getHeight();
			}
		}
		return aspectRatio;
	}
	@Override
	public boolean isLoaded() {
		return bitmap != null;
	}
}
