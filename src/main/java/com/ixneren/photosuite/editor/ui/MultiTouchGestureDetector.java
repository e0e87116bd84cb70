/*
 * Turns raw touch events into drag and scale/rotate callbacks for one or two fingers. onTouchEvent
 * tracks a primary and an optional secondary pointer id and calls updateGesture, which compares
 * current positions with a saved baseline and sets gestureMode: 0 none yet, 1 one-finger drag, 2
 * two-finger drag, 3 scale/rotate. endGesture sends the end callback matching the running mode and
 * resets it to 0. The listener's onTouchDown gets the raw events of a touch that stays on one
 * finger, plus a synthetic cancel when a second finger lands.
 */
package com.ixneren.photosuite.editor.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.LineSegment;

/**
 * Detects drag and scale/rotate gestures on one or two fingers.
 */
public class MultiTouchGestureDetector {
  private GestureListener listener;

  /**
   * Baseline positions; they advance to the current positions only when an event reported or
   * started a gesture, so movements below a slop add up across events.
   */
  private float prevX, prevY;
  private float secondPrevX, secondPrevY;
  private float currX, currY;
  private float secondCurX, secondCurY;

  private float touchSlop;
  private float scaleSlop;
  private float lastSpan;
  private float angleThreshold = 2f;
  
  /**
   * While false, computeRotation returns 0, so only a change in finger span can start
   * scale/rotate.
   */
  private boolean rotationEnabled = false;

  private int gestureMode = 0;
  private int primaryPointerId = -1;
  private int secondaryPointerId = -1;

  /**
   * Becomes false once a second finger lands and stays so until the touch ends; the listener then
   * no longer gets the moves or the final up.
   */
  private boolean singleTouch = true;
  

  public MultiTouchGestureDetector(Context context, GestureListener listener) {
    this.listener = listener;
    
    float density = context.getResources().getDisplayMetrics().density;

    // Slops scale with screen density; at density 2 a drag starts after 24 px and a span change
    // must exceed 48 px.
    touchSlop = 12 * density;
    scaleSlop = 24 * density;
  }

  public boolean onTouchEvent(MotionEvent event) {
    
    boolean updated = false;
    
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN: {
      // Decodes the pointer index from the action bits; for a plain down this is index 0.
      primaryPointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
      secondaryPointerId = -1;
      
      int pointerIndex = event.findPointerIndex(primaryPointerId);
      if (pointerIndex > -1) {
        prevX = event.getX(pointerIndex);
        prevY = event.getY(pointerIndex);
      }

      singleTouch = true;

      listener.onTouchDown(this, event);
      return true;
    }
    
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL: {
      endGesture();
      
      if (singleTouch) {
        listener.onTouchDown(this, event);
      }
      
      singleTouch = true;
      return true;
    }
      
    case MotionEvent.ACTION_MOVE: {
      

      // Returning true from the listener here skips gesture tracking for this move.
      if (singleTouch && secondaryPointerId == -1) {
        if (listener.onTouchDown(this, event)) {
          return true;
        }
      }

      
      updateGesture(event);
      
      return true;
    }
      
    case MotionEvent.ACTION_POINTER_DOWN: {
      // Only the first extra finger is tracked; a third finger landing is ignored.
      if (secondaryPointerId < 0) {
        endGesture();
        
        singleTouch = false;

        int primaryIndex = event.findPointerIndex(primaryPointerId);
        float lastX = primaryIndex > -1 ? event.getX(primaryIndex) : currX;
        float lastY = primaryIndex > -1 ? event.getY(primaryIndex) : currY;
        // Sends the listener a synthetic cancel at the primary finger's position so its one-finger
        // handling stops; the event comes from the MotionEvent pool and is recycled right after.
        MotionEvent fakeCancel = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_CANCEL, lastX, lastY, 0);
        listener.onTouchDown(this, fakeCancel);
        fakeCancel.recycle();
        
        secondaryPointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);

        int pointerIndex = event.findPointerIndex(secondaryPointerId);
        if (pointerIndex > -1) {
          secondPrevX = event.getX(pointerIndex);
          secondPrevY = event.getY(pointerIndex);        
        }
        
        updateGesture(event);
      }

      return true;

    }
    
    case MotionEvent.ACTION_POINTER_UP: {
      int pointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
      
      // If the primary finger lifts, the secondary one takes over as primary; a lifted third
      // finger matches neither id and changes nothing.
      if (pointerId == secondaryPointerId) {
        secondaryPointerId = -1;
        updated = true;
      } else if (pointerId == primaryPointerId) {
        primaryPointerId = secondaryPointerId;
        secondaryPointerId = -1;
        prevX = secondPrevX;
        prevY = secondPrevY;
        updated = true;
      }
      
      if (updated) {
        
        endGesture();

        // Resets the baseline to where the remaining finger is in this event, so the next update
        // measures from here and nothing jumps.
        int pointerIndex = event.findPointerIndex(primaryPointerId);
        if (pointerIndex > -1) {
          prevX = event.getX(pointerIndex);
          prevY = event.getY(pointerIndex);
        }
        
        updateGesture(event);
      }
      

      return true;
    }
      
      
    default:
      return false;
    }
  }
  
  
  private void endGesture() {
    // Modes 1 and 2 both end with onGestureEnd, mode 3 with onScaleRotateEnd; resetting to 0 makes
    // a second call send nothing.
    if (gestureMode == 1) {
      listener.onGestureEnd(this);
      
    } else if (gestureMode == 2) {
      listener.onGestureEnd(this);
      
    } else if (gestureMode == 3) {
      listener.onScaleRotateEnd(this);
    }

    gestureMode = 0;
  }
  
  
  
  private void updateGesture(MotionEvent event) {
    if (primaryPointerId < 0) {
      return;
    }
    
    boolean updatePrevious = true;

    if (event.getPointerCount() <= 1) {

      currX = event.getX();
      currY = event.getY();

    } else {
      
      int pointerIndex = event.findPointerIndex(primaryPointerId);
      if (pointerIndex > -1) {
        currX = event.getX(pointerIndex);
        currY = event.getY(pointerIndex);
      }
    }

    if (secondaryPointerId >= 0) {
      int pointerIndex = event.findPointerIndex(secondaryPointerId);
      if (pointerIndex > -1) {
        secondCurX = event.getX(pointerIndex);
        secondCurY = event.getY(pointerIndex);        
      }
    }

    
    // Offsets from the baseline, not from the previous event, because the baseline is held while
    // no gesture starts.
    float mx = currX - prevX;
    float my = currY - prevY;

    if (gestureMode == 1) {
      
      listener.onDrag(this, mx, my);
      
    } else if (gestureMode == 2) {
      
      listener.onDrag(this, mx, my);
      
      // lastSpan was saved when the mode began, so this is the span change since then; at density
      // 2, fingers starting 300 px apart switch to scale/rotate beyond 348 px or below 252 px.
      float span = LineSegment.distance(currX, currY, secondCurX, secondCurY);

      float rotation = computeRotation();
      
      if (FloatMath.abs(span - lastSpan) > scaleSlop || FloatMath.abs(rotation) > angleThreshold) {
        
        endGesture();
        gestureMode = 3;
        listener.onScaleRotateStart(this);
        lastSpan = span;
        
      }
      
    } else if (gestureMode == 3) {
      float prevSpan = LineSegment.distance(prevX, prevY, secondPrevX, secondPrevY);
      float span = LineSegment.distance(currX, currY, secondCurX, secondCurY);
      
      // Ratio to the baseline span, for example 200 px growing to 210 px gives 1.05; after a
      // report the baseline advances, so each scale is relative to the previous report.
      float scale = span / prevSpan;

      float rotation = computeRotation();
      
      // A scale between 0.995 and 1.015 with rotation under 1 degree counts as no change; for
      // example 200 px to 202 px gives 1.01.
      if (!(scale <= 0.995f || scale >= 1.015f || rotation <= -1f || rotation >= 1f)) {
        
        // almost no scale or rotation: switch back to two-finger drag when the fingers moved enough.
        
        if ((FloatMath.abs(mx) < touchSlop && FloatMath.abs(my) < touchSlop) || (FloatMath.abs(span - prevSpan) >= touchSlop || FloatMath.abs(rotation) >= angleThreshold)) {
          
          // The baseline is kept so small changes add up; only a primary move of at least
          // touchSlop on one axis, with span and rotation below their limits, switches to
          // two-finger drag.
          updatePrevious = false;
          
        } else {
          
          endGesture();
          gestureMode = 2;
          listener.onGestureStart(this, currX, currY);
          lastSpan = span;          
          
        }
        
      } else {
      
        float centerX = (currX + secondCurX)/2f;
        float centerY = (currY + secondCurY)/2f;
  
        listener.onScaleRotate(this, scale, centerX, centerY, rotation);
      }

      
    } else {
      if (secondaryPointerId < 0) {
        // The offset that crosses the slop is not sent to onDrag, and onGestureStart receives the
        // current position rather than the baseline.
        if (FloatMath.abs(mx) >= touchSlop || FloatMath.abs(my) >= touchSlop) {
          gestureMode = 1;
          listener.onGestureStart(this, currX, currY);
        } else {
          updatePrevious = false;
        }
        
      } else {
        // there is a second finger, decide between scale/rotate and single gesture
        float prevSpan = LineSegment.distance(prevX, prevY, secondPrevX, secondPrevY);
        float span = LineSegment.distance(currX, currY, secondCurX, secondCurY);
        
        float rotation = computeRotation();
        
        float deltaSpan = span - prevSpan;
        
        // A large span change or rotation wins over a drag; a two-finger drag needs the primary
        // finger to move touchSlop while span and rotation stay under touchSlop and
        // angleThreshold.
        if (FloatMath.abs(deltaSpan) > scaleSlop || FloatMath.abs(rotation) > angleThreshold) {
          gestureMode = 3;
          listener.onScaleRotateStart(this);
          lastSpan = span;
        } else {
          if ((FloatMath.abs(mx) >= touchSlop || FloatMath.abs(my) >= touchSlop) && FloatMath.abs(deltaSpan) < touchSlop && FloatMath.abs(rotation) < angleThreshold) {
            gestureMode = 2;
            listener.onGestureStart(this, currX, currY);
            lastSpan = span;
          } else {
            updatePrevious = false;
          }
        }
      }
    }

    
    
    if (updatePrevious) {
      prevX = currX;
      prevY = currY;
      secondPrevX = secondCurX;
      secondPrevY = secondCurY;
    }
  }

  private float computeRotation() {
    float rotation;
    
    if (rotationEnabled) {
      float currAngle = LineSegment.angle(currX, currY, secondCurX, secondCurY);
      float prevAngle = LineSegment.angle(prevX, prevY, secondPrevX, secondPrevY);
      // Java's % keeps the sign of the dividend, so the result is folded into -180 to 180: a
      // difference of -340 degrees becomes 20.
      rotation = FloatMath.toDegrees(prevAngle-currAngle) % 360;
      if (rotation <= -180f) {
        rotation += 360f;
      } else if (rotation > 180f) {
        rotation -= 360f;
      }  
    } else {
      rotation = 0f;
    }
    
    return rotation;
  }
  
  public interface GestureListener {
    /**
     * Gesture started
     * 
     * @param x initial X of gesture
     * @param y initial Y of gesture
     */
    void onGestureStart(MultiTouchGestureDetector gestureDetector, float x, float y);
    /**
     * @param mx delta-X from previous drag event
     * @param my delta-Y from previous drag event
     */
    void onDrag(MultiTouchGestureDetector gestureDetector, float mx, float my);
    /**
     * Gesture completed
     */
    void onGestureEnd(MultiTouchGestureDetector gestureDetector);
    
    
    void onScaleRotateStart(MultiTouchGestureDetector gestureDetector);
    /**
     * @param scale delta-scale from previous event (1.1 means a 10% scale up)
     * @param centerX focus center X
     * @param centerY focus center Y
     * @param rotation in degrees
     */
    void onScaleRotate(MultiTouchGestureDetector gestureDetector, float scale, float centerX, float centerY, float rotation);
    void onScaleRotateEnd(MultiTouchGestureDetector gestureDetector);
    
    /** 
     * @return true when gesture was handled and events should not be passed on to the gesture detector.
     */
    boolean onTouchDown(MultiTouchGestureDetector gestureDetector, MotionEvent event);
  }
}
