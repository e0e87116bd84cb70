/*
 * Draws a looping 1.5-second animation in which a hand rises by a quarter of the paper size and
 * then drags a centred paper sheet through one full left-right sine swing with two touch dots.
 * After the swing it sinks back down. Offsets come from the phase of animTime and are applied to
 * the hand in every phase, but to the sheet and the dots only during the swing. The hand outline
 * is parsed once from path data into a static Path shared by all instances. invalidate at the end
 * keeps frames coming.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.geometry.Interpolation;

/**
 * Shows a sheet of paper with two touch points:
 * The touch points move up, then drag the sheet left and right and back down
 */
public class OnboardAnimationGestureTwoFingerDragView extends PaperView {
	/**
	 * Parsed on the first draw and only read afterwards, because each frame transforms it into the
	 * per-instance path.
	 */
	private static Path dragPath = null;
	private Rect bounds = new Rect();
	private Path path = new Path();
	private Matrix matrix = new Matrix();

	public OnboardAnimationGestureTwoFingerDragView(Context context) {
		super(context);
	}

	public OnboardAnimationGestureTwoFingerDragView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnboardAnimationGestureTwoFingerDragView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OnboardAnimationGestureTwoFingerDragView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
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
		
		float paperSize = 0.25f * frameSize;
		float touchSize = frameSize * 0.05f;

		long activeTime = System.currentTimeMillis();
		long elapsed = activeTime - getAnimationStartTime();
		
		// A start time later than now clamps to 0, and the modulo gives a repeating 1500 ms cycle.
		long elapsedInAnimation = elapsed < 0 ? 0 : elapsed % 1500;
		
		float animTime = ((float) elapsedInAnimation) / 1500f;
		
		//first move up, then move left-right and then move down
		float xOffset = 0;
		float yOffset = 0;
		boolean showSquare = false;
		// During the first 225 ms, yOffset drops from 0.25*paperSize to 0, so the hand rises onto
		// the sheet. With paperSize 75 it starts 18.75 px low.
		if (animTime < 0.15f) {
			xOffset = 0;
			yOffset = 0.25f * paperSize * Interpolation.remap(0f, 0.15f, animTime, 1f, 0f);
		} else if (animTime > 0.85f) {
			xOffset = 0;
			yOffset = 0.25f * paperSize * Interpolation.remap(0.85f, 1f, animTime, 0f, 1f);
		} else {
			// The middle 1050 ms are remapped to 0..1 for one sine period: right, back, left,
			// back. At animTime 0.325 the remap gives 0.25, so s = 1 and xOffset = 45 px for
			// paperSize 75.
			float s = (float) Math.sin(2 * Math.PI * Interpolation.remap(0.15f, 0.85f, animTime, 0f, 1f));
			xOffset = 0.6f * paperSize * s;
			yOffset = 0f;
			showSquare = true;
		}
		
		buildPaperPath(path, paperSize);
		matrix.reset();
		matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
		// The sheet follows the hand only during the swing and stays centred while the hand rises
		// or sinks.
		if (showSquare) {
			matrix.postTranslate(xOffset, yOffset);
		}
		path.transform(matrix);
		
		canvas.drawPath(path, getPaperPaint());

		if (showSquare) {
			matrix.reset();
			matrix.postTranslate(
				bounds.exactCenterX() + xOffset,
				bounds.exactCenterY() + yOffset);

			path.reset();
			path.addCircle(0f, 0f, touchSize, Path.Direction.CCW);
			// The second dot sits up and to the right of the first, which is at the hand offset
			// itself.
			path.addCircle(+0.3f * paperSize, -0.16f * paperSize, touchSize, Path.Direction.CCW);
			path.transform(matrix);
		
			canvas.drawPath(path, getTouchPointPaint());
		}

		if (dragPath == null) {
			initDragPath();
		}
		
		matrix.reset();
		// Shifts the hand outline in unit coordinates before scaling, so it sits relative to the
		// touch point rather than with its corner at the centre.
		matrix.postTranslate(-0.28f, -0.1f);
		matrix.postScale(handMainScale, handMainScale);
		matrix.postTranslate(
				bounds.exactCenterX() + xOffset, 
				bounds.exactCenterY() + yOffset);
		dragPath.transform(matrix, path);
		
		canvas.drawPath(path, getHandFillPaint());
		canvas.drawPath(path, getStrokePaint());
		
		invalidate();
	}

	private void initDragPath() {
		// A closed hand outline in unit coordinates, about 0..1 wide and 0..1.26 tall.
		dragPath = SvgPath.parse("M 0.403 1.26 L 0.757 1.263 C 0.757 1.263 0.823 1.107 0.846 1.077 " +
				"C 0.869 1.047 0.908 0.971 0.928 0.929 C 0.948 0.887 1 0.638 0.957 0.578 " +
				"C 0.915 0.519 0.839 0.533 0.82 0.555 C 0.802 0.577 0.804 0.615 0.804 0.615 " +
				"C 0.804 0.615 0.819 0.496 0.787 0.47 C 0.755 0.444 0.731 0.431 0.688 0.44 " +
				"C 0.645 0.449 0.625 0.475 0.625 0.508 C 0.625 0.541 0.635 0.614 0.635 0.614 " +
				"C 0.635 0.614 0.597 0.104 0.546 0.037 C 0.521 0 0.467 0.002 0.445 0.031 " +
				"C 0.416 0.068 0.443 0.446 0.443 0.486 C 0.444 0.527 0.449 0.634 0.449 0.634 " +
				"C 0.449 0.634 0.429 0.367 0.416 0.281 C 0.402 0.2 0.392 0.079 0.317 0.074 " +
				"C 0.242 0.068 0.247 0.22 0.25 0.344 C 0.252 0.468 0.267 0.701 0.271 0.732 " +
				"C 0.274 0.763 0.303 0.817 0.303 0.817 C 0.303 0.817 0.16 0.626 0.114 0.617 " +
				"C 0.069 0.607 0.033 0.62 0.02 0.65 C 0.006 0.681 0 0.743 0.032 0.782 " +
				"C 0.065 0.821 0.216 0.954 0.252 1.002 C 0.288 1.05 0.402 1.254 0.402 1.254 " +
				"L 0.403 1.26 Z").toPath();
	}
	
}
