/*
 * Alpha mask for a clock wipe. It draws a filled pie wedge centred on the frame; its sweep grows
 * from 5 to 360 degrees while its radius grows from 10% of the shorter side to beyond the corners.
 * The factory fixes the direction, setup creates the paint that draw needs, and release drops it.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixneren.common.geometry.Interpolation;

/**
 * A simple clock wipe.
 */
public class ClockEffect extends AlphaMaskEffect {
  
  public static final class ClockFactory implements EffectFactory {
    
    private boolean clockwise;

    public ClockFactory(boolean clockwise) {
      this.clockwise = clockwise;
    }

    @Override
    public VideoEffect create() {
      return new ClockEffect(clockwise);
    }
    
  }
  
  private Paint paint;
  boolean clockwise;

  private ClockEffect(boolean clockwise) {
    this.clockwise = clockwise;
  }

  @Override
  public String getName() {
    return "clock:"+clockwise;
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.RED);
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    
    int cx = w/2;
    int cy = h/2;
    
    float circleStart = Math.min(w, h) * 0.1f;
    
    float circleEnd = (float) Math.sqrt(w*w + h*h)/2 + 2;

    float offset = ((float)frame)/(frameCount-1);
    
    // Sweep grows linearly with progress; halfway through it is 5 + 0.5 × 355 = 182.5 degrees.
    float angle = Interpolation.remap(0, 1, offset, 5, 360);
    if (!clockwise) {
      angle = -angle;
    }
    
    float radius = Interpolation.remap(0, 1, offset, circleStart, circleEnd);
    // Passing true for useCenter closes the arc through the centre, giving a filled wedge rather
    // than a chord segment; the sweep starts at angle 0.
    canvas.drawArc(new RectF(cx-radius, cy-radius, cx+radius, cy+radius), 
        0, angle, 
        true, paint);
  }

}
