/*
 * Builds a circle-shaped alpha mask for transitions. INSIDE_GROWING_CIRCLE fills a disc that grows
 * from 5% of the shorter side to beyond the corners. OUT_OF_SHRINKING_CIRCLE fills the whole frame
 * except a hole that shrinks from beyond the corners to nothing. The factory fixes the mode, the
 * constructor builds the paint and, for the shrinking mode, the reusable path, and draw picks its
 * branch from that same mode.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.geometry.Interpolation;

public class CircleTransition extends AlphaMaskEffect {

  public static final class CircleTransitionFactory implements EffectFactory {
    private CircleMode mode;

    public CircleTransitionFactory(CircleMode mode) {
      this.mode = mode;
    }

    @Override
    public VideoEffect create() {
      return new CircleTransition(mode);
    }
    
  }
  
  private CircleMode mode;
  private Paint paint;
  
  private static Interpolator interpolator = new DecelerateInterpolator();
  private Path clipPath;

  private CircleTransition(CircleMode mode) {
    this.mode = mode;
    // The paint is built here because this class overrides neither setup nor release.
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.RED);
    
    // The clip path exists only in the shrinking mode; the growing branch never touches it.
    if (mode == CircleMode.OUT_OF_SHRINKING_CIRCLE) {
      clipPath = new Path();
      // EVEN_ODD makes the circle added inside the frame rectangle a hole, so the filled area is
      // the frame minus the disc.
      clipPath.setFillType(Path.FillType.EVEN_ODD);
    }
  }

  @Override
  public String getName() {
    return "circle:"+mode;
  }
  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    
    float circleStart = Math.min(w, h) * 0.05f;
    
    if (mode == CircleMode.OUT_OF_SHRINKING_CIRCLE) {
      // The shrinking mode ends at radius 0, so the last frame has no hole and fills the whole
      // frame.
      circleStart = 0f;
    }
    
    float circleEnd = (float) Math.sqrt(w*w + h*h)/2 + 2;

    float offset = ((float)frame)/(frameCount-1);
    offset = interpolator.getInterpolation(offset);
    
    if (mode == CircleMode.INSIDE_GROWING_CIRCLE) {

      float radius = Interpolation.remap(0, 1, offset, circleStart, circleEnd);
      canvas.drawCircle(w/2, h/2, radius, paint);

    } else {
      // The radius runs backwards, from circleEnd at the first frame (about 1103.4 on 1920x1080)
      // down to 0 at the last.
      float radius = Interpolation.remap(0, 1, offset, circleEnd, circleStart);
      
      // The path is reset and rebuilt each frame so that the previous frame's hole does not
      // remain.
      clipPath.reset();
      clipPath.moveTo(0, 0);
      clipPath.lineTo(w, 0);
      clipPath.lineTo(w, h);
      clipPath.lineTo(0, h);
      clipPath.close();
      
      // A zero radius adds no circle, leaving just the rectangle as a full mask.
      if (radius > 0.0f) {
        clipPath.addCircle(w / 2, h / 2, radius, Path.Direction.CW);
      }
      
      canvas.drawPath(clipPath, paint);
    }
    
  }
  
  public static enum CircleMode {
    INSIDE_GROWING_CIRCLE,
    OUT_OF_SHRINKING_CIRCLE;
  }

}
