/*
 * Draws one bitmap under a time-based interpolation of position, rotation, uniform scale, alpha
 * and an optional 3D Y rotation. The constructor fixes the start time and duration, the setters
 * set the from/to values, and draw, called each frame with the current time, maps the time to a
 * 0..1 progress through getProgress and interpolates each property with lerp. Before startTime
 * nothing is drawn; after the end the final state is drawn again.
 */
package com.ixneren.common.android;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapTransformAnimation {
	
	private float rotationFrom;
	private float rotationTo;
	private float alphaFrom;
	private float alphaTo;
	private float fromX;
	private float toX;
	private float fromY;
	private float toY;
	private float scaleXFrom;
	private float scaleXTo;
	private float scaleYFrom;
	private float scaleYTo;
	private float pivotX;
	private float pivotY;
	private long startTime;
	private long endTime;
	private int duration;
	private float rotateYFrom;
	private float rotateYTo;

	private Bitmap bitmap;
	/**
	 * These static objects are shared by every instance and are reset or overwritten on each draw,
	 * so draws must not run concurrently.
	 */
	private static Paint paint = new Paint();
	private static Camera camera = new Camera();
	private static Matrix cameraMatrix = new Matrix();
	private static Matrix drawMatrix = new Matrix();
	
	public BitmapTransformAnimation(Bitmap bitmap, long startTime, int duration) {
		this.bitmap = bitmap;
		this.startTime = startTime;
		this.duration = duration;
		this.endTime = startTime + duration;
		
		// Rotation and scale act around the bitmap center, and the translation places that center;
		// with no translation set, the center sits at canvas origin.
		pivotX = bitmap.getWidth() * 0.5f;
		pivotY = bitmap.getHeight() * 0.5f;
		
		// Scale and alpha start at 1, so properties that are never set leave the bitmap unchanged.
		scaleXFrom = 1;
		scaleXTo = 1;
		scaleYFrom = 1;
		scaleYTo = 1;
		alphaFrom = 1;
		alphaTo = 1;
	}
	
	public void setTranslation(float fromX, float fromY, float toX, float toY) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}
	
	public void setScale(float fromScale, float toScale) {
		scaleXFrom = fromScale;
		scaleXTo = toScale;
		scaleYFrom = fromScale;
		scaleYTo = toScale;
	}
	
	public void setRotation(float fromRotation, float toRotation) {
		this.rotationFrom = fromRotation;
		this.rotationTo = toRotation;
	}
	
	public void draw(Canvas canvas, long globalTime) {
		if (globalTime < startTime) {
			return;
		}
		
		float progress = getProgress(globalTime);
		float x = lerp(fromX, toX, progress);
		float y = lerp(fromY, toY, progress);
		float sx = lerp(scaleXFrom, scaleXTo, progress);
		float sy = lerp(scaleYFrom, scaleYTo, progress);
		float alpha = lerp(alphaFrom, alphaTo, progress);
		float rotation = lerp(rotationFrom, rotationTo, progress);
		
		drawMatrix.reset();


		// The order matters: move the pivot to the origin, rotate, scale, apply the camera's Y
		// rotation, then translate to (x, y).
		drawMatrix.postTranslate(-pivotX, -pivotY);
		drawMatrix.postRotate(rotation);
		drawMatrix.postScale(sx, sy);
		
		if (rotateYFrom != 0 || rotateYTo != 0) {
			float rotation3d = lerp(rotateYFrom, rotateYTo, progress);
			camera.save();
			camera.rotateY(rotation3d);
			camera.getMatrix(cameraMatrix);
			camera.restore();
			drawMatrix.postConcat(cameraMatrix);
		}
		
		drawMatrix.postTranslate(x, y);
		
		// Example: alpha 0.5 gives paint alpha 127.
		paint.setAlpha((int)(alpha * 255));
		
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, drawMatrix, paint);
		}
	}
	
	/**
	 * Example: start 1000, duration 500, time 1250 gives 0.5; time 2000 clamps to 1.
	 */
	public final float getProgress(long globalTime) {
		return Math.min(1.0f, Math.max(0, (float)(globalTime-startTime)/duration));
	}
	
	private final float lerp(float from, float to, float fraction) {
		return from + fraction * (to - from);
	}
}
