package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Colored star confetti that fades out over the frames.
 */
public class ColoredConfettiEffect extends ArgbEffect {
  
  public static final class ColoredConfettiFactory implements EffectFactory {
    private int[] colors;
    public ColoredConfettiFactory(int[] colors) {
      this.colors = colors;
    }
    
    @Override
    public VideoEffect create() {
      return new ColoredConfettiEffect(colors);
    }
  }

  private List<ConfettiEffect.Particle> particles = new ArrayList<>();
  private Paint paint;
  private Matrix matrix =  new Matrix();
  private int[] colors;

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Style.FILL);
  }

  @Override
  public void draw(Context context, Canvas canvas, int frameNumber, int frameCount) {
    // This divides by frameCount, not frameCount - 1, so alpha starts at 255 and never reaches 0.
    // The last of 30 frames gives about 8.
    int alpha = (int) ((1 - (float) frameNumber / (frameCount)) * 255);
    paint.setAlpha(alpha);

    ConfettiEffect.drawParticles(
        canvas, frameNumber, frameCount, paint, particles, matrix,
        true, colors);
  }

  /**
   * The 3x3 cells with 3 particles each, plus 5 more, give 32. Each cell's particles share a spin
   * in [-36, 36), so they turn up to 216 degrees by the last frame.
   */
  private ColoredConfettiEffect(int[] colors) {
    this.colors = colors;
    // spawn spinning particles over a grid of canvas cells, then a few anywhere
    Random random = new Random();

    for (float x = 0; x < 3; x++) {
      for (float y = 0; y < 3; y++) {
        ConfettiEffect.spawnParticles(particles, random, 3, x / 3, 1f / 3, y / 3, 1f / 3, random.nextFloat() * 72 - 36);
      }
    }
    ConfettiEffect.spawnParticles(particles, random, 5, 0, 1, 0, 1, 0);
  }

}
