/*
 * Renders one line of text centered over an optional translucent background into a bitmap. Its
 * size, text size and aspect ratio all follow from the requested width and two ratios.
 * createBitmap builds the bitmap once and caches it until release. The setters return this for
 * chaining and should run before the first getKey or createBitmap, since both results are kept.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;

public class TextBitmapSource extends BitmapProvider {
	
	private Bitmap bitmap = null;
	private String text;
	private float widthRatio;
	private float heightRatio;
	private int backgroundColor = 0x60000000;
	private int textColor  = 0xFFFFFFFF;
	private String cacheKey = null;
	private float textSizeRatio = 0.05f;
	
	public TextBitmapSource(String text, float widthRatio, float heightRatio) {
		this.text = text;
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}
		
	public TextBitmapSource setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		return this;
	}
	
	public TextBitmapSource setTextSizeRatio(float textSizeRatio) {
		this.textSizeRatio = textSizeRatio;
		return this;
	}

	@Override
	public String getKey() {
		if (cacheKey == null) {
			// The key is built on first use from every input that affects the pixels.
			cacheKey = "smtext/" + text + "/" + widthRatio +"," + heightRatio+ "," + backgroundColor + "," + textColor + "," + textSizeRatio;
		}
		return cacheKey;
	}
	
	@Override
	public Bitmap createBitmap(Context context, int width, int height) {
		if (bitmap != null) {
			return bitmap;
		}
		try {
			// both dimensions are relative to the requested width
			int bitmapWidth = (int)(width * widthRatio);
			// For width 1000 with ratios 0.5 and 0.1 the bitmap is 500x100, matching the 5:1 ratio
			// getAspectRatio reports.
			int bitmapHeight = (int)(width * heightRatio);
			
			bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			
			if (backgroundColor != 0) {
				paint.setColor(backgroundColor);
				canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, paint);
			}
			// Text size scales with the bitmap width: the default 0.05 at 500 pixels gives
			// 25-pixel text.
			paint.setTextSize(textSizeRatio * bitmapWidth);
			paint.setColor(textColor);
			
			float x = TextLayoutUtils.getAlignedX(0, bitmapWidth, TextLayoutUtils.HorizontalAlignment.CENTER, paint, text);
			float y = TextLayoutUtils.getAlignedY(0, bitmapHeight, TextLayoutUtils.VerticalAlignment.CENTER, paint);
			
			canvas.drawText(text, x, y, paint);			
		} catch (OutOfMemoryError e) {
			setError(ImageLoadError.OUT_OF_MEMORY);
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
		return widthRatio / heightRatio;
	}
	
	@Override
	public boolean isLoaded() {
		return bitmap != null;
	}
}
