/*
 * Draws a seek bar as a track line, a progress line, a round thumb and an optional centre mark,
 * and maps touch positions to an integer progress from 0 to max. onSizeChanged chooses the
 * orientation and track end points, getCurrentProgress maps a touch coordinate onto that range,
 * and onTouchEvent adds jump rounding and centre snapping before telling the listener. onDraw
 * animates a shadow around the thumb for 150 ms after a press or release by invalidating itself
 * until the time is up. Only the horizontal layout is drawn, while touch mapping also handles a
 * vertical one.
 */
package com.ixneren.photosuite.editor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.Interpolation;

/**
 * A custom seek bar.
 */
public class ToolSeekBar extends View {
  
  private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

  
  /**
   * Start time of the shadow animation; 0 means no animation is running.
   */
  private long lastTouchTime;
  
  private Paint trackPaint;
  private Paint progressPaint;
  private Paint centerMarkPaint;
  private Paint thumbPaint;
  private Paint shadowPaint;
  
  private boolean pressed;
  private int progress;
  private boolean stickyCenter = false;
  private SeekBarChangeListener listener;
  
  private float touchX, touchY;
  private int max;
  
  /**
   * Track ends in pixels along the active axis; when vertical the start is at the bottom, so
   * progress grows upward.
   */
  private int trackStart;
  private int trackEnd;
  
  private int accentColor = Color.WHITE;
  private boolean horizontal;
  private int padding;
  private int thumbRadius; 
  private int stickyTolerance;
  
  /**
   * @param stickyCenter whether the progress snaps to the center of the track
   */
  public void setStickyCenter(boolean stickyCenter) {
    this.stickyCenter = stickyCenter;
  }

  /**
   * Init with default parameters
   */
  public ToolSeekBar(Context context) {
    super(context);
    max = 100;
    pressed = false;
    
    trackPaint = new Paint();
    progressPaint = new Paint();
    centerMarkPaint = new Paint();
    thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    initPaints(context);
  }

  public ToolSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    max = 100;
    pressed = false;
    
    trackPaint = new Paint();
    progressPaint = new Paint();
    centerMarkPaint = new Paint();
    thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    initPaints(context);    
  }

  public ToolSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    max = 100;
    pressed = false;
    
    trackPaint = new Paint();
    progressPaint = new Paint();
    centerMarkPaint = new Paint();
    thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    initPaints(context);    
  }
  
  
  private void initPaints(Context context) {
    // All sizes are given in dp and converted to pixels once here.
    stickyTolerance = (int) DisplayUtil.dpToPx(context, 24f);
    thumbRadius = (int) DisplayUtil.dpToPx(context, 8f);
    padding = (int) DisplayUtil.dpToPx(context, 16f);
    trackPaint.setColor(0x60000000);
    trackPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1f));
    
    progressPaint.setColor(accentColor);
    progressPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 3f));

    centerMarkPaint.setColor(accentColor);
    centerMarkPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1.5f));

    thumbPaint.setColor(accentColor);
    thumbPaint.setStyle(Paint.Style.FILL);
    
    shadowPaint.setColor(0x30000000);
    shadowPaint.setStyle(Paint.Style.FILL);
  }

  
  /**
   * @return the progress point number, ranging from 0 to the max value
   */
  public int getProgress() {
    return progress;
  }

  /**
   * Sets the progress point number.
   * 
   * @param progress a number between 0 and {@link #setMax(int)}
   * 
   * @see #setMax(int)
   */
  public void setProgress(int progress) {
    // For example with max 100, 150 becomes 100 and -5 becomes 0; the listener is told with
    // fromUser false.
    this.progress = Interpolation.clamp(progress, 0, max);
    invalidate();
    
    if (listener != null) {
      listener.onProgressChanged(this, progress, false);
    }
  }

  /**
   * Sets the largest progress number value.
   * 
   * @param max the largest progress value
   */
  public void setMax(int max) {
    // Re-clamps the current progress but does not notify the listener.
    this.max = max;
    progress = Interpolation.clamp(progress, 0, max);
    invalidate();
  }

  public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
    this.listener = listener;
  }
  
  
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    // A square view counts as horizontal.
    horizontal = w >= h;
    
    if (horizontal) {
      trackStart = padding;
      trackEnd = w - padding;
    } else {
      trackEnd = padding;
      trackStart = h - padding;
    }
  }
  
  



  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    final int width = getWidth();
    final int height = getHeight();
    
    
    final int y;
    
    if (horizontal) {
      y = height/2;
    } else {
      y = width/2;
    }
    


    // track
    if (horizontal) {
      canvas.drawLine(trackStart, y, trackEnd, y, trackPaint);
    }
    
    if (stickyCenter && horizontal) {
      // center mark
      float markHeight = thumbRadius;
      // max/2 uses integer division, so with max 101 the mark grows at 50.
      if (progress == (max/2)) {
        markHeight *= 1.5f;
      }
      canvas.drawLine(width/2, y-markHeight, width/2, y+markHeight, centerMarkPaint);
    }
    
    // progress indicator
    float progressThumbX = Interpolation.remap(0f, max, progress, trackStart, trackEnd);
    
    float shadowRadius = -1;
    int sinceTouch = 0;
    if (lastTouchTime > 0) {
      int elapsed = (int) (System.currentTimeMillis() - lastTouchTime);
      if (elapsed >= 150) {
        lastTouchTime = 0;
      } else {
        // Requests another frame until 150 ms have passed, which keeps the animation running
        // without a timer.
        invalidate();
        sinceTouch = elapsed;
      }
    }
    
    // animate the shadow radius for 150ms after a press or release
    if (sinceTouch > 0) {
      if (pressed) {
        // The shadow grows from the thumb radius to the padding after a press and shrinks back
        // after a release; 75 ms into a press with 8 dp and 16 dp it is 12 dp.
        shadowRadius = Interpolation.remap(0f, 150f, sinceTouch, thumbRadius, padding);
      } else {
        shadowRadius = Interpolation.remap(0f, 150f, sinceTouch, padding, thumbRadius);
      }
    } else if (pressed) {
      shadowRadius = padding;
    }

    // Drawn only while larger than the thumb, so a released bar at rest shows no shadow.
    if (shadowRadius > thumbRadius && horizontal) {
      canvas.drawCircle(progressThumbX, y, shadowRadius, shadowPaint);
    }
    
    if (progress > 0 && horizontal) {
      canvas.drawLine(trackStart, y, progressThumbX, y, progressPaint);
    }
    
    if (horizontal) {
      canvas.drawCircle(progressThumbX, y, thumbRadius, thumbPaint);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
  
    int eventAction = event.getActionMasked();
  
    switch (eventAction) {
  
    case MotionEvent.ACTION_DOWN:
      touchX = event.getX();
      touchY = event.getY();
      pressed = true;
      lastTouchTime = System.currentTimeMillis();
      invalidate();
      
      if (listener != null) {
        listener.onStartTracking(this);
      }
      
      int newProgress = getCurrentProgress();

      // Converts the progress difference to rough pixels using the whole view width; with max 100
      // and width 400 px a difference of 10 is 40 px.
      float dist = (float) Math.abs(progress - newProgress)/max * getWidth();

      // A touch close to the thumb does not move it, so dragging can start from where the thumb
      // is.
      if (newProgress != progress && dist > padding) { 
        // jump directly to the touched point.
        int step = Math.max(1, max/20);
        
        // Rounds to a twentieth of max; with max 100 the step is 5 and a touch at 37 becomes 35.
        newProgress = Math.round((float)newProgress/step)*step;
        
        // if close enough to the center, snap to the center.
        if (stickyCenter) {
          // Snapping is checked against the raw touch coordinate, not the rounded progress.
          int trackCenter = (trackEnd + trackStart)/2;
          
          float coord = horizontal ? touchX : touchY;
          if (Math.abs(coord - trackCenter) < stickyTolerance) {
            newProgress = max/2;
          }
        }
        
        progress = newProgress;
        invalidate();
        if (listener != null) {
          listener.onProgressChanged(this, newProgress, true);
        }
      }
      
      return true;
    case MotionEvent.ACTION_MOVE:
      
      float previousCoord = horizontal ? touchX : touchY;
      float currentCoord = horizontal ? event.getX() : event.getY();
      
      // Moves under 1 px along the active axis are skipped without updating touchX and touchY, so
      // slow movement adds up until it reaches 1 px.
      if (Math.abs(currentCoord - previousCoord) < 1) {
        return true;
      }
      
      touchX = event.getX();
      touchY = event.getY();
  
      newProgress = -1;
      if (stickyCenter) {
        int trackCenter = (trackEnd + trackStart)/2;
        
        float coord = horizontal ? touchX : touchY;
  
        float tolerance = stickyTolerance;
  
        float prevDist = Math.abs(previousCoord - trackCenter);
        float touchDist = Math.abs(coord - trackCenter);
        // Holds the centre while the finger moves away from it inside stickyTolerance and progress
        // is within 5% of max from max/2; with max 100 and progress 50 the value stays 50 while
        // the finger keeps moving away inside that band. Moving toward the centre does not snap.
        if (Math.abs(touchDist) < tolerance && Math.abs(touchDist) > Math.abs(prevDist)) {
          float holdFraction = 0.05f;
          int diff = Math.abs(progress - (max/2));
          if (diff <= max*holdFraction) {
            newProgress = max/2;
          }
        }
      }
      
      if (newProgress < 0) {
        newProgress = getCurrentProgress();
      }


      // The listener hears only real changes.
      if (newProgress != progress) {
        progress = newProgress;
        invalidate();
        if (listener != null) {
          listener.onProgressChanged(this, newProgress, true);
        }
      }
      
      return true;
  
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // Release keeps the current progress and restarts the shadow animation, now shrinking.
      pressed = false;
      lastTouchTime = System.currentTimeMillis();
      invalidate();
  
      if (listener != null) {
        listener.onStopTracking(this);
      }
    
      return true;
    }

    return false;
  }
  
  
  private int getCurrentProgress() {
    float coord = horizontal ? touchX : touchY;
    
    // The cast truncates, so 24.9 becomes 24, and clamping covers touches beyond the track ends.
    return Interpolation.clamp((int) Interpolation.remap(trackStart, trackEnd, coord, 0f, max), 0, max);
  }


  
  
  /**
   * Last accepted touch position; it lags behind moves under 1 px.
   */
  public float getTouchX() {
    return touchX;
  }
  
  public float getTouchY() {
    return touchY;
  }
  
  
  public interface SeekBarChangeListener {
    void onStartTracking(ToolSeekBar seekBar);
    void onProgressChanged(ToolSeekBar seekBar, int progress, boolean fromUser);
    void onStopTracking(ToolSeekBar seekBar);
  }
}
