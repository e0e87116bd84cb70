/*
 * Draws one photo scaled to cover a 4:3 area and animates photo changes by elapsed time. It holds
 * an outgoing bitmap with its Transition and a current bitmap with its own. Each onDraw drops
 * ended transitions, then draws the outgoing bitmap under the current one and keeps invalidating
 * while either transition runs. The setBitmap methods fill these fields. setBitmapLoadFailed
 * paints an error picture and passes it to setBitmap. With no bitmap at all, a spinning arc is
 * drawn.
 */
package com.ixneren.photosuite.games.quiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.photosuite.lib.R;

public class QuizImageView extends View {
  /**
   * Static, so every view shares it; it eases pivot movement so slides slow toward their end.
   */
  private static Interpolator interpolator = new DecelerateInterpolator();

  public QuizImageView(Context context) {
    super(context);
    initPaints(context);
  }

  public QuizImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints(context);
  }

  public QuizImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints(context);
  }

  /**
   * From/to values for one bitmap, timed from when the object is created. A pivot is a fraction of
   * the bitmap size that is placed at the view centre, so 0.5 centres the image. The defaults are
   * the resting values.
   */
  private static class Transition {
    private long startTime = System.currentTimeMillis();
    private int durationMillis;
    private float scaleFrom = 1f;
    private float scaleTo = 1f;
    private float pivotXFrom = 0.5f;
    private float pivotXTo = 0.5f;
    private float pivotYFrom = 0.5f;
    private float pivotYTo = 0.5f;
    private float alphaFrom = 1f;
    private float alphaTo = 1f;
    private float rotationFrom = 0f;
    private float rotationTo = 0f;

    private boolean hasEnded(long timeMillis) {
      return timeMillis >= startTime + durationMillis;
    }

    /**
     * False whenever alpha is unchanged, even if the geometry moves. Otherwise true if scale, a
     * pivot or rotation also changes, which selects the two-phase path in drawTransition.
     */
    private boolean needsTransform() {
      if (alphaFrom == alphaTo) {
        return false;
      }

      return !(scaleFrom == scaleTo && pivotXFrom == pivotXTo && pivotYFrom == pivotYTo && rotationFrom == rotationTo);
    }
  }

  private Transition previousTransition;
  private Bitmap previousBitmap;

  private Transition transition;
  private Bitmap bitmap;
  private Matrix imageMatrix = new Matrix();
  private Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

  private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private RectF arcBounds = new RectF();
  private void initPaints(Context context) {
    borderPaint.setColor(Color.LTGRAY);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 4f));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Pixel sizes used when a dimension is not EXACTLY: UNSPECIFIED gives 800 by 600, and AT_MOST
    // caps those values at the limit.
    int desiredWidth = 800;
    int desiredHeight = 600;
    int maxWidth = 800;
    int maxHeight = 600;

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (widthMode != MeasureSpec.EXACTLY) {
      if (widthMode == MeasureSpec.AT_MOST) {
        desiredWidth = Math.min(desiredWidth, widthSize);
      } else {
        desiredWidth = maxWidth;
      }
    } else {
      desiredWidth = widthSize;
    }

    if (heightMode != MeasureSpec.EXACTLY) {
      if (heightMode == MeasureSpec.AT_MOST) {
        desiredHeight = Math.min(desiredHeight, heightSize);
      } else {
        desiredHeight = maxHeight;
      }
    } else {
      desiredHeight = heightSize;
    }

    // keep 4:3 ratio
    int heightForWidth = desiredWidth * 3 / 4;
    int widthForHeight = desiredHeight * 4 / 3;

    // Shrinks the side that is too long for 4:3. Example: width EXACTLY 1080 with height
    // UNSPECIFIED gives 1080 by 600. heightForWidth is 810, which is more than 600, so the width
    // becomes 800.
    if (widthForHeight > desiredWidth) {
      desiredHeight = heightForWidth;
    } else if (heightForWidth > desiredHeight) {
      desiredWidth = widthForHeight;
    }

    setMeasuredDimension(desiredWidth, desiredHeight);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The arc radius is 10% of the height but never less than 28dp; for example, h = 600 gives
    // 60px.
    float arcRadius = FloatMath.max(h * 0.1f, DisplayUtil.dpToPx(getContext(), 28f));

    arcBounds.left = w / 2 - arcRadius;
    arcBounds.right = w / 2 + arcRadius;
    arcBounds.top = h / 2 - arcRadius;
    arcBounds.bottom = h / 2 + arcRadius;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    long timeMillis = System.currentTimeMillis();
    // When the outgoing transition ends, its bitmap is released too. An ended current transition
    // is only cleared, so its bitmap is then drawn at rest.
    if (previousTransition != null && previousTransition.hasEnded(timeMillis)) {
      previousTransition = null;
      previousBitmap = null;
    }
    if (transition != null && transition.hasEnded(timeMillis)) {
      transition = null;
    }

    // The outgoing bitmap is drawn first so the incoming one covers it.
    drawTransition(canvas, previousBitmap, previousTransition, timeMillis);
    drawTransition(canvas, bitmap, transition, timeMillis);

    if (transition != null || previousTransition != null) {
      invalidate();
    }

    // The arc is redrawn every frame until a bitmap is set.
    if (previousBitmap == null && bitmap == null) {
      // progress indicator
      long arcDurationMillis = 1200;
      // One turn every 1200ms. sin(turnFraction*pi) runs 0..1..0, so the sweep swings between 30
      // and 150 degrees. At turnFraction=0.5 the arc starts at 180 and sweeps 150.
      float turnFraction = (timeMillis % arcDurationMillis) / (float) arcDurationMillis;
      float sweepFraction = (float) Math.sin(turnFraction * Math.PI);
      float sweep = sweepFraction * 120 + 30;
      canvas.drawArc(arcBounds,
          360 * turnFraction,
          sweep,
          false, borderPaint);
      invalidate();
    }
  }

  /**
   * Moves the bitmap's pivot point to the origin, scales it, rotates it about that point, then
   * moves it to the view centre. fitZoomFactor takes the larger ratio, so the image covers the
   * area. A 400 by 400 bitmap in 800 by 600 gets max(2, 1.5) = 2 and is drawn 800 by 800, cropped
   * at the top and bottom.
   */
  private void drawTransition(Canvas canvas, Bitmap bitmap, Transition transition, long timeMillis) {
    if (bitmap == null) {
      return;
    }

    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    int height = getHeight() - getPaddingTop() - getPaddingBottom();

    // Width and height are zero before the first layout.
    if (bitmap == null || width == 0 || height == 0) {
      return;
    }

    float fitZoomFactor = FloatMath.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
    float translateX = -bitmap.getWidth();
    float translateY = -bitmap.getHeight();
    float scale;
    float rotation;
    float alpha;

    float remappedTime;
    float pivotX = 0.5f;
    float pivotY = 0.5f;
    if (transition != null) {
      int executionTimeMillis = (int) (timeMillis - transition.startTime);
      // Maps the time elapsed since the Transition was created from 0..durationMillis onto 0..1.
      remappedTime = Interpolation.remap(0, transition.durationMillis, executionTimeMillis, 0, 1);
      if (transition.needsTransform()) {
        // take intermediate value
        if (remappedTime < 0.5f) {
          // First half: only alpha moves, over remappedTime 0 to 0.5, while the geometry holds its
          // from values.
          alpha = Interpolation.remap(0, 0.5f, remappedTime, transition.alphaFrom, transition.alphaTo);
          pivotX = transition.pivotXFrom;
          pivotY = transition.pivotYFrom;
          scale = transition.scaleFrom;
          rotation = transition.rotationFrom;
        } else {
          // Second half: alpha is held at 1 and time 0.5..1 is stretched to 0..1. Pivots follow
          // the eased curve; scale and rotation change linearly.
          alpha = 1f;
          float remappedTimeSecondHalf = Interpolation.remap(0.5f, 1f, remappedTime, 0, 1);
          remappedTime = interpolator.getInterpolation(remappedTimeSecondHalf);
          pivotX = Interpolation.remap(0, 1, remappedTime, transition.pivotXFrom, transition.pivotXTo);
          pivotY = Interpolation.remap(0, 1, remappedTime, transition.pivotYFrom, transition.pivotYTo);
          scale = Interpolation.remap(0, 1, remappedTimeSecondHalf, transition.scaleFrom, transition.scaleTo);
          rotation = Interpolation.remap(0, 1, remappedTimeSecondHalf, transition.rotationFrom, transition.rotationTo);
        }
      } else {
        // Single phase: pivots are eased, while scale, rotation and alpha change linearly.
        float interpolatedTime = interpolator.getInterpolation(remappedTime);
        pivotX = Interpolation.remap(0, 1, interpolatedTime, transition.pivotXFrom, transition.pivotXTo);
        pivotY = Interpolation.remap(0, 1, interpolatedTime, transition.pivotYFrom, transition.pivotYTo);
        scale = Interpolation.remap(0, 1, remappedTime, transition.scaleFrom, transition.scaleTo);
        rotation = Interpolation.remap(0, 1, remappedTime, transition.rotationFrom, transition.rotationTo);
        alpha = Interpolation.remap(0, 1, remappedTime, transition.alphaFrom, transition.alphaTo);
      }
    } else {
      scale = 1f;
      pivotX = 0.5f;
      pivotY = 0.5f;
      rotation = 0f;
      alpha = 1f;
    }

    imageMatrix.reset();

    // translateX is minus the bitmap width, so pivotX 0.5 puts the bitmap centre at the origin.
    imageMatrix.postTranslate(translateX * pivotX,
                              translateY * pivotY);

    imageMatrix.postScale(fitZoomFactor * scale,
                          fitZoomFactor * scale);
    imageMatrix.postRotate(rotation);

    imageMatrix.postTranslate(getWidth() / 2,
                              getHeight() / 2);

    // Converts alpha from 0..1 to 0..255; for example, 0.5 gives 127.
    bitmapPaint.setAlpha((int) (alpha * 255));
    canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
  }

  /**
   * Before layout, a 600 by 450 (4:3) bitmap is used. The message is shrunk to fit 90% of the
   * width. With showReload, the message sits 4dp above the middle and a reload label in the accent
   * colour sits 4dp below it.
   */
  public void setBitmapLoadFailed(boolean showReload) {
    int width = getWidth();
    int height = getHeight();

    if (width == 0 || height == 0) {
      width = 600;
      height = 450;
    }

    Bitmap errorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(errorBitmap);
    errorBitmap.eraseColor(0xffe0e0e0);

    Paint errorPaint = new Paint();
    errorPaint.setColor(0xff808080);
    errorPaint.setTextSize(DisplayUtil.dpToPx(getContext(), 16f));

    String errorText = getContext().getString(R.string.failed_to_load_photo);
    TextLayoutUtils.shrinkTextSizeToFit(errorPaint, errorText, width * 0.9f);
    float margin = DisplayUtil.dpToPx(getContext(), 4f);
    canvas.drawText(errorText,
        TextLayoutUtils.getAlignedX(0,  width, TextLayoutUtils.HorizontalAlignment.CENTER, errorPaint, errorText),
        showReload ? TextLayoutUtils.getAlignedY(0, height / 2 - margin, TextLayoutUtils.VerticalAlignment.BOTTOM, errorPaint) :
          TextLayoutUtils.getAlignedY(0, height, TextLayoutUtils.VerticalAlignment.CENTER, errorPaint),
        errorPaint);

    if (showReload) {
      String reloadText = getContext().getString(R.string.reload).toUpperCase();
      float x = TextLayoutUtils.getAlignedX(0, width, TextLayoutUtils.HorizontalAlignment.CENTER, errorPaint, reloadText);
      float y = TextLayoutUtils.getAlignedY(height / 2 + margin, height, TextLayoutUtils.VerticalAlignment.TOP, errorPaint);
      errorPaint.setColor(ContextCompat.getColor(getContext(), R.color.accent));
      errorPaint.setTypeface(Typeface.DEFAULT_BOLD);
      canvas.drawText(reloadText, x, y, errorPaint);

    }

    setBitmap(errorBitmap);
  }

  /**
   * Shows the bitmap at once and discards the outgoing bitmap and both transitions, so any running
   * animation stops.
   */
  public void setBitmap(Bitmap bitmap) {
    this.previousBitmap = null;
    this.previousTransition = null;

    this.bitmap = bitmap;
    this.transition = null;
    invalidate();
  }

  public Bitmap getBitmap() {
   return bitmap;
  }

  /**
   * Alpha stays at 1, so the single-phase path runs for 500ms. The old bitmap's pivot moves from
   * 0.5 to 1.5, carrying it one image width to the left. The new bitmap's pivot moves from -1.5 to
   * 0.5, bringing it in from two widths to the right.
   */
  public void setBitmapAnimated(Bitmap bitmap) {
    this.previousBitmap = this.bitmap;
    this.previousTransition = new Transition();
    this.previousTransition.durationMillis = 500;
    this.previousTransition.pivotXTo = 1.5f;

    this.bitmap = bitmap;
    this.transition = new Transition();
    this.transition.durationMillis = 500;
    this.transition.pivotXFrom = -1.5f;
    invalidate();
  }

  /**
   * The arguments are starting values that animate toward rest. previousTransition is left
   * untouched; if it is null, the old bitmap is drawn at rest beneath the new one.
   */
  public void setBitmapWithTransition(Bitmap bitmap,
                                      float pivotX,
                                      float pivotY,
                                      float scaleFactor,
                                      float rotationDegrees,
                                      float alpha,
                                      int durationMillis) {
    this.previousBitmap = this.bitmap;
    this.bitmap = bitmap;
    this.transition = new Transition();
    this.transition.durationMillis = durationMillis;
    this.transition.pivotXFrom = pivotX;
    this.transition.pivotYFrom = pivotY;
    this.transition.scaleFrom = scaleFactor;
    this.transition.alphaFrom = alpha;
    this.transition.rotationFrom = rotationDegrees;
    invalidate();

  }
}
