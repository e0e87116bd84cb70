/*
 * Full-colour overlay of a vertical line swept across the frame from one side to the other. The
 * line fades from transparent to white and back across its width. setup sets the stroke width and
 * keeps it in lineWidth, which draw also uses to span the gradient; release drops the paint.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.ixneren.common.geometry.FloatMath;

/**
 * A simple swipe line to uncover/cover the image.
 */
public class SweepLineEffect extends ArgbEffect {

  public static final class SweepLineFactory implements EffectFactory {
    
    private boolean fromLeft;

    public SweepLineFactory(boolean fromLeft) {
      this.fromLeft = fromLeft;
    }

    @Override
    public VideoEffect create() {
      return new SweepLineEffect(fromLeft);
    }
    
  }
  
  private Paint paint;
  private boolean fromLeft;
  private float lineWidth;

  public SweepLineEffect(boolean fromLeft) {
    this.fromLeft = fromLeft;
  }

  @Override
  public String getName() {
    return "sweepline:"+fromLeft;
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    // Line width is 8% of the shorter side, combined with 1 through FloatMath.greater; 86.4 for a
    // 1080-pixel shorter side.
    lineWidth = FloatMath.greater(1, Math.min(width, height)*0.08f);
  
    paint.setStrokeWidth(lineWidth);
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    float pos = (float)frame/(frameCount-1);
    // From the right, the position runs from w down to 0; both directions are at w/2 at the
    // midpoint.
    float lineAt = fromLeft ? w*pos : w * (1-pos);
    
    // A new horizontal gradient is made each frame, spanning exactly the stroke around lineAt, so
    // the line is white at its centre and clear at its edges. CLAMP repeats the transparent end
    // colour beyond them.
    paint.setShader(new LinearGradient(
        lineAt-lineWidth/2, 0, 
        lineAt+lineWidth/2, 0, 
        new int[]{Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT}, 
        null, 
        Shader.TileMode.CLAMP));
    
    canvas.drawLine(lineAt, 0, lineAt, h, paint);
  }

}
