/*
 * Turns raw touch events into translation, pinch scale and rotation values that a listener reads
 * through the getters. onTouchEvent tracks up to two pointer ids with start and current positions.
 * updatePointers refreshes the current positions, and updateTransform derives the values. With one
 * finger it gives translation with per-axis slop locks. With two fingers it gives a shared
 * translation, or scale and rotation once the distance or the angle changes enough. Each phase
 * ends with onTransformEnd, for a finger added or lifted and for up or cancel, and the values then
 * reset to identity.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.view.MotionEvent;

import com.ixneren.common.geometry.Interpolation;

public class TransformGestureDetector {
  public float getTranslateX() { return translateX;}
  public float getTranslateY() { return translateY;}
  public float getSnappedRotation() { return snapRotation(0); }
  public float getRotation() { return rotation;}
  public float getScale() { return scale;}
  public boolean hasTransform() {
    return translateX!=0  || translateY!=0 || rotation!=0 || scale!=1;
  }
  
  /**
   * Translation, rotation and scale are measured from the current start anchors and return to
   * identity whenever a gesture phase ends.
   */
  private float translateX = 0;
  private float translateY = 0;
  private float rotation = 0;
  private float scale = 1;
  private boolean pinchMode = false;
  
  private TransformListener listener;
  
  private float startX;
  private float startY;
  
  private float currentX;
  private float currentY;

  private float secondStartX;
  private float secondStartY;
  
  private float secondCurrentX;
  private float secondCurrentY;
  
  private float touchSlop;
  private float rotationSlop;
  private float pinchSlop;
  
  private int primaryPointerId = -1;
  private int secondaryPointerId = -1;
  
  /**
   * Set on the first one-finger movement past slop and cleared only on up or cancel. lockedX and
   * lockedY say which axes have started following the finger.
   */
  private boolean gestureStarted = false;
  
  private boolean lockedX;
  private boolean lockedY;
  
  public TransformGestureDetector(Context context, TransformListener listener) {
    this.listener = listener;
    
    // Slops are in pixels: at density 2, touchSlop and pinchSlop are 48 and rotationSlop is 16.
    float density = context.getResources().getDisplayMetrics().density;
    touchSlop = 24f*density;
    pinchSlop = touchSlop;
    rotationSlop = 8f*density;
  }

  public boolean onTouchEvent(MotionEvent event) {
    switch(event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The pointer index from the action bits selects the pointer that went down. Current
        // positions are only filled in by the first move.
        primaryPointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int idx = event.findPointerIndex(primaryPointerId);
        if (idx>-1) { 
          startX = event.getX(idx);
          startY = event.getY(idx);
        }
        return true;
        
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // For up and cancel, updatePointers does not refresh positions; it only recomputes the
        // transform. The listener therefore sees the last values before they are reset.
        updatePointers(event);
        
        listener.onTransformEnd(this);
        
        rotation = 0;
        translateY = 0;
        translateX = 0;
        scale = 1;
        pinchMode = false;
        
        primaryPointerId = -1;
        secondaryPointerId = -1;
        gestureStarted = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        updatePointers(event);
        return true;
        
      case MotionEvent.ACTION_POINTER_DOWN:
        if (secondaryPointerId<0) { //not when 3+ fingers are on
          // A second finger ends the one-finger phase and clears its translation before two-finger
          // tracking begins.
          listener.onTransformEnd(this);
          
          translateY = 0;
          translateX = 0;
          
          //get rid of startX delta when initializing gesture
          int idxStart = event.findPointerIndex(primaryPointerId);
          if (idxStart>-1) {
            startX = event.getX(idxStart);
            startY = event.getY(idxStart);
          }
          
          secondaryPointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
          int idx2 = event.findPointerIndex(secondaryPointerId);
          
          if (idx2>-1) {
            secondStartX = event.getX(idx2);
            secondStartY = event.getY(idx2);
          }
          
          updatePointers(event);
        }
        return true;

        
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting a third or later finger matches neither id, so nothing resets.
        int id = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        
        boolean up = false;
        if (id==secondaryPointerId){
          up = true;
          secondaryPointerId = -1;
          
          if (pinchMode) {
            startX = currentX;
            startY = currentY;
          }
          
        } else if (id==primaryPointerId) {
          up = true;
          
          //start slide with secondary pointer
          
          primaryPointerId = secondaryPointerId;
          startX = secondStartX;
          startY = secondStartY;
          
          currentX = secondCurrentX;
          currentY = secondCurrentY;
          
          
          secondaryPointerId = -1;
          
          pinchMode = false;
        }
        
        // Lifting either tracked finger ends the phase. The start point is then re-anchored at the
        // remaining finger's position in this event, which still includes the lifted pointer.
        if (up) {
          listener.onTransformEnd(this);
          rotation = 0;
          scale = 1;
          translateX = 0;
          translateY = 0;
          pinchMode = false;
          
          //get rid of startX delta when moving back to singleFinger swipe
          int idxStart = event.findPointerIndex(primaryPointerId);
          if (idxStart>-1) {
            startX = event.getX(idxStart);
            startY = event.getY(idxStart);
          }
        }
        updatePointers(event);
        return true;

        
      default:
        
        return false;
    }
  }
  
  /**
   * Refreshes current positions only for down, move and pointer-down, then always recomputes the
   * transform. With a single pointer, index 0 is used directly.
   */
  private void updatePointers(MotionEvent event) {
    if (primaryPointerId<0) return;
  
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_POINTER_DOWN:
        if (event.getPointerCount()<=1) {
          currentX = event.getX();
          currentY = event.getY();
        } else {
          int idx = event.findPointerIndex(primaryPointerId);
          if (idx>-1) {
            currentX = event.getX(idx);
            currentY = event.getY(idx);
          }
        }
        if (secondaryPointerId>=0) {
          int idx2 = event.findPointerIndex(secondaryPointerId);
          if (idx2>-1) {
            secondCurrentX = event.getX(idx2);
            secondCurrentY = event.getY(idx2);
          }
        }
        
        break;
      
    }
    
    updateTransform();
  }
  
  private void updateTransform() {
    float dx1 = currentX - startX;
    float dy1 = currentY - startY;
    
    if (secondaryPointerId<0) {
      // Leftover scale or rotation, or movement beyond touchSlop on either axis, starts
      // translation; smaller jitter before that is ignored.
      boolean needTranslation = gestureStarted || scale!=1 || rotation!=0 || Math.abs(dx1) > touchSlop || Math.abs(dy1)>touchSlop;
      if (needTranslation) {
        if (gestureStarted) {
          //no jump when starting to slide, use locks directly
          if (lockedX) {
            translateX = dx1;
          } else if (Math.abs(dx1)>touchSlop){
            lockedX = true;
            startX = currentX;
          }
          
          if (lockedY) {
            translateY = dy1;
          } else if (Math.abs(dy1)>touchSlop){
            lockedY = true;
            startY = currentY;
          }
        } else {
          //set deltas only once, on first event
          gestureStarted = true;
          startX = currentX; 
          startY = currentY;
          translateX = 0;
          translateY = 0;
          
          lockedX = Math.abs(dx1)>touchSlop;
          lockedY = Math.abs(dy1)>touchSlop;
        }
        listener.onTransformStart(this);
      }
    } else {
      //two fingers:
      float dx2 = secondCurrentX - secondStartX;
      float dy2 = secondCurrentY - secondStartY;
      
      // Vectors from the primary to the secondary finger, at the anchors and now. Their lengths
      // give the pinch scale, and the difference of their angles gives the rotation.
      float sx1 = secondStartX - startX;
      float sy1 = secondStartY - startY;
      
      float cx1 = secondCurrentX - currentX;
      float cy1 = secondCurrentY - currentY;
      
      float fingersDist = (float) Math.sqrt(sx1*sx1 + sy1*sy1);
      float currentFingersDist = (float) Math.sqrt(cx1*cx1+cy1*cy1);
      
      double rotS1 = Math.atan2(sy1, sx1);
      double rotC1 = Math.atan2(cy1, cx1);
      float rot = (float)Math.toDegrees(rotC1 - rotS1);
      
      rot=rot%360;
      // Normalises the angle difference into (-180, 180]. For example, a start angle of 170
      // degrees and a current one of -170 give -340, which becomes 20.
      if (rot<=-180) rot +=360; else if (rot>180) rot -=360;
      rot=rot%360;
      
      //pinch mode is sticky until a finger is lifted
      if (!pinchMode) {
        //transition to pinch mode, be careful about touch slop in rotation
        boolean distanceChangedEnough = Math.abs(fingersDist - currentFingersDist) > pinchSlop;
        // A change in finger distance beyond pinchSlop, or a turn of at least 2 degrees, switches
        // to pinch mode.
        boolean rotatedEnough = Math.abs(rot)>=2f;
        boolean enterPinchMode = distanceChangedEnough || rotatedEnough;
        
        if (!enterPinchMode) {
          //check if dx1 and dx2 differ too much to keep one translate
          boolean deltaDiffers = true;
          // Example with rotationSlop 16: fingers that moved 30 and 34 px differ by 4, so the
          // first finger's motion is used. Fingers that moved 30 and 60 px differ by 30, so the
          // finger that moved less is used.
          float delta1 = (float)Math.sqrt(dx1*dx1 + dy1*dy1);
          float delta2 = (float)Math.sqrt(dx2*dx2 + dy2*dy2);
          
          if (rotation == 0) {
            //on initial no diff is allowed
            deltaDiffers = Math.abs(delta1-delta2) >= rotationSlop;
          }
          if (!deltaDiffers) {
            rotation = 0;
            scale = 1;
            translateX = dx1;
            translateY = dy1;
            
            listener.onTransformStart(this);
            return;
          } else {
            //keeps 1 translate
            if (delta1<=delta2) {
              translateX = dx1;
              translateY = dy1;
            } else {
              translateX = dx2;
              translateY = dy2;
            }
            scale = 1;
            listener.onTransformStart(this);
            return;
          }

        }
        
        //"transition" to pinchMode
        if (translateX!=0 || translateY !=0) {
          listener.onTransformEnd(this);
          translateX = 0;
          translateY = 0;
        }
        scale = 1;
        rotation = 0;
        startX = currentX;
        startY = currentY;
        
        secondStartX = secondCurrentX;
        secondStartY = secondCurrentY;
      
        pinchMode = true;
      } else {
        // Example: anchored fingers 200 px apart that are now 300 px apart give scale 1.5.
        scale = currentFingersDist/fingersDist;
        rotation = rot;
      }
      
      listener.onTransformStart(this);
    }
  }
  
  public float snapRotation(float angle) {
    return snapAngle(angle, getRotation());
  }
  
  /**
   * Example: angle 0 with base 95 gives 95, which falls in the 78..102 dead zone and returns 90.
   * Base -5 wraps to 355, which is beyond 348 and returns 0.
   */
  private static float snapAngle(float rotation, float baseRotation) {
    if (baseRotation == 0) {
      return rotation;
    }
    
    float rotationAbsolute = rotation + baseRotation;
    rotationAbsolute = rotationAbsolute % 360;
    if (rotationAbsolute < 0) {
      rotationAbsolute += 360;
    }
    
    if (rotationAbsolute <= 12) return 0;
    if (rotationAbsolute <= 78) return Interpolation.remap(12, 78, rotationAbsolute, 0, 90f);
    if (rotationAbsolute <= 102) return 90;
    if (rotationAbsolute <= 168) return Interpolation.remap(102, 168, rotationAbsolute, 90f, 180);
    if (rotationAbsolute <= 192) return 180f;
    if (rotationAbsolute <= 258) return Interpolation.remap(192, 258, rotationAbsolute, 180f, 270);
    if (rotationAbsolute <= 282) return 270;
    if (rotationAbsolute <= 348) return Interpolation.remap(282, 348, rotationAbsolute, 270, 360);
    return 0;
  }
  
  /**
   * onTransformStart fires on every update, not once per phase. onTransformEnd fires just before
   * values reset, so listeners should read the getters inside the callback.
   */
  public interface TransformListener {
    void onTransformStart(TransformGestureDetector sender);
    void onTransformEnd(TransformGestureDetector sender);
  }
}
