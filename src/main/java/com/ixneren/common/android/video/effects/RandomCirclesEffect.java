/*
 * Alpha mask that reveals the frame through circles at random spots. Each circle starts at a
 * random time and grows, and the last frame fills everything. The constructor places 3 circles in
 * each cell of a 3x3 grid plus 5 anywhere, 32 in all, so coverage is spread over the frame. draw
 * grows each circle from its own start time and fills the whole canvas on the final frame.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Reveals the image through randomly placed growing circles.
 *
 */
public class RandomCirclesEffect extends AlphaMaskEffect {

  public static final class RandomCirclesFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new RandomCirclesEffect();
    }
  }
  
  private Paint paint;
  
  /**
   * x and y are fractions of width and height; startTime is in frame-progress units.
   */
  static class CircleSpec {
    float x,y;
    float startTime;
  }
  
  private List<CircleSpec> circles = new ArrayList<CircleSpec>();

  public RandomCirclesEffect() {
    int subdivs = 3;
    // The Random is unseeded, so each instance gets its own layout, which stays fixed for that
    // instance's lifetime.
    Random r = new Random();
    for (float sx = 0; sx<subdivs; sx++) {
      for (float sy = 0; sy<subdivs; sy++) {
        addCircles(r, 3, sx/subdivs, (sx+1)/subdivs, sy/subdivs, (sy+1)/subdivs);
      }
    }
    
    addCircles(r, 5, 0, 1, 0, 1);
  }

  private void addCircles(Random r, int num, float x0, float x1, float y0, float y1) {
    float earliestStart = 0f;
    float startSpread = 0.6f;
    for (int i=0; i<num; i++) {
        CircleSpec cs = new CircleSpec();
      
        // Position is uniform within the cell; cell (1, 2) spans x 1/3..2/3 and y 2/3..1.
        cs.x = x0 + (r.nextFloat() * (x1-x0));
        cs.y = y0 + (r.nextFloat() * (y1-y0));
        // The start time lies in [0, 0.6). draw compares it with frame progress, not with a
        // size.
        cs.startTime = Interpolation.remap(0, 1, r.nextFloat(), earliestStart, earliestStart + startSpread);
        
        circles.add(cs);
    }
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.RED);
  }

  @Override
  public void release() {
    // nothing to do here
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    float baseCircleStart = Math.min(w, h) * 0.01f;
    float baseCircleEnd = 0.15f * (float) Math.sqrt(w*w + h*h)+2;
    // The final frame fills the canvas so that no gaps remain between circles.
    if (frame == frameCount-1) {
      canvas.drawRect(0, 0, w, h, paint);
    } else {
      for (CircleSpec c : circles) {
        float offset = (float) frame / (frameCount-1);
        if (offset < c.startTime)
          continue;
  
        // Each circle grows over 0.5 of progress after its start, from 1% of the shorter side to
        // 15% of the diagonal plus 2. On 1920x1080 that is 10.8 to about 332.4, and a circle
        // starting at 0.2 reaches full size at 0.7.
        float radius = Interpolation.remap(
            c.startTime, c.startTime + 0.5f, 
            offset, 
            baseCircleStart, baseCircleEnd);
        // The radius is rounded to whole pixels.
        radius = Math.round(radius);
  
        canvas.drawCircle(c.x * w, c.y * h, radius, paint);
      }
    }
  }

}
