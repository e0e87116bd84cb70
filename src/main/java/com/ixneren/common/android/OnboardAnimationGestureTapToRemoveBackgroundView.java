/*
 * Draws a looping two-second animation in which a hand moves in from the lower left, shows a touch
 * dot while tapping, and a blue rectangle behind a grey figure then shrinks down to nothing. After
 * that the hand moves back out while the rectangle fades in again. The figure, the hand outline
 * and the rectangle's unit bounds are static, built lazily on the first draw and shared by all
 * instances. onDraw chooses the phase from animTime, scales the unit shapes by the shorter view
 * side, and calls invalidate to keep animating.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Rect2;

/**
 * Shows a figure over a background rectangle; a tap removes the background
 */
public class OnboardAnimationGestureTapToRemoveBackgroundView extends PaperView {
	/**
	 * Static shapes in unit coordinates are shared by every instance. They are only read after
	 * creation, because each draw transforms them into the per-instance path.
	 */
	private static Path fingerPath = null;
	private static Path dragPath = null;
	private Rect bounds = new Rect();
	private Path path = new Path();
	private Matrix matrix = new Matrix();
	/**
	 * One paint serves both the rectangle and the figure. Each setColor also resets its alpha,
	 * because both colours carry full alpha.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Only valid after initShapes has run, which the fingerPath null check guarantees.
	 */
	private static Rect2 rangeBounds = new Rect2();
	
	public OnboardAnimationGestureTapToRemoveBackgroundView(Context context) {
		super(context);
		initPaint(context);
	}

	public OnboardAnimationGestureTapToRemoveBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public OnboardAnimationGestureTapToRemoveBackgroundView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OnboardAnimationGestureTapToRemoveBackgroundView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaint(context);
	}

	private void initPaint(Context context) {
		paint.setStyle(Paint.Style.FILL);		
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (w == 0 || h == 0) { //illegal size
			return;
		}
		
		bounds.top = 0;
		bounds.left = 0;
		bounds.bottom = h;
		bounds.right = w;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float frameSize = Math.min(bounds.width(), bounds.height());
		float handMainScale = frameSize * 0.36f;
		
		float touchSize = frameSize * 0.05f;

		if (fingerPath == null) {
			initShapes();
		}

		long activeTime = System.currentTimeMillis();
		long elapsed = activeTime - getAnimationStartTime();
		
		long elapsedInAnimation = elapsed < 0 ? 0 : elapsed % 2000;
		
		float animTime = ((float) elapsedInAnimation) / 2000f;
		
		//finger moving in from the lower left, tapping, and moving back
		
		float xOffset1 = -0.4f * frameSize;
		float xOffset2 = -0.18f * frameSize;
		float yOffset1 = 0.15f * frameSize;
		float yOffset2 = -0.4f * frameSize;
		
		// During the tap and removal phases the hand rests at the second offset, above and left of
		// the centre.
		float xOffset = xOffset2;
		float yOffset = yOffset2;
		float fingerOpacity = 0;
		float rangeRemoveFraction = 0;
		
		boolean showTouchPoint = false;
		// Phases of the 2000 ms cycle: move in during 0–600 ms, tap dot during 600–800 ms, removal
		// during 800–1600 ms, and move out with fade-in during 1600–2000 ms.
		if (animTime <= 0.3f ) {
			xOffset = Interpolation.remap(0f, 0.3f, animTime, xOffset1, xOffset2);
			yOffset = Interpolation.remap(0f, 0.3f, animTime, yOffset1, yOffset2);

			fingerOpacity = 255;
			rangeRemoveFraction = 1f;
		} else if (animTime <= 0.4f) {
			showTouchPoint = true;
			fingerOpacity = 255;
			rangeRemoveFraction = 1f;
		} else if (animTime <= 0.8f) {
			fingerOpacity = 255;
			// Runs from 1 down to -0.2, reaching 0 at animTime ≈ 0.733 (about 1467 ms). The
			// rectangle then stays hidden for the rest of this phase.
			rangeRemoveFraction = Interpolation.remap(0.4f, 0.8f, animTime, 1f, -0.2f);
		} else {
			xOffset = Interpolation.remap(0.8f, 1f, animTime, xOffset2, xOffset1);
			yOffset = Interpolation.remap(0.8f, 1f, animTime, yOffset2, yOffset1);
			// Used only as the rectangle's alpha while it fades in: at animTime 0.9 this gives
			// 127.
			fingerOpacity = (int) Interpolation.remap(0.8f, 1f, animTime, 0, 255);
			rangeRemoveFraction = 1f;
		}
		
		
		matrix.reset();
		matrix.postScale(frameSize, frameSize);
		matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());

		if (rangeRemoveFraction > 0) {
			// Fraction 1 puts fromY at the top, giving the full rectangle, and fraction 0.5 puts
			// it halfway. The rectangle shrinks toward its bottom edge.
			float fromY = Interpolation.remap(1f, 0f, rangeRemoveFraction, rangeBounds.top, rangeBounds.bottom);

			path.reset();
			path.addRect(rangeBounds.left, fromY, rangeBounds.right, rangeBounds.bottom, Path.Direction.CCW);
			paint.setColor(0xFF355984);
			// Alpha is set after setColor, because setColor would overwrite it.
			if (fingerOpacity < 255) {
				paint.setAlpha((int) fingerOpacity);
			}
			path.transform(matrix);
			canvas.drawPath(path, paint);
		}

		// Writing into path leaves the shared static fingerPath untouched.
		fingerPath.transform(matrix, path);
		// This setColor also restores full alpha after a faded rectangle.
		paint.setColor(0xFF808080);
		canvas.drawPath(path, paint);
		
		if (showTouchPoint) {
			matrix.reset();
			matrix.postTranslate(
				bounds.exactCenterX() + xOffset,
				bounds.exactCenterY() + yOffset);

			path.reset();
			path.addCircle(0f, 0f, touchSize, Path.Direction.CCW);
			path.transform(matrix);
		
			canvas.drawPath(path, getTouchPointPaint());
		}

		if (dragPath == null) {
			dragPath = OnboardAnimationGestureDragView.createHandPath();
		}
		
		matrix.reset();
		// Shifts the hand outline by -0.28 in its unit coordinates before scaling, then places it
		// at the centre plus the animated offset.
		matrix.postTranslate(-0.28f, 0f);
		matrix.postScale(handMainScale, handMainScale);
		matrix.postTranslate(
				bounds.exactCenterX() + xOffset, 
				bounds.exactCenterY() + yOffset);
		dragPath.transform(matrix, path);
		
		canvas.drawPath(path, getHandFillPaint());
		canvas.drawPath(path, getStrokePaint());
		
		invalidate();
	}

	private void initShapes() {
		fingerPath = new Path();
		// Head circle of radius 0.16 centred at y = -0.2, with a shoulder curve from x = -0.3 to
		// 0.3 that rises to y ≈ 0. rangeBounds covers x -0.3..0.3 and y -0.5..0.1, from above the
		// head down to the shoulder line.
		fingerPath.addCircle(0f, -0.19999999f, 0.16f, Path.Direction.CCW);
		fingerPath.moveTo(-0.3f, 0.100000024f);
		fingerPath.quadTo(-0.15f, 2.2351742e-08f, 0f, 2.2351742e-08f);
		fingerPath.quadTo(0.15f, 2.2351742e-08f, 0.3f, 0.100000024f);
		fingerPath.close();
		
		rangeBounds.set(-0.3f, -0.5f, 0.3f, 0.100000024f);
	}
	
}
