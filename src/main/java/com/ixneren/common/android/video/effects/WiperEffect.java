/*
 * Sweeps a filled wedge around the middle of the top edge from 0 to 180 degrees, easing at both
 * ends, so the canvas is covered by the last frame. The mirrored version starts on the other side
 * and turns the other way.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.geometry.Interpolation;

public class WiperEffect extends AlphaMaskEffect {
  private static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
  private Paint paint;
  private boolean mirrored;

  public static final class WiperFactory implements EffectFactory {
    private boolean mirrored;

    public WiperFactory(boolean mirrored) {
      this.mirrored = mirrored;
    }

    @Override
    public VideoEffect create() {
      return new WiperEffect(mirrored);
    }
  }

  /**
   * 
   * @param mirrored One can wipe to the right, another to the left.
   */
  private WiperEffect(boolean mirrored) {
    this.mirrored = mirrored;
  }

  @Override
  public String getName() {
    return "wiper:"+mirrored;
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Style.FILL);
    paint.setColor(0xFFFF0000);
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frameNumber, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    int halfW = w / 2;
    
    // use the diagonal so the arc reaches every corner
    float d = (float) Math.sqrt(w*w + h*h);
    float f = (float) frameNumber / (frameCount - 1);
    float angle = Interpolation.remap(0, 1, interpolator.getInterpolation(f), 0, 180);
    
    if (mirrored) {
      angle = -angle;
    }

    // The oval is a circle of radius d centred at (halfW, 0), so even a far bottom corner lies
    // inside it. Android measures angles clockwise from 3 o'clock, so the plain wipe turns from
    // the right through the bottom to the left, and the mirrored one turns from the left through
    // the bottom to the right.
    canvas.drawArc(new RectF(halfW - d, -d, halfW + d, d), mirrored ? 180 : 0, angle, true, paint);
  }
}
