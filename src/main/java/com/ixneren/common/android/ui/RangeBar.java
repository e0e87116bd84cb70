/*
 * Draws a horizontal bar with two thumbs that bound a selected progress interval, and lets touches
 * move one thumb or slide the whole interval. setProgressRange and onSizeChanged turn the progress
 * values and the pixel span between rangeStartX and rangeEndX into the thumb positions fromX and
 * toX and into progressPerPixel. onTouchEvent changes the progress values and recomputes the
 * positions, while onDraw paints only from the positions. chooseDragTarget sets dragTarget on
 * ACTION_DOWN, and ACTION_UP or ACTION_CANCEL clears it. The listener gets start, change and stop
 * callbacks in that order.
 */
package com.ixneren.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.Interpolation;

/**
 * A seekbar widget that allows defining a range.
 *
 * A range is defined by two ints: From and To.
 * Both ints are within the range [0, MaxProgress].
 * 
 * From and To may be changed by the user.
 */
public class RangeBar extends View {
  /**
   * What a drag moves: the From end, the To end, or the whole interval at its current width.
   */
  private static enum DragTarget {
    FROM,
    TO,
    RANGE 
  }

  /**
   * Touch moves pass fromUser as true, and setProgressRange passes it as false.
   */
  public interface SeekBarChangeListener {
    public void onStartTrackingFrom(RangeBar rangeBar);
    public void onRangeChanged(RangeBar rangeBar, int progressFrom, int progressTo, boolean fromUser);
    public void onFromChanged(RangeBar rangeBar, int progressFrom, boolean fromUser);
    public void onToChanged(RangeBar rangeBar, int progressTo, boolean fromUser);
    public void onStopTrackingFrom(RangeBar rangeBar);
    public void onStartTrackingTo(RangeBar rangeBar);
    public void onStopTrackingTo(RangeBar rangeBar);
    public void onStartTrackingRange(RangeBar rangeBar);
    public void onStopTrackingRange(RangeBar rangeBar);
  }
  
  /**
   * When false, every touch drags the whole range, and setProgressRange skips the per-end
   * callbacks.
   */
  private boolean rangeChangeAllowed = false;
  /**
   * -1 turns the limit off; otherwise a single-thumb drag is refused if To minus From would exceed
   * this value.
   */
  private int maxProgressRange = -1;
  /**
   * -1 turns the limit off; otherwise a single-thumb drag is refused if To minus From would fall
   * below this value.
   */
  private int minProgressRange = -1;
  private int thumbWidth;
  private int progressFrom;
  private int progressTo;
  private int maxProgress;
  private float fromX;
  private float toX;
  /**
   * Reference point for measuring each move; it stays put while moves are too small to count as a
   * step.
   */
  private float touchX;
  /**
   * Gap between the touch and the grabbed thumb edge at ACTION_DOWN, subtracted later so the thumb
   * does not jump under the finger.
   */
  private float touchOffset;
  /**
   * Progress units per pixel of the span, e.g. a maxProgress of 1000 over a 376 px span gives
   * about 2.66.
   */
  private float progressPerPixel;
  /**
   * The span is inset by thumbWidth on each side so that the thumb tabs, drawn outside the span,
   * still fit in the view.
   */
  private int rangeStartX;
  private int rangeEndX;
  /**
   * Height kept at the bottom for the thumb tabs and the range line.
   */
  private int bottomMargin;
  private Path path = new Path();
  private Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint backgroundPaint = new Paint();
  private DragTarget dragTarget = null;
  private SeekBarChangeListener seekBarChangeListener;
  /**
   * Progress value of the position marker; -1, or any value outside [0, maxProgress], hides it.
   */
  private int currentPosition = -1;
  
  public RangeBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    
    initPaints(context);
  }

  public RangeBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    initPaints(context);
  }
  
  public RangeBar(Context context) {
    super(context);
    
    initPaints(context);
  }
  
  /**
   * The highlight paint marks the thumb being dragged, so it takes a contrasting shade of the
   * accent color and a thicker stroke.
   */
  private void initPaints(Context context) {
    bottomMargin = DisplayUtil.dpToPx(context, 24);
    thumbWidth = DisplayUtil.dpToPx(context, 12);
    normalPaint.setColor(ColorUtils.getAccentColor(context));
    normalPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2));
    normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    
    highlightPaint.setColor(ColorUtils.getContrastingShade(ColorUtils.getAccentColor(context)));
    highlightPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 4));
    highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    
    // Translucent black that dims the bar outside the selected range.
    backgroundPaint.setColor(0x60000000);
    backgroundPaint.setStyle(Paint.Style.FILL);
  }
  
  public void setRangeChangeAllowed(boolean allowed) {
    rangeChangeAllowed = allowed;
  }
  
  public void setMaxProgressRange(int maxProgressRange) {
    this.maxProgressRange = maxProgressRange;
  }
  
  public void setMinProgressRange(int minProgressRange) {
    this.minProgressRange = minProgressRange;
  }
  
  public int getProgressFrom() {
    return progressFrom;
  }
  
  public int getProgressTo() {
    return progressTo;
  }
  
  /**
   * Asserts the order of the ends, clamps both into [0, max] and recomputes the pixel ratio. The
   * listener then gets onRangeChanged with fromUser false, plus the per-end callbacks only when
   * rangeChangeAllowed.
   */
  public void setProgressRange(int max, int from, int to) {
    Logger2.assertTrue(to <= max, "To: " + to + ", Max: " + max);
    Logger2.assertTrue(from <= to, "From: " + from + ", To: " + to);
    
    maxProgress = max;
    progressFrom = Interpolation.clamp(from, 0, max);
    progressTo = Interpolation.clamp(to, 0, max);
    progressPerPixel = (float) maxProgress / (rangeEndX - rangeStartX);
    
    // The positions must be recomputed here because onDraw reads fromX and toX, not the progress
    // values.
    fromX = progressToX(progressFrom);
    toX = progressToX(progressTo);
    
    invalidate();
    
    if (seekBarChangeListener != null) {
      seekBarChangeListener.onRangeChanged(this, progressFrom, progressTo, false);
      if (rangeChangeAllowed) {
        seekBarChangeListener.onFromChanged(this, progressFrom, false);
        seekBarChangeListener.onToChanged(this, progressTo, false);
      }
    }
  }
  
  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
    invalidate();
  }
  
  public void setOnSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
    this.seekBarChangeListener = seekBarChangeListener;
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    // The From tab reaches thumbWidth left of fromX and the To tab the same distance right of toX.
    // For example, a 400 px view with 12 px thumbs gives a span from 12 to 388.
    rangeStartX = thumbWidth;
    rangeEndX = w - thumbWidth;
    
    progressPerPixel = (float) maxProgress / (rangeEndX - rangeStartX);
    fromX = progressToX(progressFrom);
    toX = progressToX(progressTo);
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    int width = getWidth();
    int height = getHeight();
    
    
    // Above bottom is the dimmed bar; from bottom down to height are the thumb tabs.
    int bottom = height - bottomMargin;
    
    // Dark areas outside the range.
    canvas.drawRect(rangeStartX, 0, fromX, bottom, backgroundPaint);
    canvas.drawRect(toX, 0, rangeEndX, bottom, backgroundPaint);
    
    // From shape.
    path.reset();
    // A vertical edge at fromX runs from the top to the view bottom, with a tab on its left whose
    // upper edge slopes from (fromX, bottom) to (fromX - thumbWidth, bottom + thumbWidth). Filling
    // closes the path.
    path.moveTo(fromX, 0);
    path.lineTo(fromX, height);
    path.lineTo(fromX - thumbWidth, height);
    path.lineTo(fromX - thumbWidth, bottom + thumbWidth);
    path.lineTo(fromX, bottom);
    Paint paint = (dragTarget == DragTarget.FROM) ? highlightPaint :  normalPaint;
    canvas.drawPath(path, paint);
    
    // To shape.
    path.reset();
    // Mirror of the From shape, with the tab on the right of toX.
    path.moveTo(toX, 0);
    path.lineTo(toX, height);
    path.lineTo(toX + thumbWidth, height);
    path.lineTo(toX + thumbWidth, bottom + thumbWidth);
    path.lineTo(toX, bottom);
    paint = (dragTarget == DragTarget.TO) ? highlightPaint :  normalPaint;
    canvas.drawPath(path, paint);
    
    // Range line.
    canvas.drawLine(fromX, bottom + thumbWidth, toX, bottom + thumbWidth, normalPaint);
    
    // Position line.
    if (currentPosition >= 0 && currentPosition <= maxProgress) {
      // The marker is thumbWidth wide, centred on posX; thumbWidth / 2 is integer division, so 13
      // px gives halves of 6.
      float posX = progressToX(currentPosition);
      path.reset();
      path.moveTo(posX, 0);
      path.lineTo(posX + thumbWidth / 2, 0 - thumbWidth / 2);
      path.lineTo(posX + thumbWidth / 2, 0);
      path.lineTo(posX - thumbWidth / 2, 0);
      path.lineTo(posX - thumbWidth / 2, 0 - thumbWidth / 2);
      path.close();
      canvas.drawPath(path, normalPaint);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      // Records where the touch started; the drag target is chosen from this point, and later
      // moves are measured against it.
      touchX = event.getX();
      chooseDragTarget();
      invalidate();
      
      if (seekBarChangeListener != null) {
        if (dragTarget == DragTarget.RANGE) {
          seekBarChangeListener.onStartTrackingRange(this);
        } else if (dragTarget == DragTarget.FROM) {
          seekBarChangeListener.onStartTrackingFrom(this);  
        } else if (dragTarget == DragTarget.TO) {
          seekBarChangeListener.onStartTrackingTo(this);
        }
      }
      
      // Returning true claims the gesture, so the following move and up events come to this view.
      return true;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // Redrawing turns the dragged thumb back to the normal paint once dragTarget is cleared
      // below. The stop callback matches the start callback sent on ACTION_DOWN.
      invalidate();
      if (seekBarChangeListener != null) {
        if (dragTarget == DragTarget.RANGE) {
          seekBarChangeListener.onStopTrackingRange(this);
        } else if (dragTarget == DragTarget.FROM) {
          seekBarChangeListener.onStopTrackingFrom(this);  
        } else if (dragTarget == DragTarget.TO) {
          seekBarChangeListener.onStopTrackingTo(this);
        }
      }

      dragTarget = null;
      touchOffset = 0;
      return true;
    case MotionEvent.ACTION_MOVE:
      float prevX = touchX;
      float x = event.getX();
      float dx = x - prevX;
      
      // A move under one pixel leaves touchX unchanged, so slow motion adds up until it reaches a
      // full pixel.
      if (Math.abs(dx) < 1) {
        return true;
      }
      touchX = x;
      
      if (dragTarget == DragTarget.RANGE) {
        // The step is truncated toward zero. At about 0.266 progress per pixel, a 2 px move gives
        // 0, so touchX is put back and the distance keeps growing until a 4 px move gives a step
        // of 1.
        int dProgressFrom = (int) (dx * progressPerPixel);
        if (dProgressFrom == 0) {
          touchX = prevX;
        }
        int newProgressFrom = progressFrom + dProgressFrom;
        int newProgressTo = progressTo + dProgressFrom;
        
        // Both ends move by the same step, which keeps the width. If either end would leave [0,
        // maxProgress], the whole step is dropped and neither end moves.
        if (newProgressFrom >= 0 && newProgressFrom <= maxProgress
            && newProgressTo >= 0 && newProgressTo <= maxProgress) {
          progressFrom = newProgressFrom;
          progressTo = newProgressTo;
          
          fromX = progressToX(progressFrom);
          toX = progressToX(progressTo);

          if (seekBarChangeListener != null) {
            seekBarChangeListener.onRangeChanged(this, progressFrom, progressTo, true);
          }
        }
      } else if (dragTarget == DragTarget.FROM) {
        // The thumb follows the finger's absolute position rather than the step size.
        int newProgressFrom = getCurrentProgress();
        
        // From must stay strictly below To and within the width limits. E.g. with To at 50 and
        // minProgressRange 10, From can go up to 40.
        if (newProgressFrom != progressFrom && newProgressFrom < progressTo) {
          if ((minProgressRange == -1 || progressTo - newProgressFrom >= minProgressRange)
              && (maxProgressRange == -1 || progressTo - newProgressFrom <= maxProgressRange)) {
            progressFrom = newProgressFrom;
            fromX = progressToX(progressFrom);
            if (seekBarChangeListener != null) {
              seekBarChangeListener.onFromChanged(this, progressFrom, true);
            }
          }
        }
      } else if (dragTarget == DragTarget.TO) {
        int newProgressTo = getCurrentProgress();
        
        // To must stay strictly above From and within the same width limits.
        if (newProgressTo != progressTo && newProgressTo > progressFrom) {
          if ((minProgressRange == -1 || newProgressTo - progressFrom >= minProgressRange)
              && (maxProgressRange == -1 || newProgressTo - progressFrom <= maxProgressRange)) {
            progressTo = newProgressTo;
            toX = progressToX(progressTo);
            if (seekBarChangeListener != null) {
              seekBarChangeListener.onToChanged(this, progressTo, true);
            }
          }
        }
      }
      
      invalidate();
      return true;
    }
    
    // Other actions, such as extra pointers, are left unhandled.
    return false;
  }
  
  /**
   * Maps the grabbed thumb edge (touch minus offset) from the pixel span onto [0, maxProgress] and
   * clamps it, so a finger past either end gives 0 or maxProgress.
   */
  private int getCurrentProgress() {
    int progress = (int) Interpolation.remap(rangeStartX, rangeEndX, touchX - touchOffset, 0, maxProgress);
    return Interpolation.clamp(progress, 0, maxProgress);
  }
  
  /**
   * Defaults to RANGE. When rangeChangeAllowed, the nearer thumb wins if the touch is within
   * thumbWidth of it, and a tie goes to To. With thumbs at 100 and 300 and 12 px thumbs, a touch
   * at 108 picks From with offset 8, while a touch at 200 keeps RANGE.
   */
  private void chooseDragTarget() {
    dragTarget = DragTarget.RANGE;
    
    if (rangeChangeAllowed) {
      if (Math.abs(touchX - fromX) < Math.abs(touchX - toX)) {
        if (Math.abs(touchX - fromX) < thumbWidth) {
          dragTarget = DragTarget.FROM;
          touchOffset = touchX - fromX;
        }
      } else {
        if (Math.abs(touchX - toX) < thumbWidth) {
          dragTarget = DragTarget.TO;
          touchOffset = touchX - toX;
        }
      }
    }
  }
  
  /**
   * Maps a progress value onto the pixel span, e.g. 500 of 1000 on a span from 12 to 388 gives
   * 200.
   */
  private float progressToX(int progress) {
    return Interpolation.remap(0, maxProgress, progress, rangeStartX, rangeEndX);
  }
}
