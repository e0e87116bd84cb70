/*
 * Decodes a drawable resource once and, when the hue value is non-zero, redraws it through a
 * color-matrix filter into a new ARGB_8888 bitmap. createBitmap loads the result and caches it
 * until release drops it. getAspectRatio triggers that load itself, and isLoaded reads the same
 * field. The requested width and height are ignored, so the bitmap keeps the resource's decoded
 * size.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.ixneren.common.android.media.ImageLoadError;

/**
 * Creates a colorized image, applying optionally a hue filter
 * 
 */
public class ColorizedResourceImage extends BitmapProvider {
	private int resId;
	private int hueDegrees = 0;
	
	private Bitmap bitmap;
	
	private String cacheKey;
	
	public ColorizedResourceImage(int resId, int hueDegrees) {
		this.resId = resId;
		this.hueDegrees = hueDegrees;
		// The key combines the resource and the hue so each tinted variant caches separately, e.g.
		// resource 5 with hue 30 gives "res:5 color: 30".
		cacheKey = "res:" + resId + " color: " + hueDegrees;
	}
	
	public ColorizedResourceImage(int resId) {
		this(resId, 0);
	}
	
	@Override
	public String getKey() {
		return cacheKey;
	}

	@Override
	public Bitmap createBitmap(Context context, int width, int height) {
		if (bitmap == null) {
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				
				if (hueDegrees != 0) {
					applyHueFilter();
				}
			} catch (OutOfMemoryError e) {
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
		if (bitmap != null) {
			bitmap = null;
		}
	}

	@Override
	public float getAspectRatio(Context context) {
		// Zero sizes are enough because createBitmap ignores them; a failed load falls back to a
		// square ratio of 1.
		createBitmap(context, 0, 0);
		
		if (bitmap == null) {
			return 1f;
		}
		
		return ((float)bitmap.getWidth()) / bitmap.getHeight();
	}

	@Override
	public boolean isLoaded() {
		return bitmap != null;
	}
	
	private void applyHueFilter() {
		Paint p = new Paint();
		p.setColorFilter(createHueFilter(hueDegrees));
		Bitmap tmpBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmpBitmap);
		canvas.drawBitmap(bitmap, 0, 0, p);
		
		bitmap = tmpBitmap;
	}
	
	private static ColorFilter createHueFilter(float hue) {
        // The input is scaled so that 100 units make a full 2π turn; for example 25 becomes π/2,
        // where cos is 0 and sin is 1.
        hue = hue * (float) Math.PI / 50;

        ColorMatrix m = new ColorMatrix();
        
        if (hue != 0F) {
            float cosVal = (float) Math.cos(hue);
            float sinVal = (float) Math.sin(hue);
            // These luminance weights keep perceived brightness steady while the color channels
            // rotate around the gray axis; the last two rows leave alpha and the offset column
            // unchanged.
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            float[] mat = new float[] {
                    lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                    0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1 };

            m.postConcat(new ColorMatrix(mat));
        }

        return new ColorMatrixColorFilter(m);
    }
}
