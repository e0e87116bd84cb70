/*
 * Alpha mask that fills a full-height rectangle growing from one side edge until it covers the
 * whole frame on the last frame. The factory fixes the side, setup creates the fill paint that
 * draw uses, and release drops it.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A simple left/right exposing effect.
 */
public class ExposeEffect extends AlphaMaskEffect {

  public static final class ExposeFactory implements EffectFactory {
    
    private boolean fromLeft;

    public ExposeFactory(boolean fromLeft) {
      this.fromLeft = fromLeft;
    }

    @Override
    public VideoEffect create() {
      return new ExposeEffect(fromLeft);
    }
    
  }
  private Paint paint;
  private boolean fromLeft;

  private ExposeEffect(boolean fromLeft) {
    this.fromLeft = fromLeft;
  }

  @Override
  public String getName() {
    return "expose:"+fromLeft;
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
    // Exposed width is progress times width, truncated; frame 5 of 11 on a 1920-pixel-wide frame
    // gives 5/10 × 1920 = 960.
    int exposed = (int) (((float)frame)/(frameCount-1) * canvas.getWidth());
    
    RectF rect = new RectF();
    
    if (fromLeft) {
      rect.set(0, 0, exposed, h);
    } else {
      // From the right, the rectangle spans from the exposed boundary to the right edge.
      rect.set(w-exposed, 0, w, h);
    }
    
    canvas.drawRect(rect, paint);
  }

}
