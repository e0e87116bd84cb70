/*
 * Builds a title transition in which the rendered text breaks into falling dots, plus a still
 * preview of that effect. addClip shows the text as a texture layer for a first stretch, then adds
 * a frame layer, a colour layer and a particle layer driven by ParticleRenderer. ParticleRenderer
 * draws the text into a frame-sized pixel buffer once in setup, then on each frame sweeps a row
 * band from the bottom of the text towards the top, spawning a dot for every non-transparent pixel
 * it passes. computeLayout and computeScale are shared by the texture, the particles and
 * drawFrame, so all three place the text at the same size and centre.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ScissorClip;
import com.ixneren.common.android.video.TileTimeline;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.effects.ArgbEffect;
import com.ixneren.common.android.video.effects.EffectLayers;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.model.SlideTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class DisintegrateTransition extends TextEffect {
  /**
   * Pixel size of the text bitmap and the font size that fills it, produced by computeLayout and
   * read by renderText and computeScale.
   */
  private static class TextLayout {
    private int width;
    private int height;
    private float textSize;
  }

  public DisintegrateTransition(int iconResId) {
    super("disintegrate", iconResId);
  }

  @Override
  public void addClip(final Context context, TimelineBuilder2 builder, int startFrame,
      int durationInFrames, final TitleParams params) {
    final float aspectRatio = builder.getAspectRatio();
    // This layout, taken at 80% of getBitmapSize(), is used only for ratios and scaling here; the
    // provider computes its own layout from the width it is asked to render at.
    final TextLayout layout = computeLayout(context, params, aspectRatio,
        (int) (getBitmapSize() * 0.8f));
    BitmapProvider provider = new BitmapProvider() {
      private Bitmap bitmap;

      @Override
      public String getKey() {
        return String.valueOf(hashCode());
      }

      @Override
      public Bitmap createBitmap(Context context, int width, int height) {
        // Renders once and caches the result until release() clears it; on OutOfMemoryError the
        // error is recorded and null is returned, so isLoaded() stays false.
        if (bitmap == null) {
          try {
            TextLayout textLayout = computeLayout(context, params, aspectRatio, (int) (width * 0.8f));
            bitmap = renderText(context, params, textLayout);
          } catch (OutOfMemoryError oom) {
            setError(ImageLoadError.OUT_OF_MEMORY);
          }
        }
        return bitmap;
      }

      @Override
      public Bitmap getBitmap() {
        return bitmap;
      }

      @Override
      public void release(Context context) {
        bitmap = null;
      }

      @Override
      public float getAspectRatio(Context context) {
        // Uses the addClip layout rather than the rendered bitmap; both come from computeLayout at
        // different widths, so they agree up to integer rounding.
        return (float) layout.width / layout.height;
      }

      @Override
      public boolean isLoaded() {
        return bitmap != null;
      }
    };

    // computeScale gives the text width as a fraction of frame width, and scaledTextHeight turns
    // it into a height in the same units: scale 0.8 with a 400x100 layout gives 0.2.
    float bitmapScale = computeScale(aspectRatio, layout);
    float scaledTextHeight = bitmapScale / layout.width * layout.height;
    // The particle phase is 75% of the duration, capped at 2000 frames; 1000 frames gives 750.
    int particleDurationFrames = (int) FloatMath.lesser(durationInFrames * 0.75f, 2000.0f);

    // The text stands alone for the remainder, capped at 4000 frames; 1000 frames gives 250, so
    // particles start at startFrame + 250.
    int photoFadeOutDuration = FloatMath.min(durationInFrames - particleDurationFrames, 4000);

    // The frame layer starts with the particles and lasts 80% of the particle phase, 600 frames in
    // the example, while its Y scale keyframes run from twice the text height times the aspect
    // ratio down to 0.
    ScissorClip photoFadeOutClip = builder.addFrameLayer(startFrame + photoFadeOutDuration,
        (int) (particleDurationFrames * 0.8f));
    photoFadeOutClip.setScaleX(1.0f);

    photoFadeOutClip.addScaleYKeyframe(startFrame + photoFadeOutDuration,
        2.0f * scaledTextHeight * aspectRatio);
    photoFadeOutClip.addScaleYKeyframe(
        startFrame + photoFadeOutDuration + (int) (particleDurationFrames * 0.8f), 0.0f);
    photoFadeOutClip.setScaleXRange(0.0f, scaledTextHeight);

    // The text texture stays visible until the frame layer ends: 250 + 600 = 850 frames in the
    // example.
    ProviderObject photoClip = builder.addTextureLayer(provider, startFrame,
        photoFadeOutDuration + (int) (particleDurationFrames * 0.8f));
    photoClip.setScaleX(bitmapScale);

    // The colour layer spans both phases, which equals durationInFrames unless one of the caps
    // above applies.
    builder.addColorLayer(startFrame, photoFadeOutDuration + particleDurationFrames);

    // Particles are drawn by ParticleRenderer into a 1024x1024 layer for the length of the
    // particle phase.
    TileTimeline particlesTimeline = builder.addShapeLayer(
        EffectLayers.createLayerWithSize(40, new ParticleRenderer(params), 1024, 1024, aspectRatio),
        startFrame + photoFadeOutDuration, particleDurationFrames);
    particlesTimeline.setScaleX(1.0f);

    particlesTimeline.finish();
  }

  /**
   * Position and per-frame velocity in layer pixels, spawn frame, and an alpha kept in [0.1, 1]
   * that drives both dot size and opacity.
   */
  static class Particle {
    float x;
    float y;
    float vx = 0;
    float vy = 0;

    int birthFrame;
    float alpha;

    Particle(float x, float y, int birthFrame) {
      this.x = x;
      this.y = y;
      this.birthFrame = birthFrame;
      this.alpha = 1.0f;
    }
  };

  /**
   * Holds state built in setup() and changed by every draw(): particles persist between calls and
   * each frame's spawn band ends just above the previous frame's row, so rows are swept once each
   * when frames are drawn consecutively.
   */
  private class ParticleRenderer extends ArgbEffect {
    private int color;
    private int highlightColor;
    private Paint paint;
    private int width;
    private int startRow;
    private int endRow;
    /**
     * Row-major ARGB pixels of the text as centred and scaled into the width x height layer.
     */
    private int[] pixels;

    private float dotRadius;
    private float maxRadius;
    private int fadeDistance;
    private int cutoffFrame;
    private List<Particle> particles = new ArrayList<Particle>();

    private int minDimension = 0;
    private TitleParams settings;
    private Random random;

    ParticleRenderer(TitleParams settings) {
      this.settings = settings;
    }

    @Override
    public void setup(Context context, int totalFrames, int width, int height) {
      this.width = width;
      // All particle sizes and speeds are fractions of this value, so the effect looks the same at
      // any layer size.
      this.minDimension = Math.min(width, height);
      float ratio = (float) width / height;
      // Uses the same layout and computeScale as the texture layer, so particles spawn exactly
      // where the text appeared.
      TextLayout layout = computeLayout(context, settings, ratio, width);
      Bitmap bitmap = renderText(context, settings, layout);
      color = getTextColor(settings);
      Bitmap scaledBitmap = TextEffect.createBitmap(width, height);
      Matrix m = new Matrix();
      Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
      // Moves the bitmap centre to the origin, scales its width to computeScale times the layer
      // width, then moves it to the layer centre; with width 1024 and a scale of 0.8 the text is
      // about 819 px wide.
      m.postTranslate(-bitmap.getWidth() * 0.5f, -bitmap.getHeight() * 0.5f);

      float scale = computeScale(ratio, layout) / bitmap.getWidth() * width;
      m.postScale(scale, scale);

      m.postTranslate(width * 0.5f, height * 0.5f);
      Canvas canvas = new Canvas(scaledBitmap);
      canvas.drawBitmap(bitmap, m, paint);

      pixels = new int[width * height];
      scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      // startRow and endRow bound the text vertically in the layer; height 1024 with textHeight
      // 200 gives rows 412 to 612.
      int textHeight = (int) (bitmap.getHeight() * scale);
      startRow = (scaledBitmap.getHeight() - textHeight) / 2;
      endRow = startRow + textHeight;

      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.paint.setStyle(Paint.Style.FILL);

      // On a 1024 px layer dotRadius is about 4.1 px and maxRadius about 9.0 px.
      this.dotRadius = minDimension * 0.004f;
      maxRadius = 2.2f * dotRadius;

      // Spawning stops at cutoffFrame, and the last 20% of frames only let particles fade. For
      // example, 300 frames gives fadeDistance 60 and cutoffFrame 240.
      fadeDistance = (int) (totalFrames * 0.20f);
      cutoffFrame = totalFrames - fadeDistance;

      // Text colour blended with a half-transparent amber, used as an occasional highlight on
      // fresh particles.
      this.highlightColor = ColorUtils.blendColors(color, 0x80ffcc00);
      this.random = new Random();
    }

    @Override
    public void release() {
      // Clears the pixel buffer and particle list, so setup() must run again before draw().
      pixels = null;
      particles.clear();
    }

    @Override
    public void draw(Context context, Canvas canvas, int frame, int totalFrames) {

      // Drop particles older than the fade distance
      for (int i = particles.size() - 1; i >= 0; --i) {
        // Walks backwards so removing by index never skips an element.
        Particle p = particles.get(i);
        // A particle lives fadeDistance frames after its birth frame; one born at cutoffFrame - 1
        // survives through the last frame at alpha 0.1.
        if (frame - p.birthFrame > fadeDistance) {
          particles.remove(i);
        }
      }

      for (Particle p : particles) {
        // Gravity adds 0.2% of minDimension to vy each frame; particles spawned below are added
        // after these loops, so they do not move on their birth frame.
        p.vy += 0.002f * minDimension;
      }

      for (Particle p : particles) {
        p.x += p.vx;
        p.y += p.vy;
        // Alpha falls linearly from 1 at birth to 0.1 at age fadeDistance and is clamped there;
        // with fadeDistance 60, age 30 gives 0.55.
        p.alpha = Interpolation.remap(0, fadeDistance, frame - p.birthFrame, 1.0f, 0.1f);
        p.alpha = Interpolation.clamp(p.alpha, 0.1f, 1.0f);
      }

      if (frame < cutoffFrame) {
        // The sweep row is at endRow on frame 0 and reaches startRow at cutoffFrame - 1.
        int startY = (int) Interpolation.remap(0, cutoffFrame - 1, frame, endRow, startRow);
        int justAfterEndY;
        // The band runs from startY down to one row above the previous frame's row, so consecutive
        // frames cover contiguous rows; with cutoffFrame 201 and rows 612 to 412, frame 5 covers
        // only row 607, and frame 0 covers only endRow.
        if (frame == 0) {
          justAfterEndY = endRow;
        } else {
          int afterEndY = (int) Interpolation.remap(0, cutoffFrame - 1, frame - 1, endRow, startRow);
          justAfterEndY = afterEndY - 1;
        }

        // The band rows are contiguous in the buffer, so one running index walks them all.
        int index = width * startY;
        for (int y = startY; y <= justAfterEndY; ++y) {
          for (int x = 0; x < width; ++x) {
            if (pixels[index++] != Color.TRANSPARENT) {
              Particle p = new Particle(x, y, frame);
              // Horizontal speed is uniform in plus or minus 1.5% of minDimension, and vertical
              // speed runs from 2% upward to 1% downward, since canvas y grows downward.
              p.vx = (random.nextFloat() - 0.5f) * 0.03f * minDimension;
              p.vy = Interpolation.remap(0, 1, random.nextFloat(), minDimension * -0.02f, minDimension * 0.01f);
              particles.add(p);
            }
          }
        }
      }

      // First pass draws a faint halo with alpha 10 to 80 and radius 1.1 to 2.2 dotRadius, both
      // shrinking as the particle fades.
      paint.setColor(color);
      for (Particle p : particles) {
        paint.setAlpha((int) Interpolation.remap(0.0f, 1.0f, p.alpha, 10, 80));
        float radius = Interpolation.remap(0.0f, 1.0f, p.alpha, 1.1f * dotRadius, maxRadius);
        canvas.drawCircle(p.x, p.y, radius, paint);
      }
      
      for (Particle p : particles) {
        // The core alpha maps 30 to 400 and is capped at 255, so particles with alpha above about
        // 0.61 draw fully opaque.
        int alpha = (int) Interpolation.remap(0.0f, 1.0f, p.alpha, 30, 400);
        alpha = Math.min(alpha, 255);

        // Fresh particles with alpha over 0.9 take the highlight colour about half the time,
        // chosen again on every frame, so they flicker.
        if (p.alpha > 0.9f && random.nextFloat() > 0.5f) {
          paint.setColor(highlightColor);
        } else {
          paint.setColor(this.color);
        }

        paint.setAlpha(alpha);
        canvas.drawCircle(p.x, p.y, dotRadius, paint);
      }
    } // draw
  };

  /**
   * Still preview: draws the text, erases everything below a cut row, and scatters dots just under
   * that row beneath the text pixels it crosses.
   */
  @Override
  public void drawFrame(Context context, Canvas canvas, TitleParams settings) {
    float ratio = (float) canvas.getWidth() / canvas.getHeight();
    TextLayout layout = computeLayout(context, settings, ratio, canvas.getWidth());
    Bitmap bitmap = renderText(context, settings, layout);
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    SlideTitle text = settings.getTitle();
    String[] lines = splitLines(text);
    // The cut row is the bitmap middle; with an even line count it moves up half a line, e.g. h
    // 200 with 2 lines gives y 50, the middle of the first line.
    int y = h / 2;
    if (lines.length % 2 == 0) {
      y -= h / lines.length / 2;
    }
    Paint erasePaint = new Paint();
    erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    Canvas bitmapCanvas = new Canvas(bitmap);
    // CLEAR erases from just below the cut row to the bottom, leaving only the text above it.
    bitmapCanvas.drawRect(0, y + 1, w, h, erasePaint);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(getTextColor(settings));
    int[] pixels = new int[bitmap.getWidth()];
    bitmap.getPixels(pixels, 0, w, 0, y, w, 1);
    Random random = settings.getRandom();
    for (int x = 0; x < bitmap.getWidth(); ++x) {
      // About 30% of the text pixels in the cut row get a 6 px dot offset up to 12 px sideways and
      // 6 to 72 px downward, with alpha 160 to 255.
      if (pixels[x] != Color.TRANSPARENT && random.nextFloat() < 0.3f) {
        float dx = Interpolation.remap(0.0f, 1.0f, random.nextFloat(), -12.0f, 12.0f);
        float dy = Interpolation.remap(0.0f, 1.0f, random.nextFloat(), 6.0f, 72.0f);
        paint.setAlpha((int) Interpolation.remap(0.0f, 1.0f, random.nextFloat(), 160.0f, 255.0f));
        bitmapCanvas.drawCircle(x + dx, y + dy, 6.0f, paint);
      }
    }

    float textScale = computeScale(ratio, layout);

    Matrix m = new Matrix();
    m.postTranslate(-w / 2, -h / 2);
    // Same centring and scaling as in setup, so the preview matches the animated text.
    float scale = textScale / w * canvas.getWidth();
    m.postScale(scale, scale);

    m.postTranslate(canvas.getWidth() / 2, canvas.getHeight() / 2);
    Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    canvas.drawBitmap(bitmap, m, bitmapPaint);
  }

  /**
   * Measures every line at 30 px, then fits the block into 90% of bitmapWidth and the height that
   * keeps the frame ratio, taking the smaller scale and adding 8% width and 5% height margin.
   * Example: width 1000 at 16:9 gives a 900 x 506.25 box; a 300 px wide two-line text (60 px high)
   * gets scales 3 and 8.44, so 3, giving textSize 90 and a 972 x 189 layout.
   */
  private TextLayout computeLayout(Context context, TitleParams settings, float ratio,
      int bitmapWidth) {
    SlideTitle text = settings.getTitle();
    String[] lines = splitLines(text);
    float baseTextSize = 30.0f;
    Paint rawPaint = createPaint(context, settings, baseTextSize);
    float maxWidth = 0.0f;
    for (String line : lines) {
      maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(line, rawPaint));
    }
    float maxHeight = baseTextSize * lines.length;
    float scale = 0.9f;
    float maxWidthInIdealRatio = scale * bitmapWidth;
    float maxHeightInIdealRatio = maxWidthInIdealRatio / ratio;

    float textScale =
        Math.min(maxWidthInIdealRatio / maxWidth, maxHeightInIdealRatio / maxHeight);
    TextLayout layout = new TextLayout();
    layout.textSize = baseTextSize * textScale;
    layout.width = (int) ((maxWidth * textScale) * 1.08f);
    layout.height = (int) ((maxHeight * textScale) * 1.05f);
    return layout;
  }

  private Bitmap renderText(Context context, TitleParams settings, TextLayout layout) {
    Paint paint = createPaint(context, settings, layout.textSize);
    SlideTitle text = settings.getTitle();
    String[] lines = splitLines(text);
    float maxWidth = 0.0f;
    for (String line : lines) {
      maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(line, paint));
    }
    Bitmap bitmap = createBitmap(layout.width, layout.height);
    Canvas canvas = new Canvas(bitmap);

    // Shifts the first baseline up by half the extra lines' height so the block is centred
    // vertically, with each line one textSize below the last.
    float y =
        TextLayoutUtils.getAlignedY(0, layout.height, TextLayoutUtils.VerticalAlignment.CENTER, paint)
            - (lines.length - 1) * 0.5f * layout.textSize;

    for (String line : lines) {
      canvas.drawText(line,
          TextLayoutUtils.getAlignedX(0, layout.width, TextLayoutUtils.HorizontalAlignment.CENTER,
              paint, line), y,
          paint);

      y += layout.textSize;
    }

    return bitmap;
  }

  /**
   * Returns the text width as a fraction of frame width: 0.8 for landscape or square frames, 0.9
   * for portrait, reduced so the text height stays within 80% of the frame height. At 16:9 a 972 x
   * 189 layout keeps 0.8, while a 400 x 400 layout is reduced to 0.8 x 0.45 / 0.8 = 0.45.
   */
  private static float computeScale(float frameRatio, TextLayout layout) {
    final float widthWhenImplicitWidthIs1 = frameRatio >= 1.0f ? 0.8f : 0.9f;

    float implicitHeight = widthWhenImplicitWidthIs1 / layout.width * layout.height;
    float heightWhenImplicitWidthIs1 = 1.0f / frameRatio * 0.8f;
    if (heightWhenImplicitWidthIs1 < implicitHeight) {
      float textScale = heightWhenImplicitWidthIs1 / implicitHeight;
      return widthWhenImplicitWidthIs1 * textScale;
    } else {
      return widthWhenImplicitWidthIs1;
    }
  }

}
