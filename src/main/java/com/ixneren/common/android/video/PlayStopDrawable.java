/*
 * Draws a play triangle or a stop square centered in its bounds and animates between them over
 * ANIMATION_TIME milliseconds. setState records a start timestamp, and draw derives progress from
 * the clock, morphs the right edge, rotates the shape and calls invalidateSelf until the time has
 * passed. The setBounds overrides supply the size by caching radius as SIZE_RATIO of the shorter
 * side.
 */
package com.ixneren.common.android.video;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ixneren.common.geometry.Interpolation;

/**
 * A drawable with a triangle that turns into a rectangle, or a rectangle that turns into a triangle, plus animation.
 */
public class PlayStopDrawable extends Drawable {

	private static final int ANIMATION_TIME = 220;
	private static final float SIZE_RATIO = .36f;
	
	public enum PlayStopState {
		PLAY, STOP
	}

	private PlayStopState state = PlayStopState.PLAY;
	private int color = Color.WHITE;
	private float radius;
	private int alpha = 255;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();
	private Matrix matrix = new Matrix();
	/**
	 * Zero means no animation is running; any other value is the wall-clock start in milliseconds.
	 */
	private long animationStartTime = 0;

	public PlayStopDrawable() {
		paint.setStyle(Style.FILL);
	}

	public PlayStopState getPlayStopState() {
		return state;
	}

	public void setState(PlayStopState s) {
		if (s != state) {
			state = s;
			// A change during a running animation cancels it and shows the new shape at once
			// instead of restarting.
			if (animationStartTime != 0) {
				animationStartTime = 0;
				
			} else {
				animationStartTime = System.currentTimeMillis();
			}
			invalidateSelf();
		}
	}

	@Override
    public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
    public void setColorFilter(ColorFilter cf) {
	}

	@Override
    public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
    public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		// For 100x80 bounds the radius is 80 × 0.36 = 28.8, half the side of the stop square.
		radius = Math.min(right - left, bottom - top) * SIZE_RATIO;
	}

	@Override
	public void setBounds(Rect b) {
		super.setBounds(b);
		radius = Math.min(b.width(), b.height()) * SIZE_RATIO;
	}
	

	@Override
    public void draw(Canvas canvas) {
		Rect b = getBounds();
		if (b.width() == 0 || b.height() == 0) {
			return;
		}
		float cx = b.centerX();
		float cy = b.centerY();
		
		float offset = 0;
		float width = radius;
		
		int animationElapsedTime = -1;

		if (state == PlayStopState.PLAY) {
			// Play shifts the left edge right by 0.3 radius and collapses the right edge to one
			// point, giving a triangle with its tip at the center height.
			offset = radius * .3f;
			width = 0;
		}

		path.reset();
		path.moveTo(cx - radius + offset, cy - radius); // left top

		if (animationStartTime != 0) {

			animationElapsedTime = (int)(System.currentTimeMillis() - animationStartTime);
			// Once the time is over, clearing the timestamp also skips the rotation below, so the
			// final shape is drawn unrotated and no further redraw is requested.
			if (animationElapsedTime >= ANIMATION_TIME) {
				animationStartTime = 0;
			} else {
				if (state == PlayStopState.PLAY) {
					width = Interpolation.remap(0, ANIMATION_TIME, animationElapsedTime, radius, 0);
				} else {
					width = Interpolation.remap(0, ANIMATION_TIME, animationElapsedTime, 0, radius);
				}

				invalidateSelf();
			}
		}
		path.lineTo(cx + radius, cy - width); // right top
		// With zero width the right side is a single vertex, so the path has three points rather
		// than a duplicated fourth.
		if (width != 0) {
			path.lineTo(cx + radius, cy + width); // right bottom
		}
		path.lineTo(cx - radius + offset, cy + radius); // left bottom
		path.close();
		
		if (animationStartTime != 0) {
			float angle;
			if (state == PlayStopState.PLAY) {
				// Play turns from -90 to 0 degrees and stop from 0 to 90 around the center,
				// together with the edge change.
				angle = Interpolation.remap(0, ANIMATION_TIME, animationElapsedTime, -90, 0);
			} else {
				angle = Interpolation.remap(0, ANIMATION_TIME, animationElapsedTime, 0, 90);
			}
			matrix.reset();
			matrix.postRotate(angle, cx, cy);
			path.transform(matrix);
		}

		paint.setColor(color);
		paint.setAlpha(alpha);
		canvas.drawPath(path, paint);
	}

}
