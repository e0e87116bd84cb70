/*
 * Draws star particles, scattered at random when the effect is built, that appear at staggered
 * moments and grow until the last frame fills the whole canvas. The constructor builds the
 * particle list once, and setup must run before draw, which paints with the Paint that setup
 * creates. The static spawn and draw helpers are shared with the colored variant.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import com.ixneren.common.android.SvgPath;
import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Star-shaped particles that grow until they cover the canvas.
 */
public class ConfettiEffect extends AlphaMaskEffect {

  public static final class ConfettiFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new ConfettiEffect();
    }
  }

  /**
   * Points lie within about -0.5..0.5 of the origin, so scaling by size gives a star roughly size
   * pixels wide, centred on its position.
   */
  final static SvgPath path =
    SvgPath.parse("M -.01 -.48 L .14 -.17 L .50 -.12 L .25 .12 L .31 .47 L .01 .30 L -.30 .47 L -.24 .14 L -.50 -.11 L -.16 -.16 Z");

  private List<Particle> particles = new ArrayList<>();
  private Paint paint;
  private Matrix matrix =  new Matrix();

  static class Particle {
    // relative to canvas size
    float posX;
    float posY;
    float startTime;
    float spin;
  }

  private ConfettiEffect() {
    // spawn particles over a grid of canvas cells, then a few anywhere
    Random random = new Random();
    final float DIVIDE_RECT = 4;

    // Four by four cells with three particles each, plus five anywhere, give 53 particles spread
    // over the whole canvas.
    for (float x = 0; x < DIVIDE_RECT; x++) {
      for (float y = 0; y < DIVIDE_RECT; y++) {
        spawnParticles(particles, random, 3, x / DIVIDE_RECT, 1 / DIVIDE_RECT,
            y / DIVIDE_RECT, 1 / DIVIDE_RECT, 0);
      }
    }
    spawnParticles(particles, random, 5, 0, 1, 0, 1, 0);
  }

  static void spawnParticles(List<Particle> particles, Random random, int howMany,
      float left, float width, float top, float height, float spin) {
    for (int i = 0; i < howMany; i++) {
      Particle p = new Particle();
      p.posX = left + width * random.nextFloat();
      p.posY = top + height * random.nextFloat();
      // Start times fall in 0..0.1, so every particle shows within the first tenth of the
      // animation.
      p.startTime = Interpolation.remap(0, 1, random.nextFloat(), 0, 0.1f);
      p.spin = spin;
      particles.add(p);
    }
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Style.FILL);
    paint.setColor(0xFFFF0000);
  }

  @Override
  public void draw(Context context, Canvas canvas, int frameNumber, int frameCount) {
    drawParticles(canvas, frameNumber, frameCount, paint, particles, matrix,
        false, null);
  }

  static void drawParticles(Canvas canvas, int frameNumber, int frameCount, Paint paint,
      List<Particle>particles, Matrix matrix,
      boolean coloredConfetti, int[] colors) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    float particleSizeMin = 0.01f * Math.min(w, h);
    float particleSizeMax = 0.25f * Math.max(w, h);

    // Filling the canvas on the last frame also keeps a one-frame effect away from the division by
    // frameCount - 1 below.
    if (frameNumber == frameCount - 1) {
      // last frame is fully covered
      canvas.drawRect(0, 0, w, h, paint);
    } else {
      for (Particle p : particles) {
        float f = (float)frameNumber / (frameCount - 1);

        if (f < p.startTime) {
          // particle hasn't appear yet
          continue;
        }

        // A particle starting at 0 reaches full size at f = 0.3, and one starting at 0.1 reaches
        // it at f = 0.43.
        float size = Interpolation.remap(p.startTime, 0.3f + 1.3f* p.startTime, f,
            particleSizeMin, particleSizeMax);

        Path particlePath = path.toPath();
        // Scaling, then rotating, then translating turns the star about its own centre before
        // placing it.
        matrix.reset();
        matrix.postScale(size, size);
        matrix.postRotate(p.spin * f * 6);
        matrix.postTranslate(p.posX * w, p.posY * h);
        particlePath.transform(matrix);

        // choose color for particle
        int colorIndex = (int) ((p.posX * w + p.posY * h + p.spin) % 3);

        if (coloredConfetti) {
          // setColor also replaces alpha, so the caller's fade alpha is saved and restored.
          // Indexes other than 0 and 1, including negatives from a negative spin, use colors[2].
          int a = paint.getAlpha();
          if (colorIndex == 0) {
            paint.setColor(colors[0]);
          } else if (colorIndex == 1) {
            paint.setColor(colors[1]);
          } else {
            paint.setColor(colors[2]);
          }
          paint.setAlpha(a);
        }

        canvas.drawPath(particlePath, paint);
      }
    }
  }

  @Override
  public void release() {
  }

}
