/*
 * Alpha mask of crossing diagonal stripes that form a diamond lattice. Inward mode draws red
 * stripes on an empty canvas, with a stroke that widens from 0 to the full stripe spacing, so more
 * is covered each frame. Outward mode fills the canvas and then clears stripes that narrow from
 * full width to 0. The constructor sets the spacing divisor and slope for each mode, setup makes
 * the stroke paint, and draw reconfigures that paint every frame.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.List;

/**
 * A diamond lattice reveal.
 */
public class DiamondEffect extends AlphaMaskEffect {

  public static final class DiamondFactory implements EffectFactory {
    
    private boolean inward;

    public DiamondFactory(boolean inward) {
      this.inward = inward;
    }

    @Override
    public VideoEffect create() {
      return new DiamondEffect(inward);
    }
    
  }

  private Paint paint;
  boolean inward;
  private int stripeDivisor;
  private float slope;

  private DiamondEffect(boolean inward) {
    // Inward uses a spacing of one eighth of the shorter side and lines that drop 2 in y per 1 in
    // x. Outward uses one third and 45-degree lines.
    if (inward) {
      this.inward = true;
      stripeDivisor = 8;
      slope = 2;
    } else {
      this.inward = false;
      stripeDivisor = 3;
      slope = 1;
    }
  }

  @Override
  public String getName() {
    return "diamond:"+inward;
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    if (!inward) {
      canvas.drawColor(Color.RED);
    }
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    
    float offset = ((float)frame)/(frameCount-1);
    if (!inward) {
      // Outward counts down, so stripes start wide and shrink to nothing, leaving the full red
      // fill on the last frame.
      offset=1.0f-offset;
    }
    
    // The division is done in int before widening to float; a 1080-pixel shorter side gives 135
    // inward and 360 outward.
    float stripWidth = Math.min(w, h) /stripeDivisor;
    paint.setStrokeWidth(offset * stripWidth);
    
    if (inward) {
      paint.setColor(Color.RED);
    } else {
      paint.setColor(Color.TRANSPARENT);
      // CLEAR erases the stroked pixels, cutting the stripes out of the red fill drawn first.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
    
    // x runs 1.5 times the longer side past each edge so the slanted lines still reach the
    // corners; y runs one stripe width above and below.
    int startX = (int) (-1.5f * Math.max(w, h));
    int startY = (int) -stripWidth;
    int endX = (int) (w+1.5f * Math.max(w, h));
    int endY = (int) (h+stripWidth);
    
    List<Integer> points = new ArrayList<Integer>();
    // Each step adds two segments from (x, top), one slanting to the lower left and one to the
    // lower right; these cross neighbouring lines to form diamonds. Because x is an int, +=
    // truncates the stripe width each step.
    for (int x = startX; x<endX; x+=stripWidth) {
      int x1 = x- (int)((float)(endY-startY)/slope);
      int y1 = startY;
      int x2 = x;
      int y2 = endY;
      
      points.add(x2);
      points.add(y1);
      
      points.add(x1);
      points.add(y2);
      
      x1 = x + (int)((float)(endY-startY)/slope);
      y1 = startY;
      x2 = x;
      y2 = endY;
      
      points.add(x2);
      points.add(y1);
      
      points.add(x1);
      points.add(y2);
    }
    
    // drawLines reads four floats per segment: start x, start y, end x, end y.
    float[] pts = new float[points.size()];
    for (int i=0; i<points.size(); i++) {
      pts[i] = points.get(i);
    }
    
    canvas.drawLines(pts, paint);
  }

}
