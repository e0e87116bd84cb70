/*
 * Draws a bitmap from a BitmapProvider as an animated layer, centring it on its midpoint and
 * fitting it to the canvas width before the base transforms run.
 */
package com.ixneren.common.android.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapLayer extends AnimatedLayer {
	/**
	 * Shared by every BitmapLayer; alpha and filtering are set again before each draw.
	 */
	private static Paint paint = new Paint();
	private BitmapProvider source;
	
	protected BitmapLayer(BitmapProvider source, int startMs, int endMs) {
		super(startMs, endMs);
		this.source = source;
	}
	
	public static BitmapLayer create(BitmapProvider source, int startMs, int duration){
		return new BitmapLayer(source, startMs, startMs+duration);
	}

	public BitmapProvider getSource(){
		return source;
	}

	@Override
	protected void drawContent(Canvas canvas, float progress, Matrix transformationMatrix, float alpha, boolean highQuality) {
		if (source == null) {
			return;
		}
		
		Bitmap bitmap = source.getBitmap();
		if (bitmap == null) {
			return;
		}
		
		// Alpha 0..1 becomes 0..255 by truncation: 0.5 gives 127.
		paint.setAlpha((int) (alpha * 255));
		paint.setFilterBitmap(highQuality);
		
		canvas.drawBitmap(bitmap, transformationMatrix, paint);
	}

	@Override
	protected void applyPivot(Matrix matrix) {
		Bitmap bitmap = source.getBitmap();
		if (bitmap == null) {
			return;
		}
		// Moves the bitmap centre to the origin; a 200x100 bitmap is shifted by (-100, -50). A
		// null bitmap leaves the matrix unchanged.
		matrix.postTranslate(bitmap.getWidth() * -0.5f, bitmap.getHeight() * -0.5f);
	}

	@Override
	protected void applyScale(Canvas canvas, Matrix matrix) {
		Bitmap bitmap = source.getBitmap();
		if (bitmap == null) {
			return;
		}
		
		// scale from 1:1 to [0,0,1,1]
		float scale = canvas.getWidth() / (float)bitmap.getWidth();
		// A layer scale of 1 makes the bitmap span the canvas width: a 1080-wide canvas over a
		// 540-wide bitmap gives 2, and the height uses the same factor to keep proportions.
		matrix.postScale(scale, scale);
	}

}
