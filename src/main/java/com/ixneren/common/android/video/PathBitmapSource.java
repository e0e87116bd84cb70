/*
 * Renders a Path into a new ARGB_8888 bitmap sized from the requested dimensions and a fixed
 * aspect ratio, filling and optionally stroking it with one shared Paint. The path is expected in
 * coordinates relative to the bitmap width around the origin: it is scaled by the width and moved
 * to the bitmap center. Each createBitmap call allocates a fresh bitmap; release only drops the
 * reference.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.geometry.FloatMath;

public class PathBitmapSource extends BitmapProvider {
	private int fillColor;
	private int strokeColor;
	private Path path;
	private Bitmap bitmap;
	private float aspectRatio;
	private float strokeWidth;
	private Paint paint;
	private Matrix m;
	
	public PathBitmapSource(Path path, float aspectRatio, int fillColor) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m = new Matrix();
		this.path = path;
		this.aspectRatio = aspectRatio;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
	}
	
	public PathBitmapSource(Path path, float aspectRatio, int fillColor, int strokeColor, float strokeWidth) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m = new Matrix();
		this.path = path;
		this.aspectRatio = aspectRatio;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
	}
	
	@Override
	public String getKey() {
		return "path:" + path.toString() + ":" + fillColor + ":" + strokeColor + ":" + strokeWidth;
	}

	@Override
	public Bitmap createBitmap(Context context, int width, int height) {
		int bitmapWidth = FloatMath.min(width, 2048);
		int bitmapHeight = FloatMath.min(height, 2048);
		
		// Only the width is halved before the aspect ratio fixes the other side: 1000x800 at ratio
		// 2 gives 500x250, while ratio 0.5 gives 400x800 from the unhalved height.
		bitmapWidth /= 2;
		if (aspectRatio >= 1) {
			bitmapHeight = (int)(bitmapWidth / (aspectRatio));
		} else {
			bitmapWidth = (int)(bitmapHeight * aspectRatio);
		}

		try {
			bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			
			m.reset();
			// Both axes scale by the width so the path keeps its shape; one unit equals the full
			// bitmap width, so x from -0.5 to 0.5 spans the bitmap.
			m.postScale(bitmap.getWidth(), bitmap.getWidth());
			m.postTranslate(bitmap.getWidth() * .5f, bitmap.getHeight() * .5f);

			Path path2 = new Path();
			path.transform(m, path2);
			if (fillColor != 0) {			
				paint.setStyle(Style.FILL);
				paint.setColor(fillColor);
				canvas.drawPath(path2, paint);
			}
			
			// Stroke is skipped when either its color or its width is zero; its width is also a
			// fraction of the bitmap width, e.g. 0.02 at 500 pixels draws a 10-pixel line.
			if (strokeColor != 0 && strokeWidth != 0) {
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(strokeWidth * bitmapWidth);
				paint.setColor(strokeColor);
				canvas.drawPath(path2, paint);
			}

			clearError();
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
		return aspectRatio;
	}

	@Override
	public boolean isLoaded() {
		return bitmap != null;
	}
}
