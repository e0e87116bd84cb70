/*
 * Draws a white, anti-aliased circle outline centred on the frame that grows over the frames as a
 * full-colour overlay. setup builds the stroke paint from the frame size, and draw relies on that
 * paint to place the circle for each frame. release drops the paint again.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

/**
 * Circle out of the middle as an overlay
 */
public class CircleOutEffect extends ArgbEffect {
  
  public static final class CircleOutFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new CircleOutEffect();
    }
  }
  
  private Paint paint;
  
  private static Interpolator interpolator = new DecelerateInterpolator();

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    // Base stroke width is 1.5% of the shorter side, combined with 1 through FloatMath.greater;
    // for a 1080x1920 frame that is 16.2.
    paint.setStrokeWidth(FloatMath.greater(1, Math.min(width, height) * 0.015f));
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    
    float circleStart = Math.min(w, h) * 0.05f;
    
    // End radius is half the diagonal plus 2, so the last circle lies beyond every corner; for
    // 1920x1080 that is about 1101.4 + 2 = 1103.4.
    float circleEnd = (float) Math.sqrt(w*w + h*h)/2 + 2;

    // Progress is 0 at the first frame and 1 at the last.
    float offset = ((float)frame)/(frameCount-1);
    // The decelerating curve makes the circle grow fast at first and slow down near the end.
    offset = interpolator.getInterpolation(offset);
    
    // Remaps eased progress from the 0..1 range onto the start and end radius.
    float radius = Interpolation.remap(0, 1, offset, circleStart, circleEnd);
      
    canvas.drawCircle(w/2, h/2, radius, paint);
  }

  @Override
  public String getName() {
    return "circleout";
  }

}
