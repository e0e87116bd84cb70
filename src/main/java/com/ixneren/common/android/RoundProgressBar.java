/*
 * Draws a circular progress view. It shows a rotating gradient segment while indeterminate or at
 * zero progress, a track ring with a filled arc and centered text once progress is set, and an
 * animated cross after cancellation. onSizeChanged derives the center, the two radii and the text
 * size that onDraw and drawArc rely on. setProgressWithText converts progress into an angle and
 * starts a 120 ms sweep from the previous angle. Every animation is timed with
 * System.currentTimeMillis inside onDraw, which calls invalidate() to keep redrawing while it
 * runs. The cached gradient bitmap is dropped whenever the size or the accent color changes.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.ProgressBar;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

/**
 * A circle progress bar, that shows both indeterminated and determinated state. 
 *
 */
public class RoundProgressBar extends ProgressBar {

	private Path arcPath = new Path();
	private RectF arcBounds = new RectF();
	private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Created lazily in startCancelAnimation. Its stroke width uses the radii known at that
	 * moment.
	 */
	private Paint crossPaint = null;
	

	private int textColor = 0xff808080;
	private String text = "";
	/**
	 * Progress mapped onto 0..360 degrees. A value of 0 makes onDraw show the spinner.
	 */
	private float progressAngle = 0f;

	private float centerX, centerY;
	private float outerRadius, innerRadius;

	private boolean indeterminate = true;

	private int accentColor;
	private int highlightColor = 0x60FFFFFF; 
	
	/**
	 * animEndTime == 0 means no sweep is running, and cancelStartTime == 0 means the cancel
	 * animation has finished.
	 */
	private long animStartTime;
	private long animEndTime;
	private long cancelStartTime;

	private float animStartAngle = 0f;

	private Bitmap gradientBitmap = null;
	private Matrix bitmapMatrix = new Matrix();
	
	private boolean cancelled = false;
	
	public RoundProgressBar(Context context) {
		super(context);
		init(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		accentColor = ColorUtils.getAccentColor(context);
		arcPaint.setStyle(Paint.Style.FILL);
	}
	
	public void setTextColor(int textColor) {
		this.textColor = textColor;
        invalidate();
    }
	
	public void setAccentColor(int accentColor) {
		this.accentColor = accentColor;
		gradientBitmap = null;
		
        invalidate();
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = 0.5f * getWidth();
        centerY = 0.5f * getHeight();

        outerRadius = 0.5f * Math.min(getWidth(), getHeight());
        // The ring band is 15% of the outer radius. A 200x100 view gives outerRadius 50 and
        // innerRadius 42.5.
        innerRadius = 0.85f * outerRadius;
        
        // Text height is 60% of the inner radius but never below 14dp. With innerRadius 42.5 that
        // is 25.5 px, unless 14dp is larger.
        textPaint.setTextSize(FloatMath.max(innerRadius * 0.6f, DisplayUtil.dpToPx(getContext(), 14)));
        gradientBitmap = null;
    }
	
	@Override
    protected synchronized void onDraw(Canvas canvas) {
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		
		boolean spinning = indeterminate;
		
		// A determinate bar at zero progress still spins, so 0% never shows an empty ring.
		if (!indeterminate && progressAngle == 0) {
			spinning = true;
		}
		
		if (cancelled) {
			float crossSize = innerRadius * 0.5f;
			// The 350 ms cancel animation has two halves. In the first half a translucent disk
			// shrinks from the inner radius to 10% of it, with no cross. In the second half the
			// cross grows from 10% to full size.
			if (cancelStartTime > 0) {
				int animationDuration = 350;
				int timePassed = (int) (System.currentTimeMillis() - cancelStartTime);
				if (timePassed >= animationDuration) {
					cancelStartTime = 0;
				} else {
					float t = Interpolation.remap(0, animationDuration, timePassed, 0f, 1f);
					if (t < 0.5f) {
						float r = Interpolation.remap(0f, 0.5f, t, 1f, 0.1f);
						arcPaint.setColor(accentColor);
						arcPaint.setAlpha(80);
						canvas.drawCircle(centerX, centerY, innerRadius * r, arcPaint);
						crossSize = 0;
					} else {
						crossSize *= Interpolation.remap(0.5f, 1f, t, 0.1f, 1f);
					}
					
					invalidate();
				}
			}
			
			// A crossSize of 0 during the first half skips the lines. Once the animation ends, the
			// full cross stays.
			if (crossSize > 0) {
				canvas.drawLine(centerX - crossSize, centerY - crossSize, centerX + crossSize, centerY + crossSize, crossPaint);
				canvas.drawLine(centerX + crossSize, centerY - crossSize, centerX - crossSize, centerY + crossSize, crossPaint);
			}
		} else if (spinning) {
    		int animationDuration = 750;
    		if (gradientBitmap == null) {
    			createGradientBitmap();
    		}
    		
    		// One turn every 750 ms. The clock's remainder picks the angle, from 0 ms at 0° up to
    		// 750 ms at 360°.
    		int timeOffset = (int) (System.currentTimeMillis() % animationDuration);
    		float arcAngle = Interpolation.remap(0, animationDuration, timeOffset, 0f, 360f);
    		bitmapMatrix.reset();
    		// The bitmap center is moved to the origin, rotated, then moved to the view center.
    		// postRotate turns about the origin, so this order makes the segment spin in place.
    		bitmapMatrix.postTranslate(-0.5f * gradientBitmap.getWidth(), -0.5f * gradientBitmap.getHeight());
    		bitmapMatrix.postRotate(arcAngle);
    		bitmapMatrix.postTranslate(0.5f * getWidth(), 0.5f * getHeight());
    		
    		canvas.drawBitmap(gradientBitmap, bitmapMatrix, null);
    		invalidate();
    	} else {
	    	textPaint.setColor(textColor);
	        float textX = TextLayoutUtils.getAlignedX(centerX, centerX, TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, text);
	        float textY = TextLayoutUtils.getAlignedY(centerY, centerY, TextLayoutUtils.VerticalAlignment.CENTER, textPaint);
	        canvas.drawText(text, textX, textY, textPaint);
	        
	        float progressToDraw = this.progressAngle;
	        
	        // While the sweep runs, elapsed time 0..120 ms is remapped onto
	        // animStartAngle..progressAngle. The frame at or after animEndTime clears the sweep
	        // and shows the target angle.
	        if (animEndTime > 0) {
	        	long now = System.currentTimeMillis();
	        	if (now >= animEndTime) {
	        		animEndTime = 0;
	        	} else {
	        		progressToDraw = Interpolation.remap(0, 120, (int) (now - animStartTime), animStartAngle, progressAngle);
	        	}
	        	
	        	invalidate();
	        }
	        
	        arcPaint.setColor(accentColor);
	        arcPaint.setAlpha(40);
	        // A faint full ring (alpha 40) serves as the track.
	        drawArc(canvas, centerX, centerY, 0, 360, arcPaint);
	        
	        arcPaint.setAlpha(0xff);
	        // 270° is the top in Android's clockwise angles, so the fill grows clockwise from 12
	        // o'clock.
	        drawArc(canvas, centerX, centerY, 270, progressToDraw, arcPaint);
	        
	        // From 300° on, a 40° highlight circles the ring once per second. For example, 84 of
	        // 100 gives 302.4°.
	        if (progressAngle >= 300f) {
		        arcPaint.setColor(highlightColor);
		        float highlightAngle = Interpolation.remap(0, 1000, System.currentTimeMillis() % 1000, 0f, 360f);
		        drawArc(canvas, centerX, centerY, highlightAngle, 40, arcPaint);
		        invalidate();
	        }
    	}
    }
	
	private void drawArc(Canvas canvas, float centerX, float centerY, float startAngle, float sweepAngle, Paint paint) {
		// Sweeps of 360 or more are clamped to 359.99, so the full track and a complete bar are
		// drawn as a nearly closed band.
		if (sweepAngle >= 360f) {
			sweepAngle = 359.99f;
		}
		
    	arcPath.reset();
    	
    	arcBounds.left = centerX - outerRadius;
    	arcBounds.right = centerX + outerRadius;
    	arcBounds.top = centerY - outerRadius;
    	arcBounds.bottom = centerY + outerRadius;
    	
    	// The outer arc is drawn forward and the inner arc backward. Closing the path gives a ring
    	// sector, which the FILL style paints.
    	arcPath.arcTo(arcBounds, startAngle, sweepAngle);
    	
    	arcBounds.left = centerX - innerRadius;
    	arcBounds.right = centerX + innerRadius;
    	arcBounds.top = centerY - innerRadius;
    	arcBounds.bottom = centerY + innerRadius;
    	
    	arcPath.arcTo(arcBounds, startAngle + sweepAngle, -sweepAngle);
    	arcPath.close();
    	canvas.drawPath(arcPath, paint);
    }
	
	private void createGradientBitmap() {
		int size = Math.min(getWidth(), getHeight());
		gradientBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(gradientBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(accentColor);
		// Horizontal gradient from the accent color at alpha 0x10 on the left to the full accent
		// color on the right.
		paint.setShader(new LinearGradient(0f, 0f, size, 0f, 0x10000000 | (accentColor & 0x00FFFFFF),  accentColor, Shader.TileMode.CLAMP));
		// A 60° sector from 240° to 300°, centered in the square bitmap. onDraw rotates it.
		drawArc(c, 0.5f * size, 0.5f * size, 240f, 60f, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		if (progress == getProgress()) {
			return;
		}
		
		// Converts progress to a percentage for the label. A negative result leaves the text
		// empty.
		int percentageProgress = (int) Interpolation.remap(0, getMax(), progress, 0, 100);
		String text = percentageProgress >= 0 ? percentageProgress + "%" : "";
	    setProgressWithText(progress, text);
	}

	/**
	 * Sets the progress of the bar and the text inside the bar.
	 *  
	 * @param progress
	 * @param text
	 */
	public synchronized void setProgressWithText(int progress, String text) {
		// Nothing to do if neither the progress nor the text changes.
		if (progress == getProgress() && this.text.equals(text)) {
			return;
		}
		
		// Only a real progress change leaves indeterminate mode and restarts the 120 ms sweep from
		// the currently stored angle. A change of text alone only redraws.
		if (progress != getProgress()) {
			super.setProgress(progress);
			indeterminate = false;
			animStartAngle = progressAngle;
			animStartTime = System.currentTimeMillis();
			animEndTime = animStartTime + 120;
			progressAngle = Interpolation.remap(0, getMax(), progress, 0f, 360f);
		}
		
	    this.text = text;
	    invalidate();
	}
	
	public void setCancelled(boolean cancelled) {
		if (cancelled) {
			startCancelAnimation();
		} else {
			this.cancelled = false;
		}
	}
	
	/**
	 * Repeated calls while cancelled are ignored. setCancelled(false) clears only the flag.
	 */
	public void startCancelAnimation() {
		if (cancelled) {
			return;
		}
		cancelled = true;
		cancelStartTime = System.currentTimeMillis();
		if (crossPaint == null) {
			crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			crossPaint.setColor(accentColor);
			crossPaint.setStyle(Paint.Style.STROKE);
			crossPaint.setStrokeWidth(outerRadius - innerRadius);
		}
		invalidate();
	}
	
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Replaces ProgressBar's handling. Only the flag read by onDraw is changed.
	 */
	@Override
	public synchronized void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
		invalidate();
	}

	@Override
	@ViewDebug.ExportedProperty(category = "progress")
	public synchronized boolean isIndeterminate() {
	    return indeterminate;
	}
}
