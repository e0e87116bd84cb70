/*
 * Draws a download-style icon that changes with SaveState. setState records when the state
 * changed, and onDraw animates from that time. SAVING spins an arc over the arrow. SAVED and ERROR
 * grow a filled circle or triangle over 220 ms, then add a white check or exclamation mark, after
 * which stateChangeTime goes back to 0. onSizeChanged builds the three icon paths from unit-sized
 * SVG strings scaled to the button diameter, and onDraw copies each one and moves it to the view
 * center every frame.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

/**
 * A save button (aka download) button, that is animated between states (normal download, saving, saved, error)
 */
public class SaveButton extends View {
	public enum SaveState {
		SAVE, SAVING, SAVED, ERROR, 
	};
	
	private SaveState state = SaveState.SAVE;
	
	private int color = 0xff888888;
	
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private Path savePath,
		checkPath,
		errorPath;
	
	private Path drawPath = new Path();
	
	private Matrix matrix = new Matrix();
	private RectF rectF = new RectF();
	private float radius;
	private float strokeWidth;
	private float circleRadius;
	private int savingColor;
	
	/**
	 * 0 means no state-change animation is pending. The SAVED and ERROR branches reset it once
	 * their growth ends.
	 */
	private long stateChangeTime = 0;
	
	public SaveButton(Context context) {
		super(context);
		init(context);
	}
	
	public SaveButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SaveButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		strokePaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStyle(Paint.Style.FILL);
		
		savingColor = ColorUtils.getAccentColor(getContext());
	}
	
	public SaveState getState() {
		return state;
	}
	
	/**
	 * Setting the same state again is ignored, so a running animation is not restarted.
	 */
	public void setState(SaveState newState) {
		if (newState == state) {
			return;
		}
		state = newState;
		stateChangeTime = System.currentTimeMillis();
		invalidate();
	}
	
	public void setColor(int color) {
		this.color = color;
		invalidate();
	}
	
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
       
        if (w == 0 || h == 0) {
        	return;
        }
        
        radius = Math.min(w, h) * 0.5f;
        // The radius is half the smaller side, capped at 48dp. A 200x120 view gives 60 px unless
        // 48dp is smaller.
        radius = FloatMath.lesser(radius, DisplayUtil.dpToPx(getContext(), 48));
        
        String saveSvgString = "M 0 -.25 L 0 .125 M -.18 -.04 L 0 .125 L .18 -.04 M -.33 .28 L .33 .28";
        // The SVG coordinates are centered on (0,0), and scaling by the diameter sizes them. With
        // radius 50, the bottom bar of the arrow spans x from -33 to 33.
        savePath = SvgPath.parse(saveSvgString).scale(2f * radius).toPath();
        String checkSvgString = "M -.26 -.03 L -.08 .135 L .25 -.2";
        checkPath = SvgPath.parse(checkSvgString).scale(2f * radius).toPath();
        String errorSvgString = "M 0 -.1 L 0 0.08 M 0 .14 L 0 .2";
        errorPath = SvgPath.parse(errorSvgString).scale(2f * radius).toPath();

        strokeWidth = radius * 0.12f;
        strokePaint.setStrokeWidth(strokeWidth);
        
        // Radius of the filled circle in the SAVED state.
        circleRadius = radius * 0.833f;
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
            return;
		}
		

		float cx = w / 2;
		float cy = h / 2;

		long now = System.currentTimeMillis();
		// The arrow is also drawn while a SAVED or ERROR growth is running, so it stays visible
		// beneath the growing shape until stateChangeTime is cleared.
		if (state == SaveState.SAVE || state == SaveState.SAVING || stateChangeTime > 0) {
			strokePaint.setColor(color);
			drawPath.set(savePath);
			matrix.reset();
			matrix.postTranslate(cx, cy);
			drawPath.transform(matrix);
			canvas.drawPath(drawPath, strokePaint);
		}
		
		if (state == SaveState.SAVING) {
			int animationTime = 1000;
			// Time since the change, wrapped to one second. For example, 1250 ms gives 250, which
			// maps to a start angle of 90°.
			int time = (int) (now - stateChangeTime) % animationTime;
			float startAngle = Interpolation.remap(0, animationTime, time, 0f, 360f);
			// The start angle turns once per second. The sweep goes from 30 to 120 degrees and
			// back, since startAngle/2 covers 0 to 180.
			float arcAngle = 30f + 90f * (float)Math.sin(Math.toRadians(startAngle / 2f));
			drawPath.reset();
	    	// The arc is inset by one stroke width so its stroke stays inside the view.
	    	float arcRadius = radius - strokeWidth;
	    	rectF.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
	    	drawPath.arcTo(rectF, startAngle, arcAngle);
	    	strokePaint.setColor(savingColor);
	    	canvas.drawPath(drawPath, strokePaint);
	    	invalidate();
		}
		
		if (state == SaveState.SAVED) {
			float fillScale = 1f;
			if (stateChangeTime > 0) {
				int animationTime = 220;
				int timePast = (int) (now - stateChangeTime);
				if (timePast < animationTime) {
					// The fill grows from 20% of its size at the state change to full size at 220
					// ms.
					fillScale = Interpolation.remap(0f, animationTime, timePast, 0.2f, 1f);
				} else {
					stateChangeTime = 0;
				}
				invalidate();
			}
			
			fillPaint.setColor(color);
			canvas.drawCircle(cx, cy, fillScale * circleRadius, fillPaint);
			
			// The check appears only once the disk is above 80% of its size, so it never shows on
			// a tiny disk.
			if (fillScale > 0.8f) {
				strokePaint.setColor(0xffffffff);
				drawPath.set(checkPath);
				matrix.reset();
				matrix.postTranslate(cx, cy);
				drawPath.transform(matrix);
				canvas.drawPath(drawPath, strokePaint);
			}
		}
		
		if (state == SaveState.ERROR) {
			float fillScale = 1f;
			if (stateChangeTime > 0) {
				int animationTime = 220;
				int timePast = (int) (now - stateChangeTime);
				if (timePast < animationTime) {
					fillScale = Interpolation.remap(0f, animationTime, timePast, 0.2f, 1f);
				} else {
					stateChangeTime = 0;
				}
				invalidate();
			}
			
			fillPaint.setColor(color);
			drawPath.reset();
			// Triangle vertices scale with fillScale, so the triangle grows from the center like
			// the SAVED circle.
			drawPath.moveTo(cx, cy - fillScale * circleRadius * 0.9f);
			drawPath.lineTo(cx - fillScale * circleRadius * 0.96f, cy + fillScale * circleRadius * 0.8f);
			drawPath.lineTo(cx + fillScale * circleRadius * 0.96f, cy + fillScale * circleRadius * 0.8f);
			drawPath.close();

			canvas.drawPath(drawPath, fillPaint);

			// The exclamation mark waits until the triangle passes 80%, matching the check in
			// SAVED.
			if (fillScale > 0.8f) {
				strokePaint.setColor(0xffffffff);
				drawPath.set(errorPath);
				matrix.reset();
				matrix.postTranslate(cx, cy);
				drawPath.transform(matrix);
				canvas.drawPath(drawPath, strokePaint);
			}
		}
	}
}
