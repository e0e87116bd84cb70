/*
 * Custom view that draws a hue ring around a square, where the horizontal axis mixes toward the
 * hue and the vertical axis runs from black at the top to white at the bottom. setColor turns an
 * RGB color into the ring hue and a selector position. A touch on the ring picks a hue by angle,
 * and a touch or drag in the square moves the selector; both then rebuild the color from hue and
 * selector and pass it to the listener. onSizeChanged sets the geometry and shaders, so layout
 * must happen before drawing or touch handling gives useful results.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {

  public interface OnColorChangeListener {
    void onColorChanged(int color);
  }

  /**
   * Seven sweep stops that start and end on red so the ring closes without a seam; pickHue
   * interpolates these same stops, so a touch matches what is drawn.
   */
  private final static int[] hueColors = {
      0xffff0000, 
      0xffff00ff, 
      0xff0000ff,
      0xff00ffff,
      0xff00ff00,
      0xffffff00,
      0xffff0000
  };
  
  private int color;
  private int hueColor;
  private float centerX;
  private float centerY;
  /**
   * The selector is stored as fractions 0..1 of the square; onDraw maps them to pixels and
   * notifyColorChanged maps them to a color.
   */
  private float selectorX;
  private float selectorY;
  private float radius;
  private float thumbRadius;
  private float selectorOuterStroke;
  private float selectorInnerStroke;
  /**
   * Stays empty until onSizeChanged fills it.
   */
  private RectF squareBounds = new RectF();
  
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint huePaint;
  private final Paint shadePaint;
  private final Paint saturationPaint;
  private final Paint selectorPaint;
  
  /**
   * Set on ACTION_DOWN to decide what ACTION_MOVE updates, and cleared on UP or CANCEL.
   */
  private boolean draggingHue = false;
  private boolean draggingSaturation = false;
  
  private OnColorChangeListener listener;
  
  public ColorWheelView(Context context, int initialColor) {
    super(context);
    
    backgroundPaint.setColor(0xffc0c0c0);
    backgroundPaint.setStyle(Paint.Style.FILL);
    
    huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    huePaint.setStyle(Paint.Style.STROKE);
    // The ring is 28dp thick; onSizeChanged subtracts half this width from the radius so the
    // stroke stays inside the view.
    huePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 28));
    
    shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadePaint.setStyle(Paint.Style.FILL);
    saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    saturationPaint.setStyle(Paint.Style.FILL);
    
    selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    selectorPaint.setStyle(Paint.Style.STROKE);

    selectorOuterStroke = DisplayUtil.dpToPx(context, 3);
    selectorInnerStroke = DisplayUtil.dpToPx(context, 1.5f);

    // Before layout the view width is 0, so setColor skips the gradient here and onSizeChanged
    // builds it later.
    setColor(initialColor);
  }

  public void setColor(int color) {
    this.color = color;
    
    
    float r = Color.red(color) / 255.0f;
    float g = Color.green(color) / 255.0f;
    float b = Color.blue(color) / 255.0f;
    
    // black has no hue; the hue is picked as if red were full
    float hueRed = r;
    if (r == 0 && g == 0 && b == 0) {
      hueRed = 1.0f;
    }
    
    float m;
    float mr;
    float mg;
    float mb;
    
    // Keep the largest channel, zero the smallest, set the middle one relative to both, then
    // scale so the largest becomes 1. For example, (0.5, 0.25, 0.1) gives m = 2 and hue (1,
    // 0.375, 0). On ties, red wins over green and green over blue.
    if (hueRed >= g && hueRed >= b) {
      m = 1.0f / hueRed;
      mr = hueRed;
      mg = g;
      mb = b;
      if (g >= b) {
        mb = 0.0f;
        mg = midChannel(hueRed, g, b);
      } else {
        mg = 0.0f;
        mb = midChannel(hueRed, b, g);
      }
    } else if (g >= hueRed && g >= b) {
      m = 1.0f / g;
      mr = hueRed;
      mg = g;
      mb = b;
      if (hueRed >= b) {
        mb = 0.0f;
        mr = midChannel(g, hueRed, b);
      } else {
        mr = 0.0f;
        mb = midChannel(g, b, hueRed);
      }
    } else {
      m = 1.0f / b;
      mr = hueRed;
      mg = g;
      mb = b;
      if (hueRed >= g) {
        mg = 0.0f;
        mr = midChannel(b, hueRed, g);
      } else {
        mr = 0.0f;
        mg = midChannel(b, g, hueRed);
      }
    }
    
    mr *= m;
    mg *= m;
    mb *= m;
    this.hueColor = Color.rgb((int)(mr * 255), (int)(mg * 255), (int)(mb * 255));
    
    // Inverts the formula in notifyColorChanged: the largest channel equals min + sx and the
    // smallest equals sy·(1−sx). For (0.5, 0.25, 0.1) this gives sx = 0.4 and sy = 0.1/0.6 ≈
    // 0.167. Pure white gives sx = 0 and sy = 1.
    float sx = 0.0f;
    float sy = 0.0f;
    final float eps = 0.0001f;
    float ref = r;
    
    if (mr >= 0.99999) {
      ref = r;
    } else if (mg >= 0.99999) {
      ref = g;
    } else {
      ref = b;
    }

    // Here mr is reused to hold the original value of the channel that the hue zeroed.
    if (mr <= eps) {
      mr = r;
    } else if (mg <= eps) {
      mr = g;
    } else {
      mr = b;
    }

    sx = ref - mr;
    // When sx is 1 the smallest channel is 0, so sy stays 0 and no division by zero happens.
    if (sx != 1.0f) {
      sy = mr / (1.0f - sx); 
    }
    
    selectorX = sx;
    selectorY = sy;

    // squareBounds needs a size; before the first layout onSizeChanged builds the gradient
    // instead.
    if (getWidth() > 0 && getHeight() > 0) {
      updateSaturationGradient();
    }
    
    invalidate();
  }
  
  // Middle channel before scaling by 1/max, so that after scaling it is (mid - min) / (max - min).
  private static float midChannel(float max, float mid, float min) {
    return max > min ? max * (mid - min) / (max - min) : 0.0f;
  }

  public int getColor() {
    return color;
  }
  
  public void setOnColorChangeListener(OnColorChangeListener listener) {
    this.listener = listener;
  }
  
  @Override
  protected void onSizeChanged(int width, int height, int oldw, int oldh) {
    super.onSizeChanged(width, height, oldw, oldh);
    
    // Integer division truncates the center to whole pixels.
    centerX = width/2;
    centerY = height/2;
    
    radius = 0.5f * Math.min(width, height) - 0.5f * huePaint.getStrokeWidth();
        
    SweepGradient sweep = new SweepGradient(centerX, centerY, hueColors, null);
    huePaint.setShader(sweep);

    // The square's half-side is half the ring radius, so the square fits inside the ring.
    final float squareRadius = radius * 0.5f;
    squareBounds.left = centerX - squareRadius;
    squareBounds.top = centerY - squareRadius;
    squareBounds.right = centerX + squareRadius;
    squareBounds.bottom = centerY + squareRadius;

    thumbRadius = 0.2f * squareRadius;

    // Vertical black-to-white base; onDraw paints the horizontal transparent-to-hue gradient over
    // it.
    Shader shadeGradient = new LinearGradient(squareBounds.left, squareBounds.top, squareBounds.left, squareBounds.bottom, 0xff000000, 0xffffffff, Shader.TileMode.CLAMP);
    shadePaint.setShader(shadeGradient);
    updateSaturationGradient();
  }

  private void updateSaturationGradient() {
    Shader saturationGradient = new LinearGradient(squareBounds.left, squareBounds.top, squareBounds.right, squareBounds.top, 0x00000000, hueColor, Shader.TileMode.CLAMP);
    saturationPaint.setShader(saturationGradient);
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    // Draw order matters: a gray disc, then the hue ring, then the shade square, then the
    // saturation layer on top of it.
    canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
    canvas.drawCircle(centerX, centerY, radius, huePaint);
    canvas.drawRect(squareBounds, shadePaint);
    canvas.drawRect(squareBounds, saturationPaint);
    
    
    float selectorAbsX = squareBounds.left + squareBounds.width() * selectorX;
    float selectorAbsY = squareBounds.top + squareBounds.height() * selectorY;
    
    // A wide black stroke is drawn under a thin white one, so the thumb shows on both light and
    // dark areas.
    selectorPaint.setStrokeWidth(selectorOuterStroke);
    selectorPaint.setColor(0xff000000);
    canvas.drawCircle(selectorAbsX, selectorAbsY, thumbRadius, selectorPaint);

    selectorPaint.setStrokeWidth(selectorInnerStroke);
    selectorPaint.setColor(0xffffffff);
    canvas.drawCircle(selectorAbsX, selectorAbsY, thumbRadius, selectorPaint);
  }
  
  private int interpolateChannel(int c1, int c2, float alpha) {   
    // Alpha 0 gives c1 and alpha 1 gives c2; values between are rounded to the nearest integer.
    return c1 + Math.round(alpha * (c2 - c1));
  }
  
  private void pickHue(int[] colors, float x, float y) {
    // atan2 returns −π..π, which is wrapped into [0, 1). At unit 0.25, p = 1.5, so the color lies
    // halfway between magenta and blue: (128, 0, 255). The boundary branches keep i+1 inside the
    // array.
    float angle = (float)Math.atan2(y, x);
    float unit = angle/(2*(float)Math.PI);
    if (unit < 0) {
      unit += 1;
    }
    
    int color;
    
    if (unit <= 0) {
      color = colors[0];
    } else if (unit >= 1) {
      color = colors[colors.length - 1];
    } else {
      float p = unit * (colors.length - 1);
      int i = (int)p;
      p -= i;
      
      int c0 = colors[i];
      int c1 = colors[i+1];
      int red = interpolateChannel(Color.red(c0), Color.red(c1), p);
      int green = interpolateChannel(Color.green(c0), Color.green(c1), p);
      int blue = interpolateChannel(Color.blue(c0), Color.blue(c1), p);
      color = Color.rgb(red, green, blue);
    }
    
    hueColor = color;
    updateSaturationGradient();
    
    // Choosing a hue moves the selector to the right edge, where sx = 1 makes the reported color
    // exactly the hue.
    selectorX = 1f;
    selectorY = 0.5f;
    
    invalidate();
    notifyColorChanged();
  }

  private void pickSaturationValue(float x, float y) {
    // The offsets are measured from the view center, which is also the square's center and maps to
    // 0.5; clamping keeps the thumb on the edge during drags outside the square.
    selectorX = 0.5f + x / squareBounds.width();
    selectorX = Math.min(1.0f, Math.max(0, selectorX));
    selectorY = 0.5f + y / squareBounds.height();
    selectorY = Math.min(1.0f, Math.max(0, selectorY));
    
    invalidate();
    notifyColorChanged();
  }
  
  private void notifyColorChanged() {
    final float sx = this.selectorX;
    final float sy = this.selectorY;
    
    // Each channel is a gray level 255·sy·(1−sx) plus sx times the hue channel. With hue red, sx =
    // 0.5 and sy = 1, the result is (255, 127, 127). The values are truncated to int.
    float baseShade = 255*sy*(1-sx);
    float r = baseShade + sx * Color.red(hueColor);
    float g = baseShade + sx * Color.green(hueColor);
    float b = baseShade + sx * Color.blue(hueColor);
    
    color = Color.rgb((int)r, (int)g, (int)b);
    
    if (listener != null) {
      listener.onColorChanged(color);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {   
    final float x = event.getX();
    final float y = event.getY();
    final float dx = x - centerX;
    final float dy = y - centerY;
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      // Anything at or beyond √0.8 ≈ 0.89 of the ring radius, including points outside the ring,
      // counts as the ring. This is checked before the square.
      if (dx * dx + dy * dy >= radius*radius*0.8f) {
        pickHue(hueColors, dx, dy);
        draggingHue = true;
        return true;
      }
      
      if (squareBounds.contains(x, y)) {
        pickSaturationValue(dx, dy);
        draggingSaturation = true;
        return true;
      }

      // Returning false on DOWN leaves the gesture unconsumed, so Android sends no further events
      // of it here.
      return false;

    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      draggingHue = false;
      draggingSaturation = false;
      return true;
      
    case MotionEvent.ACTION_MOVE:
      if (draggingHue) {
        pickHue(hueColors, dx, dy);
      } else if (draggingSaturation) {
        pickSaturationValue(dx, dy);
      }
      return true;

    default:
      return super.onTouchEvent(event);
    }
  }
}
