/*
 * Uses the same star outline and constructor arguments as StarEffect, but through
 * PathOverlayEffect, drawing the star as a yellow stroke.
 */
package com.ixneren.common.android.video.effects;

import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.ixneren.common.geometry.FloatMath;

public class StarOverlayEffect extends PathOverlayEffect {
  
  public static final class StarOverlayFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new StarOverlayEffect();
    }
  }

  private StarOverlayEffect() {
    super(StarEffect.path, 0, 2.2f, 0, 72);
  }

  @Override
  public Paint createPaint(int canvasWidth, int canvasHeight) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    paint.setColor(0xFFF9E160);
    paint.setStyle(Style.STROKE);
    // The stroke is 2% of the smaller canvas side but never under 1 pixel: 21.6 on a 1080-wide
    // canvas, and 1 below 50.
    paint.setStrokeWidth(FloatMath.max(1, 0.02f * Math.min(canvasWidth, canvasHeight)));

    return paint;
  }

  @Override
  public String getName() {
    return "staroverlay";
  }

}
