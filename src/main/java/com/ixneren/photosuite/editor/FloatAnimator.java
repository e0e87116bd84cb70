/*
 * Animates position, scale and alpha from start to end values over a fixed duration that is
 * counted from construction. Callers configure the values with the chained setters, call update
 * once per frame, and read getX, getY and getScale; once the duration has passed, update snaps
 * every value to its end and returns true.
 */
package com.ixneren.photosuite.editor;

import com.ixneren.common.geometry.Interpolation;

public class FloatAnimator {
    private long startTime = System.currentTimeMillis();
    private int duration;
    private float fromScaleX = 1.0f;
    private float toScaleX = 1.0f;
    private float fromX = 0;
    private float toX = 0;
    private float fromY = 0;
    private float toY = 0;
    private float fromAlpha = 0;
    private float toAlpha = 0;
    
    private float curX = 0;
    private float curY = 0;
    private float curScale = 1;
    private float curAlpha = 0;
    
    private long now;
    
    public FloatAnimator(int durationMs) {
        // The clock starts here, so setters called later do not restart the animation.
        startTime = System.currentTimeMillis();
        now = startTime;
        duration = durationMs;
        
        curX = fromX;
        curY = fromY;
        curScale = fromScaleX;
    }
    
    public FloatAnimator setScale(float fromScale, float toScale) {
        fromScaleX = fromScale;
        toScaleX = toScale;
        curScale = fromScaleX;
        return this;
    }
    
    public FloatAnimator setPosition(float fromX, float fromY, float toX, float toY) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        curX = fromX;
        curY = fromY;
        return this;
    }
    
    public boolean update() {
        now = System.currentTimeMillis();
        // isFinished uses the time stored by this update rather than the live clock. Example: with
        // a duration of 300 started at 1000, an update at 1350 takes this branch and returns true.
        if (isFinished()) {
            curX = toX;
            curY = toY;
            curScale = toScaleX;
            curAlpha = toAlpha;
            
            return true;
        } else {
            // Elapsed time in ms since construction is mapped from the range 0..duration onto each
            // from..to pair.
            float elapsed = now - startTime;
            curX = Interpolation.remap(0.0f, duration, elapsed, fromX, toX);
            curY = Interpolation.remap(0.0f, duration, elapsed, fromY, toY);
            curScale = Interpolation.remap(0.0f, duration, elapsed, fromScaleX, toScaleX);
            curAlpha = Interpolation.remap(0.0f, duration, elapsed, fromAlpha, toAlpha);
            return false;
        }
    }
    
    public boolean isFinished() {
        // With a duration of 0 or less, this is already true before any update, because the
        // constructor sets now to startTime.
        return now >= startTime + duration;
    }
    
    public float getX() {
        return curX;
    }
    
    public float getY() {
        return curY;
    }
    
    public float getScale() {
        return curScale;
    }
    
    public interface OnFinishListener {
        void onFinished();
    }
}
