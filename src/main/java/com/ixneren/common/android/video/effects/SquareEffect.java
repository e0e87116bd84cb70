/*
 * Grows a filled rectangle from the canvas centre, fast at first and then slowing, until it covers
 * the canvas on the last frame. setup creates the Paint that draw uses, and release drops it.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.geometry.Interpolation;

/**
 * Square shape growing from the center of the canvas.
 */
public class SquareEffect extends AlphaMaskEffect {
  
  static Interpolator interpolator = new DecelerateInterpolator();
  
  public static final class SquareFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new SquareEffect();
    }
  }
  
  private Paint paint;

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Style.FILL);
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frameNumber, int frameCount) {

    int w = canvas.getWidth();
    int h = canvas.getHeight();

    float minRadius = Math.min(w, h) * 0.05f;
    
    int halfW = w/2;
    int halfH = h/2;
    
    // Half-extents run from 5% of the smaller side to half the size plus 2, so the last frame
    // overshoots each edge and odd sizes lose nothing to integer halving. On a 1080 x 1920 canvas
    // they go from 54 to 542 x 962.
    float f = interpolator.getInterpolation((float) frameNumber / (frameCount - 1));
    float squareW = Interpolation.remap(0, 1, f, minRadius, halfW + 2);
    float squareH = Interpolation.remap(0, 1, f, minRadius, halfH + 2);

    paint.setColor(0xFFFF0000);
    canvas.drawRect(halfW - squareW, halfH - squareH, halfW + squareW, halfH + squareH, paint);
  }
  
  @Override
  public String getName() {
    return "square";
  }
}
