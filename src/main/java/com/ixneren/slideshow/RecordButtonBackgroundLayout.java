/*
 * Paints a red circle behind its children. The circle grows from the centre over 700 ms to cover
 * the whole view when the layout is set ACTIVE, and shrinks back over 400 ms when it is set
 * STOPPED. setState records the time of the change, and onDraw derives the animation progress from
 * it. onDraw calls invalidate each frame until the duration has passed.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.ixneren.common.geometry.Interpolation;

public class RecordButtonBackgroundLayout extends RelativeLayout {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float centerX, centerY;
	private float maxRadius;
	private BackgroundState state = BackgroundState.STOPPED;
	private long stateChangeTime;
	private static int activeDurationMs = 700;
	private static int stoppedDurationMs = 400;
	private static Interpolator interpolator = new DecelerateInterpolator();
	
	public enum BackgroundState {
		ACTIVE,
		STOPPED
	}

	public RecordButtonBackgroundLayout(Context context) {
		super(context);
		init(context);
	}

	public RecordButtonBackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RecordButtonBackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public RecordButtonBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	private void init(Context context) {
		// Layouts skip onDraw by default; without this the circle would not be painted.
		setWillNotDraw(false);
		paint.setColor(0xFFF44336);
	}

	public void setState(BackgroundState state) {
		if (this.state != state) {
			this.state = state;
			stateChangeTime = System.currentTimeMillis();
			invalidate();
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		float hw = w * 0.5f;
		float hh = h * 0.5f;
		
		// Half the diagonal, so the circle reaches the corners: a 300×400 view gives sqrt(150² +
		// 200²) = 250.
		maxRadius = (float) Math.sqrt(hw*hw + hh*hh);
		
		centerX = hw;
		centerY = hh;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		long dt  = System.currentTimeMillis() - stateChangeTime;
		int durationTime = state == BackgroundState.ACTIVE ? activeDurationMs : stoppedDurationMs;
		
		// After the animation an ACTIVE layout is filled and a STOPPED one draws nothing. Because
		// stateChangeTime starts at 0, the initial STOPPED state skips the animation.
		if (dt > durationTime) {
			if (state == BackgroundState.ACTIVE) {
				canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			}
			
		} else {
			float t = Interpolation.remap(0, durationTime, (int) dt, 0, 1);
			
			// STOPPED runs the same curve backwards, so the circle shrinks.
			if (state == BackgroundState.STOPPED) {
				t = 1f - t;
			}
			
			float radius = interpolator.getInterpolation(t) * maxRadius;

			canvas.drawCircle(centerX, centerY, radius, paint);
			
			invalidate();
		}
	}
}
