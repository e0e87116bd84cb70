/*
 * Full-colour overlay of coral hearts at random spots. The hearts grow as in RandomHeartsEffect's
 * mask while the whole layer fades out over the frames. The constructor builds its own HeartSpec
 * list with RandomHeartsEffect.addHearts, giving each 3x3 cell one random tilt shared by its 3
 * hearts. draw sets the alpha and hands drawing to RandomHeartsEffect.drawHearts.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomFadingHeartsEffect extends ArgbEffect {
  
  public static final class RandomFadingHeartsFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new RandomFadingHeartsEffect();
    }
  }
  
  private Paint paint;
  
  private List<RandomHeartsEffect.HeartSpec> hearts = new ArrayList<RandomHeartsEffect.HeartSpec>();
  private Matrix matrix = new Matrix();
  
  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xfffb6868);
  }
  
  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    // Alpha falls with progress and is capped at 255 because frame 0 gives 256. Frame 15 of 30
    // gives 128; the last frame of 30 gives 8, which is also the alpha of drawHearts' final
    // full-canvas fill.
    int a = Math.min(255, (int) (256f*(1.0f - (float)frame/frameCount)));
    paint.setAlpha(a);
    RandomHeartsEffect.drawHearts(canvas, frame, frameCount, paint, hearts, matrix);
  }
  
  private RandomFadingHeartsEffect() {
    int subdivs = 3;
    Random r = new Random();
    for (float sx = 0; sx<subdivs; sx++) {
      for (float sy = 0; sy<subdivs; sy++) {
        RandomHeartsEffect.addHearts(hearts, r, 3, 
            sx/subdivs, (sx+1)/subdivs, 
            sy/subdivs, (sy+1)/subdivs,
            r.nextFloat() * 80 - 40);
      }
    }
    
    // Five more hearts go anywhere, untilted.
    RandomHeartsEffect.addHearts(hearts, r, 5, 0, 1, 0, 1, 0);
  }
}
