/*
 * Draws a filled play triangle or stop square centered in the view and animates between them for
 * 220 ms when the state changes. setState stamps when the transition began; onDraw rebuilds the
 * path on every draw from the time since then, stretching the right edge and rotating the shape,
 * and invalidates itself until the 220 ms have passed.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

public class PlayStopButton extends View {
	public enum ButtonState {
		PLAY, STOP
	}
	
	private Path path;
	private ButtonState state = ButtonState.PLAY;
	private int color = Color.WHITE;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix matrix = new Matrix();
	private float radius;
	/**
	 * Clock millis when the running transition began, or 0 when none is running.
	 */
	private long transitionStart=0;

	public PlayStopButton(Context context) {
		super(context);
		init(context);
	}
	
	public PlayStopButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayStopButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		path = new Path();
		setClickable(true);
		paint.setStyle(Style.FILL);
	}
	
	public ButtonState getState() {
		return state;
	}
	
	/**
	 * A change while a transition is still running cancels the animation, so the new state is
	 * drawn at once.
	 */
	public void setState(ButtonState state) {
		if (state == this.state) {
			return;
		}
		this.state = state;
		if (transitionStart !=0) {
			transitionStart=0;
		} else {
			transitionStart = System.currentTimeMillis();
		}
		
		invalidate();
	}
	
	public void setColor(int color) {
		this.color = color;
		invalidate();
	}
	
	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (w==0 || h==0) {
			return;
		}
		// Half the shape's side: 22% of the smaller dimension, combined through FloatMath.lesser
		// with 10 dp.
		radius = Math.min(w, h)*0.22f;
		radius = FloatMath.lesser(radius, DisplayUtil.dpToPx(getContext(), 10));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		
		if (width == 0 || height == 0)
	    {
	        return;
	    }
		
		float x = width / 2;
		float y = height / 2;

		float rightOffset = radius;
		float leftOffset = 0;
		float topOffset = radius;
		long now=0;
		// PLAY moves the left edge in by 0.3 radius and collapses the right edge to a point,
		// giving a triangle; STOP is a square of half-side radius.
		if (state == ButtonState.PLAY) {
			leftOffset = radius*0.3f;
			rightOffset = 0;
		}
		
		path.reset();
		path.moveTo(x-radius+leftOffset, y-topOffset);
		
		int transitionTime = -1;
		if (transitionStart != 0) {
			now = System.currentTimeMillis();
			transitionTime = (int) (now-transitionStart);
			// The right edge's half-height runs between radius and 0; 110 ms into a switch to STOP
			// it is radius/2 and the rotation is 45 degrees.
			if (transitionTime < 220) {
				if (state == ButtonState.PLAY) {
					rightOffset = Interpolation.remap(0, 220, transitionTime, radius, 0);
				} else {
					rightOffset = Interpolation.remap(0, 220, transitionTime, 0, radius);
				}
				invalidate();
			} else {
				transitionStart = 0;
			}
		}
		
		path.lineTo(x+radius, y-rightOffset);
		// Skipped at zero offset so the triangle's tip stays a single point.
		if (rightOffset != 0) {
			path.lineTo(x+radius, y+rightOffset);
		}
		path.lineTo(x-radius+leftOffset, y+radius);
		path.close();
		
		// Rotation goes from -90 to 0 degrees toward PLAY and from 0 to 90 toward STOP, around the
		// center.
		if (transitionStart != 0) {
			float angle;
			if (state == ButtonState.PLAY) {
				angle = Interpolation.remap(0, 220, transitionTime, -90, 0);
			} else {
				angle = Interpolation.remap(0, 220, transitionTime, 0, 90);
			}
			matrix.reset();
			matrix.postRotate(angle, x, y);
			path.transform(matrix);
		}
		
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}
}
