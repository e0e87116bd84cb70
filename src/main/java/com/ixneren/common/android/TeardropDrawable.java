/*
 * Draws a teardrop marker filled with a chosen color, with a light highlight shape and a border
 * that contrasts with the fill. Both shapes are parsed once from SVG path strings in a small unit
 * space centred on the origin, and onBoundsChange scales and centres copies of them into the
 * current bounds, so draw() only paints the cached paths. setAlpha affects the fill and border but
 * not the highlight.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TeardropDrawable extends Drawable {
  private static Path outlinePath = SvgPath.parse("M 0 -0.5 C 0 -0.5 0.333 -0.128 0.333 0.156 C 0.333 0.44 0.12 0.5 0 0.5 C -0.128 0.5 -0.333 0.46 -0.333 0.18 C -0.333 0 0 -0.5 0 -0.5 Z").toPath();
  private static Path highlightPath = SvgPath.parse("M -0.15 -0.1 C -0.15 -0.1 -0.18 0.05 -0.155 0.11 C -0.12 0.18 -0.054 0.22 -0.06 0.29 C -0.068 0.36 -0.12 0.36 -0.15 0.35 C -0.16 0.35 -0.22 0.33 -0.24 0.18 C -0.25 0 -0.15 -0.1 -0.15 -0.1 Z").toPath();
  
  private int alpha = 255;
  private int fillColor = 0xff888888;
  private int borderColor = 0xffffffff;
  private float strokeWidth;
  private Path scaledOutline = new Path();
  private Path scaledHighlight = new Path();
  Matrix matrix = new Matrix();
  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  
  private Context context;
  
  public TeardropDrawable(Context context) {
    super();
    this.context = context;
    this.strokeWidth = DisplayUtil.dpToPx(context, 1.5f);
  }
  
  public void setColor(int color) {
    fillColor = color;
    
    // choose a border that's visible
    if ((Color.red(color) + Color.green(color) + Color.blue(color))/3 > 224) {
      borderColor = 0xFF333333;
    } else {
      borderColor = 0xFFFFFFFF;
    }
    
    invalidateSelf();
  }
  
  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    
    // The outline spans one unit of height, so with 100x80 bounds the scale is 48 and the drop is
    // 48px tall, centred in the bounds.
    float scale = Math.min(bounds.width(), bounds.height()) * 0.6f;
    matrix.reset();
    matrix.postScale(scale, scale);
    matrix.postTranslate(bounds.centerX(), bounds.centerY());
        
    outlinePath.transform(matrix, scaledOutline);
    highlightPath.transform(matrix, scaledHighlight);
  }
  
  @Override
  public void draw(Canvas canvas) {
    paint.setStrokeWidth(0);
   
    paint.setStyle(Style.FILL);
    paint.setColor(fillColor);
    paint.setAlpha(alpha);
    canvas.drawPath(scaledOutline, paint);

    paint.setStyle(Style.FILL);
    // setColor resets the paint's alpha, so the highlight uses the fixed alpha of its own color
    // rather than the drawable's alpha.
    paint.setColor(0xc0e0e0e0);
    canvas.drawPath(scaledHighlight, paint);
    
    paint.setStyle(Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(borderColor);
    paint.setAlpha(alpha);
    canvas.drawPath(scaledOutline, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public int getIntrinsicWidth() {
    return DisplayUtil.dpToPx(context, 48);
  }

  @Override
  public int getIntrinsicHeight() {
    return DisplayUtil.dpToPx(context, 48);
  }
}
