package com.ixneren.photosuite.editor.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

/**
 * A draggable circle that belongs to an EditTool. The sizes and paint are static, so all handles
 * share them.
 */
public class TouchHandle {
	private static int dragThreshold;

    private static int maxRadius;
    private static int minRadius;
	
	private float centerX, centerY;                  // Position of the circle
	private float hitRadius;                         // How far away from the center is considered a hit
	private float radius;	                         // How big the circle is when being dragged
	private float restRadius;                        // How big the circle is when not being dragged
    private int outerColor;                          // The color of the outline of the handle, or 0 for no outline
    private int innerColor;                          // The color of the inside of the handle. 

	private EditTool tool;
	
	private float downCenterX, downCenterY;          // Where was the center of the circle when drag started
	private float touchOffsetX, touchOffsetY;        // Where did the user drag from
    
    private boolean dragging;                        // Is the circle being dragged right now
    private long animationStartTime;                 // When the circle should start animating radius, zero if no animation

    private boolean enabled;                         // Whether this handle should receive events
    
    private static Paint circlePaint;
    
    private static int startRadius;
    private static int animationDuration;
	
    /**
     * The hit area is a square extending hitRadius on each side of the center, not a circle.
     * Example: with hitRadius 30, a touch 30 px right and 30 px down still counts.
     */
    private boolean isInside(float x, float y) {
        return FloatMath.abs(x-centerX) <= hitRadius && FloatMath.abs(y-centerY) <= hitRadius;
    }

	/**
	 * Claims a gesture only when ACTION_DOWN lands inside the hit area. After that it consumes
	 * every event until UP or CANCEL, wherever the finger moves. A disabled handle never consumes.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		
		int action = event.getActionMasked();
		float touchX = event.getX();
		float touchY = event.getY();
		
		if (action == MotionEvent.ACTION_DOWN) {
			if (isInside(touchX, touchY)) {
                dragging = true;
                downCenterX = centerX;
                downCenterY = centerY;
                // Storing the grab offset keeps the touch point fixed relative to the center, so
                // the circle does not jump under the finger on the first move.
                touchOffsetX = touchX - centerX;
                touchOffsetY = touchY - centerY;
                
                animationStartTime = System.currentTimeMillis();
                tool.invalidateHost();
                tool.onHandleAdded(this);
                return true;
			} else {
		    	return false;
			}
		} else if (dragging) {
            switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                tool.onHandleRemoved(this);
                // Restarting the clock makes draw animate the radius back down to restRadius.
                animationStartTime = System.currentTimeMillis();
                tool.invalidateHost();
                break;
            case MotionEvent.ACTION_MOVE:
                float prevX = centerX;
                float prevY = centerY;
                centerX = touchX - touchOffsetX;
                centerY = touchY - touchOffsetY;
                // The old center is passed along with the new one, so the tool sees both the start
                // of the drag and this step.
                tool.onHandleDragged(this, downCenterX, downCenterY, prevX, prevY);
                tool.invalidateHost();
                break;
            default:
                break;
            }
            return true;
		}
		return false;
	}
	
	/** Draw this handle onto a canvas */
	void draw(Canvas canvas) {
		if (!enabled) {
			return;
		}
		
		float radiusToDraw;
		// Compute the animation of handle radius, animation starts at animationStartTime
		if (dragging) {
			radiusToDraw = radius;
		} else {
			radiusToDraw = restRadius;
		}
		
		// For 150 ms after a press or release, the radius moves between restRadius and radius.
		// Example: 75 ms into a press with rest 10 and radius 30 draws 20. Each frame requests
		// another redraw until the time is up, then the clock is cleared.
		if (animationStartTime > 0) {
            int elapsed = (int) (System.currentTimeMillis() - animationStartTime);
            if (elapsed < 150) {
                if (dragging) {
                    radiusToDraw = Interpolation.remap(0.0f, 150.0f, elapsed, restRadius, radius);
                } else {
                    radiusToDraw = Interpolation.remap(0.0f, 150.0f, elapsed, radius, radiusToDraw);
                }
                tool.invalidateHost();
            } else {
                animationStartTime = 0;
            }
		}

		  // The full-radius outline is drawn only while the inner circle is smaller, and never
		  // when outerColor is 0.
		  if (radiusToDraw < radius && outerColor != 0) {
	            circlePaint.setColor(outerColor);
		    canvas.drawCircle(centerX, centerY, radius, circlePaint);
		  }

		    circlePaint.setColor(innerColor);
		    canvas.drawCircle(centerX, centerY, radiusToDraw, circlePaint);
	}
}
