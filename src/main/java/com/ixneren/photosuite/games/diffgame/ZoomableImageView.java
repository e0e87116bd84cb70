/*
 * Shows a bitmap that can be dragged and pinch-zoomed, with an optional animated zoom to a point.
 * The state is a scale plus the bitmap pixel (offsetX, offsetY) placed at the view centre.
 * buildImageMatrix turns that state into the matrix used for drawing and for coordinate mapping in
 * subclasses. Gesture callbacks change the state, and constrainToBounds keeps it in range. Touches
 * are also forwarded to an optional synchronized view.
 */
package com.ixneren.photosuite.games.diffgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.photosuite.editor.ui.MultiTouchGestureDetector;
import com.ixneren.photosuite.editor.ui.MultiTouchGestureDetector.GestureListener;

public class ZoomableImageView extends View implements GestureListener {
	private Matrix imageMatrix = new Matrix();

	private float minScale = 1;
	/**
	 * Upper zoom limit as a multiple of the fit scale.
	 */
	private float maxScale = 2.5f;
	private Bitmap bitmap = null;
	/**
	 * View pixels per bitmap pixel; it stays 0 until resetToFit runs with both a bitmap and a
	 * measured size.
	 */
	private float scale = 0f;
	private float offsetX;
	private float offsetY;
	private Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private MultiTouchGestureDetector gestureDetector;

	private Matrix tempMatrix = new Matrix();
	private float[] tempPoints = new float[4];

	private ZoomableImageView syncedView;
	
	public ZoomableImageView(Context context) {
		super(context);
		initGestures(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestures(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGestures(context);
	}

	private void initGestures(Context context) {
		gestureDetector = new MultiTouchGestureDetector(context, this);
	}

	public void setSynchronizedView(ZoomableImageView other) {
		this.syncedView = other;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		resetToFit();
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Largest scale at which the whole bitmap is visible. For example, a 1000x500 bitmap in a
	 * 500x500 view gives min(0.5, 1.0) = 0.5. Requires a bitmap.
	 */
	float getScaleFit() {
		return FloatMath.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
	}

	/**
	 * Sets the scale and offset to match the bounds view.
	 */
	public void resetToFit() {
		// Skipped until a bitmap and a laid-out size both exist; onSizeChanged calls it again once
		// the size is known.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		scale = getScaleFit();
		offsetX = bitmap.getWidth() / 2;
		offsetY = bitmap.getHeight() / 2;
		invalidate();
	}
	
	/**
	 * Returns the underlying image matrix transform. DO NOT MODIFY THE RETURNED MATRIX.
	 */
	Matrix getImageMatrix() {
		// Each call rebuilds the shared tempMatrix, so a later call overwrites the matrix an
		// earlier caller still holds.
		buildImageMatrix(tempMatrix);
		return tempMatrix;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (bitmap == null || w == 0 || h == 0) {
			return;
		}
		resetToFit();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}

		// The animation lasts 200 ms. Each frame requests another until the fraction reaches 1,
		// then interpolates from the start values to the targets; at 100 ms the values are
		// halfway.
		if (animStartTime  != 0){
			long now = System.currentTimeMillis();
			int elapsed = (int)(now - animStartTime);
			float fraction = elapsed/200f;
			if ( fraction >= 1){
				animStartTime = 0;
				fraction = 1;
			} else{
				invalidate();
			}
			
			scale = Interpolation.remap(0, 1, fraction, startScale, targetScale);
			offsetX = Interpolation.remap(0, 1, fraction, startX, targetX);
			offsetY = Interpolation.remap(0, 1, fraction, startY, targetY);
			constrainToBounds();
		}
		
		buildImageMatrix(imageMatrix);
		canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
	}

	/**
	 * A bitmap pixel p lands at (p - offset) * scale + viewSize / 2, which puts the offset pixel
	 * at the view centre.
	 */
	private void buildImageMatrix(Matrix matrix) {
		matrix.reset();
		matrix.postTranslate(-offsetX, -offsetY);
		matrix.postScale(scale, scale);
		matrix.postTranslate(getWidth() / 2, getHeight() / 2);
	}
	
	/**
	 * Feeds the detector directly rather than calling onTouchEvent, so linking two views to each
	 * other does not bounce events back.
	 */
	public void handleTouch(MotionEvent motionEvent) {
		gestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (syncedView != null) {
			syncedView.handleTouch(motionEvent);
		}
		return gestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public boolean onTouchDown(MultiTouchGestureDetector mtgd, MotionEvent motionEvent) {
		return false;
	}

	@Override
	public void onGestureStart(MultiTouchGestureDetector mtgd, float x, float y) {
	}

	@Override
	public void onGestureEnd(MultiTouchGestureDetector mtgd) {
	}

	@Override
	public void onDrag(MultiTouchGestureDetector mtgd, float dx, float dy) {
		if (bitmap == null) {
			return;
		}
		// Any drag or pinch cancels a running zoom animation, so the next frame does not overwrite
		// the gesture.
		animStartTime = 0;
		
		// Converts finger movement into bitmap pixels; at scale 2, a 100px drag moves the centre
		// 50 bitmap pixels the opposite way.
		offsetX -= dx / scale;
		offsetY -= dy / scale;
		constrainToBounds();
		invalidate();
	}

	@Override
	public void onScaleRotateStart(MultiTouchGestureDetector mtgd) {
	}

	@Override
	public void onScaleRotate(MultiTouchGestureDetector mtgd, float scaleDiff, float centerX,
			float centerY, float rotation) {
		if (bitmap == null) {
			return;
		}
		animStartTime = 0;
		
		scale *= scaleDiff;
		float scaleFit = getScaleFit();
		// Limited to between fit and maxScale times fit; for example, fit 0.5 with maxScale 2.5
		// allows up to 1.25.
		scale = Interpolation.clamp(scale, scaleFit, maxScale * scaleFit);

		constrainToBounds();
		
		invalidate();
	}

	@Override
	public void onScaleRotateEnd(MultiTouchGestureDetector mtgd) {
	}

	private void constrainToBounds() {
		float scaleFit = getScaleFit();
		
		if (scale <= scaleFit) {
			scale = scaleFit;
			offsetX = bitmap.getWidth() / 2;
			offsetY = bitmap.getHeight() / 2;
		} else {
			// The bitmap corners are mapped to view pixels and each axis is corrected. The image
			// is centred if it is smaller than the view; otherwise an edge gap is closed. For
			// example, left at 30px with scale 2 adds 15 to offsetX.
			buildImageMatrix(imageMatrix);
			tempPoints[0] = 0f;
			tempPoints[1] = 0f;
			tempPoints[2] = bitmap.getWidth();
			tempPoints[3] = bitmap.getHeight();
			imageMatrix.mapPoints(tempPoints);
			
			float left = tempPoints[0];
			float top = tempPoints[1];
			float right = tempPoints[2];
			float bottom = tempPoints[3];
			
			if (right - left < getWidth()) {
				offsetX = bitmap.getWidth() / 2;
			} else if (left > 0) {
				offsetX += left / scale;
			} else if (right < getWidth()) {
				offsetX -= (getWidth() - right) / scale;
			}

			if (bottom - top < getHeight()) {
				offsetY = bitmap.getHeight() / 2;
			} else if (top > 0) {
				offsetY += top / scale;
			} else if (bottom < getHeight()) {
				offsetY -= (getHeight() - bottom) / scale;
			}
		}
	}

	private float startScale;
	private float startX;
	private float startY;
	private float targetScale;
	private float targetX;
	private float targetY;
	private long animStartTime = 0;
	
	// x and y are fractions of the bitmap size, scale is relative to the fit scale
	public void animateZoomTo(float x, float y, float scale) {
		// Starts from the current state, even mid-animation. The target offsets are in bitmap
		// pixels (x 0.3 on a 1000-wide bitmap gives 300), and onDraw advances the animation frame
		// by frame.
		startScale = this.scale;
		targetScale = getScaleFit() * scale;
		
		startX = offsetX;
		startY = offsetY;
		targetX = x * bitmap.getWidth();
		targetY = y * bitmap.getHeight();
		
		animStartTime = System.currentTimeMillis();
		invalidate();
	}

}
