/*
 * Horizontal seek bar for picking a duration in milliseconds between a minimum and a maximum,
 * drawn entirely in onDraw, with optional markers for a music end point and a paywall start. A
 * touch maps its x position to a duration, snaps to the music marker when near it, rounds up to
 * the chosen unit and notifies the listener with fromUser true. setDurationMs clamps and rounds
 * the same way but reports fromUser false. onSizeChanged lays out the track and builds the tooltip
 * bitmap, which onDraw places above the thumb with the formatted time. A 200 ms halo fade driven
 * by lastTouchTime keeps requesting redraws while it runs.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.resources.ResourceIds;

public class DurationSeekBar extends View {
  /**
   * onSeekStarted fires on ACTION_DOWN before the first position update from that touch.
   * onSeekEnded fires when a press is released or cancelled. onDurationChanged reports touch
   * changes with fromUser true and setDurationMs calls with false.
   */
  interface OnSeekBarChangeListener {
    void onDurationChanged(int durationMs, boolean fromUser);
    void onSeekStarted(DurationSeekBar seekBar);
    void onSeekEnded(DurationSeekBar seekBar);
  }

  /**
   * Unit that snapToUnit rounds up to. getFormattedTime also uses it to decide how fractions of a
   * second are shown.
   */
  public enum RoundingType {
    SECOND,
    HALF_SECOND,
    TENTH_SECOND
  }

  private int minDurationMs = 0;
  private int maxDurationMs = 120 * 1000;
  private int durationMs = 45 * 1000;
  /**
   * Either 0, meaning no music marker, or a whole number of seconds, because setMusicDurationMs
   * rounds up.
   */
  private int musicDurationMs = 0;
  /**
   * 0 means no paywall. Otherwise the track from this duration to the end is drawn in a separate
   * color with a lock icon.
   */
  private long paywallStartMs = 0;

  private RoundingType roundingType = RoundingType.SECOND;

  private int trackLength;
  /**
   * Track geometry in pixels, set by onSizeChanged. These are zero until the first layout, which
   * affects both drawing and touch mapping.
   */
  private int trackStartX;
  private int trackEndX;
  private int trackCenterY;
  private int trackHeight;

  private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float haloRadius, thumbRadius;
  private int accentColor;

  // The time the state of the thumb (pressed or no pressed) changed.
  private long lastTouchTime = 0;

  /**
   * Rebuilt on every size change. It stays null when the view is too short to fit it above the
   * track, and onDraw then skips the tooltip.
   */
  private Bitmap tooltipBitmap = null;
  private int tooltipY;
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Each icon is decoded on the first draw that needs it and then kept for the life of the view.
   */
  private Bitmap musicIcon = null;
  private Bitmap lockIcon = null;
  private int markerPadding;
  /**
   * Distance in pixels on each side of the music marker within which a drag lands exactly on the
   * music duration.
   */
  private int snapDistance;

  private boolean pressed = false;

  private OnSeekBarChangeListener listener = null;
  public DurationSeekBar(Context context) {
    super(context);
    initView(context);
  }

  public DurationSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DurationSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  /**
   * Clamps the current duration into the new range, but neither rounds it nor notifies the
   * listener.
   */
  public void setRange(int startDurationMs, int endDurationMs) {
    minDurationMs = startDurationMs;
    maxDurationMs = endDurationMs;

    durationMs = Interpolation.clamp(durationMs, minDurationMs, maxDurationMs);

    invalidate();
  }

  public void setRoundingType(RoundingType roundingType) {
    this.roundingType = roundingType;
    invalidate();
  }

  /**
   * Clamp, round up, then clamp again, because rounding up can pass the maximum. For example, with
   * SECOND and a maximum of 120500, 120400 rounds to 121000 and the second clamp brings it back to
   * 120500. The listener is called even when the value did not change.
   */
  public void setDurationMs(int durationMs) {
    durationMs = Interpolation.clamp(durationMs, minDurationMs, maxDurationMs);
    durationMs = snapToUnit(durationMs);
    durationMs = Interpolation.clamp(durationMs, minDurationMs, maxDurationMs);

    this.durationMs = durationMs;
    invalidate();
    if (listener != null) {
      listener.onDurationChanged(durationMs, false);
    }
  }

  public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
    this.listener = onSeekBarChangeListener;
  }

  public void setMusicDurationMs(int musicDurationMs) {
    // Out-of-range values count as no music. The check uses the maximum set at call time, so a
    // later setRange does not recheck it.
    if (musicDurationMs < 0 || musicDurationMs > maxDurationMs) {
      musicDurationMs = 0;
    }

    // Rounds up to whole seconds: 61200 becomes 62000, and 0 stays 0.
    this.musicDurationMs = (int) (Math.ceil(musicDurationMs / 1000f) * 1000);
    invalidate();
  }

  /**
   * Sets the position where the paywall starts.
   * If value is 0, then there is no paywall.
   */
  public void setPaywallDurationMs(long paywallStartMs) {
    this.paywallStartMs = paywallStartMs;
    invalidate();
  }

  public int getDurationMs() {
    return durationMs;
  }

  private void initView(Context context) {
    accentColor = ColorUtils.getAccentColor(context);
    trackHeight = DisplayUtil.dpToPx(context, 2);
    haloRadius = DisplayUtil.dpToPx(context, 18);
    thumbRadius = DisplayUtil.dpToPx(context, 6);

    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(DisplayUtil.dpToPx(context, 14));

    markerPadding = DisplayUtil.dpToPx(context, 6);
    snapDistance = DisplayUtil.dpToPx(context, 24);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The same 24 dp inset serves as the left and right margin and as the track's distance from
    // the bottom edge, so the tooltip grows upward from a track near the bottom.
    int paddingVertical = DisplayUtil.dpToPx(getContext(), 24);
    trackCenterY = h - paddingVertical;
    trackLength = h - 2 * paddingVertical;
    trackStartX = paddingVertical;
    trackEndX = w - paddingVertical;


    int bitmapWidth = DisplayUtil.dpToPx(getContext(), 48);
    int bitmapHeight = DisplayUtil.dpToPx(getContext(), 56);
    int tooltipPadding = DisplayUtil.dpToPx(getContext(), 8);
    // Tooltip top is 8 dp plus the 56 dp bitmap height above the track center. For a view 80 dp
    // tall the track center is at 56 dp, so tooltipY is 56 - 8 - 56 = -8 dp and no tooltip is
    // built.
    tooltipY = trackCenterY - tooltipPadding - bitmapHeight;

    tooltipBitmap = null;
    // sometimes the view size is too small for the bitmap,
    // resulting in negative values.
    if (tooltipY >= 0) {
      createTooltipBitmap(bitmapWidth, bitmapHeight);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // touchRatio rises from 0 to 1 over 200 ms after a press and falls back after a release. A
    // lastTouchTime of 0 (never touched) counts as finished.
    long timeNow = System.currentTimeMillis();
    float touchRatio = (this.pressed ? 1 : 0);
    int timeDiff = lastTouchTime == 0 ? 200 : (int) (timeNow - lastTouchTime);
    if (timeDiff < 200) {
      // For example, 50 ms after a release the ratio is 1 - 0.25 = 0.75, which gives a halo at 75%
      // of its full radius.
      float animationRatio = Interpolation.remap(0, 200, timeDiff, 0, 1);
      if (this.pressed) {
        touchRatio = animationRatio;
      } else {
        touchRatio = 1f - animationRatio;
      }
      //keep animating
      invalidate();
    }


    // draw line in two parts, before you reach the timer thumb and after that.
    float lineY = trackCenterY - trackHeight * 0.5f;
    fillPaint.setColor(0xd0808080);
    fillPaint.setStyle(Paint.Style.FILL);

    // entire area part
    canvas.drawRect(trackStartX, lineY, trackEndX, lineY + trackHeight, fillPaint);

    if (paywallStartMs != 0) {
      // Mapped relative to the track start and clamped to the track. If it lands at or past the
      // track end, nothing is drawn.
      float x = Interpolation.remap(minDurationMs, maxDurationMs, paywallStartMs, 0, trackEndX - trackStartX);
      x = Interpolation.clamp(x, 0, trackEndX - trackStartX);
      if (x >= 0 && (trackStartX + x) < trackEndX) {
        fillPaint.setColor(0xff804040);
        // paywall part
        canvas.drawRect(trackStartX + x, lineY, trackEndX, lineY + trackHeight, fillPaint);

        if (lockIcon == null) {
          int h = DisplayUtil.dpToPx(getContext(), 20);
          lockIcon = BitmapHelper.scaleToWidth(getResources(), ResourceIds.Drawable2.pro_lock, h);
        }
        // The lock's left edge sits at the paywall start, below the track.
        canvas.drawBitmap(lockIcon, trackStartX + x, lineY + trackHeight * 2, null);
      }
    }

    fillPaint.setColor(accentColor);
    // A duration equal to the minimum gives a fill width of 0, and the maximum fills the whole
    // track.
    float startFillPartX = Interpolation.remap(minDurationMs, maxDurationMs, durationMs, 0, trackEndX - trackStartX);
    startFillPartX = Interpolation.clamp(startFillPartX, 0, trackEndX - trackStartX);
    canvas.drawRect(trackStartX, lineY, trackStartX + startFillPartX, lineY + trackHeight, fillPaint);

    // draw a circle tip in the end of the line fill part
    float timerX = trackStartX + startFillPartX;

    // draw music location, if set.
    if (musicDurationMs != 0) {
      if (musicIcon == null) {
        musicIcon = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.ic_music);
      }

      // Mapped straight to an absolute x between the track ends, the same mapping
      // updateDurationFromX uses for snapping.
      float musicLineX = Interpolation.remap(minDurationMs, maxDurationMs, musicDurationMs, trackStartX, trackEndX);
      fillPaint.setColor(Color.WHITE);
      canvas.drawRect(musicLineX - trackHeight / 2, lineY - markerPadding,
          musicLineX + trackHeight / 2, lineY + trackHeight + markerPadding, fillPaint);

      // Centered on the marker and placed above it with a gap of twice markerPadding above the
      // track line.
      canvas.drawBitmap(musicIcon, musicLineX - musicIcon.getWidth() / 2,
          lineY - markerPadding * 2 - musicIcon.getHeight(), null);
    }

    fillPaint.setColor(accentColor);
    // draw "halo" around the thumb if it is touched
    if (touchRatio > 0) {
      // The halo is drawn at half alpha with a radius of up to 18 dp scaled by touchRatio. Alpha
      // goes back to 255 afterwards because fillPaint is shared with the thumb.
      fillPaint.setAlpha(128);
      canvas.drawCircle(timerX, trackCenterY, haloRadius * touchRatio, fillPaint);
    }
    fillPaint.setAlpha(255);

    // draw thumb
    canvas.drawCircle(timerX, trackCenterY, thumbRadius, fillPaint);

    // draw tooltip
    if (tooltipBitmap != null) {
      float bitmapX = timerX - tooltipBitmap.getWidth() / 2;
      canvas.drawBitmap(tooltipBitmap, bitmapX, tooltipY, null);
      String text = getFormattedTime();
      // center the text in the round part of the tooltip
      float x = TextLayoutUtils.getAlignedX(timerX, timerX, TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, text);
      float y = TextLayoutUtils.getAlignedY(tooltipY, tooltipY + tooltipBitmap.getWidth(), TextLayoutUtils.VerticalAlignment.CENTER, textPaint);
      canvas.drawText(text, x, y, textPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Down, up, cancel and move all return true so the view keeps the gesture. Move, up and cancel
    // events without a press here are consumed but have no effect.
    final int action = event.getActionMasked();
    final float x = event.getX();
    if (action == MotionEvent.ACTION_DOWN) {
      this.pressed = true;
      lastTouchTime = System.currentTimeMillis();
      if (listener != null) {
        listener.onSeekStarted(this);
      }
      // The first position update comes after onSeekStarted, so the listener sees the start before
      // any change from this touch.
      updateDurationFromX(x);
      invalidate();
      return true;
    }
    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      if (this.pressed) {
        this.pressed = false;
        lastTouchTime = System.currentTimeMillis();
        if (listener != null) {
          listener.onSeekEnded(this);
        }
        invalidate();
      }
      return true;
    }
    else if (action == MotionEvent.ACTION_MOVE) {
      if (this.pressed) {
        updateDurationFromX(x);
        invalidate();
      }
      return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * With music, the track splits into three zones. Left of the snap zone maps linearly onto min to
   * music, right of it maps onto music to max, and inside it gives music exactly, so the full
   * range stays reachable. Example: track 0–1000 px, range 0–100000, music 50000, snap 50 px puts
   * the marker at 500. Then x=460 gives 50000, and x=775 gives remap(550, 1000, 775, 50000,
   * 100000) = 75000.
   */
  private void updateDurationFromX(float x) {
    x = Interpolation.clamp(x,trackStartX, trackEndX);

    int newDuration;
    if (musicDurationMs <= 0) {
      newDuration = Math.round(Interpolation.remap(trackStartX, trackEndX, x, minDurationMs, maxDurationMs));
    } else {
      // snap to the music end when close to its marker
      float musicLineX = Interpolation.remap(minDurationMs, maxDurationMs, musicDurationMs, trackStartX, trackEndX);
      if (x <= musicLineX - snapDistance) {
        newDuration = Math.round(Interpolation.remap(trackStartX, musicLineX - snapDistance, x, minDurationMs, musicDurationMs));
      } else if (x >= musicLineX + snapDistance) {
        newDuration = Math.round(Interpolation.remap(musicLineX + snapDistance, trackEndX, x, musicDurationMs, maxDurationMs));
      } else {
        newDuration = musicDurationMs;
      }
    }

    // Rounding up may pass the maximum, hence the clamp after it. The listener fires only when the
    // final value differs from the current one, so drags within one unit stay silent.
    newDuration = snapToUnit(newDuration);
    newDuration = Interpolation.clamp(newDuration, minDurationMs, maxDurationMs);
    if (newDuration != this.durationMs) {
      this.durationMs = newDuration;
      if (listener != null) {
        listener.onDurationChanged(durationMs, true);
      }
    }
  }

  /**
   * Draws a callout: a circle as wide as the bitmap at the top, plus a triangle whose base sits at
   * 1.7 radii down, 30% of a radius in from each side, with its tip at the bottom center. For
   * 48x56 dp this gives a radius of 24, a base at 40.8 dp and the tip at 56.
   */
  private void createTooltipBitmap(int bitmapWidth, int bitmapHeight) {
    tooltipBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bitmapPaint.setStyle(Paint.Style.FILL);
    bitmapPaint.setColor(0xc0a0a0a0);

    int radius = bitmapWidth / 2;
    Path callout = new Path();
    final float triangleStart = radius * 0.3f;
    final float curveEndY = radius + radius * 0.7f;
    callout.addCircle(radius, radius, radius, Path.Direction.CCW);
    callout.moveTo(radius, bitmapHeight);
    callout.lineTo(bitmapWidth - triangleStart,curveEndY);
    callout.lineTo(triangleStart,curveEndY);
    callout.close();
    callout.setFillType(Path.FillType.WINDING);

    Canvas calloutCanvas = new Canvas(tooltipBitmap);
    calloutCanvas.drawPath(callout,bitmapPaint);
  }


  /**
   * Shows minutes and zero-padded seconds. Minutes are not padded and can exceed 59. Example:
   * 75300 gives 1:15 with SECOND or HALF_SECOND (300 < 500), and 1:15.3 with TENTH_SECOND. 65700
   * gives 1:05, or 1:05.5 with HALF_SECOND.
   */
  private String getFormattedTime() {
    final int min = durationMs / (60 * 1000);
    int remainder = durationMs % (60 * 1000);
    String formattedTime = min + ":";

    if (remainder < 10000) {
      formattedTime = formattedTime + "0";
    }
    formattedTime = formattedTime + (remainder / 1000);

    int subsecondMs = remainder % 1000;
    if (subsecondMs >= 500 && roundingType == RoundingType.HALF_SECOND) {
      formattedTime += ".5";
    } else if (roundingType == RoundingType.TENTH_SECOND) {
      int tenths = subsecondMs / 100;
      formattedTime = formattedTime + "." + tenths;
    }

    return formattedTime;
  }

  /**
   * Rounds up to the unit using integer division. With SECOND, 45001 becomes 46000 and 45000 stays
   * 45000. With HALF_SECOND, 45001 becomes 45500.
   */
  private int snapToUnit(int newDuration) {
    if (roundingType == RoundingType.SECOND) {
      newDuration = ((newDuration + 999) / 1000) * 1000;
    } else if (roundingType == RoundingType.HALF_SECOND) {
      newDuration = ((newDuration + 499) / 500) * 500;
    } else if (roundingType == RoundingType.TENTH_SECOND) {
      newDuration = ((newDuration + 99) / 100) * 100;
    }

    return newDuration;
  }
}
