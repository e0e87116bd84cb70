/*
 * Full-colour overlay of a pink heart outline that grows around the centre from nothing to twice
 * the longer side, reusing HeartEffect's shape through PathOverlayEffect.
 */
package com.ixneren.common.android.video.effects;

import android.graphics.Paint;

import com.ixneren.common.geometry.FloatMath;

/**
 * A growing heart outline overlay 
 */
public class HeartOverlayEffect extends PathOverlayEffect {
  
  public static final class HeartOverlayFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new HeartOverlayEffect();
    }
  }
 
  
  @Override
  public String getName() {
    return "heartoverlay";
  }
  
  private HeartOverlayEffect() {
    super(HeartEffect.heartPath, 0, 2);
  }

  @Override
  public Paint createPaint(int w, int h) {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(0xffffc0cb);
    p.setStyle(Paint.Style.STROKE);
    // Stroke width is 2% of the shorter side, combined with 1 through FloatMath.greater; 21.6 for
    // a 1080-pixel shorter side.
    float lineWidth = FloatMath.greater(1, 0.02f * Math.min(w, h));
    p.setStrokeWidth(lineWidth);
    return p;
  }
}
