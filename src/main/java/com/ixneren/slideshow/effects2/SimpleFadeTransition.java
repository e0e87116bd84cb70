/*
 * Shows the title as a frame-sized text bitmap with a white glow, held in a texture layer whose
 * alpha rises from 0 to 1. The provider renders the bitmap on first request and caches it until
 * release. drawFrame draws the same bitmap centred on a canvas at half opacity as a still preview.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;

class SimpleFadeTransition extends TextEffect {
  public SimpleFadeTransition(int iconResId) {
    super("simple_fade", iconResId);
  }

  @Override
  public void addClip(final Context context, TimelineBuilder2 builder, int startFrame, int durationInFrames,
      final TitleParams settings) {
    final float aspectRatio = builder.getAspectRatio();
    BitmapProvider provider = new BitmapProvider() {
      private Bitmap bitmap;

      @Override
      public String getKey() {
        return String.valueOf(hashCode());
      }

      // Renders once and caches the result; on OutOfMemoryError the error is recorded and null is
      // returned, so isLoaded() stays false.
      @Override
      public Bitmap createBitmap(Context context, int width, int height) {
        if (bitmap == null) {
          try {
            bitmap = renderText(context, settings, aspectRatio, width);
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
        // The bitmap height is the width divided by this ratio, so the texture matches the frame
        // shape.
        return aspectRatio;
      }

      @Override
      public boolean isLoaded() {
        return bitmap != null;
      }
    };

    // 15% of the duration capped at 500; 1000 frames give alpha 0 at the start, 1 by frame 150,
    // and 1 still at frame 850.
    int fadeTime = Math.min(500, (int) (durationInFrames * 0.15f));

    ProviderObject textClip = builder.addTextureLayer(provider, startFrame, durationInFrames);
    textClip.setScaleX(1.0f);

    textClip.setAlpha(0.0f);
    textClip.addAlphaKeyframe(startFrame + fadeTime, 1.0f);
    textClip.addAlphaKeyframe(startFrame + durationInFrames - fadeTime, 1.0f);
  }

  @Override
  public void drawFrame(Context context, Canvas canvas, TitleParams settings) {
    float ratio = (float) canvas.getWidth() / canvas.getHeight();

    Bitmap bitmap = renderText(context, settings, ratio, canvas.getWidth());

    Matrix m = new Matrix();
    m.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);

    float scale = bitmap.getWidth() / canvas.getWidth();
    m.postScale(scale, scale);

    m.postTranslate(canvas.getWidth() / 2, canvas.getHeight() / 2);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setFilterBitmap(true);
    // The preview is drawn at half opacity.
    paint.setAlpha(128);
    canvas.drawBitmap(bitmap, m, paint);
  }

  /**
   * Measures at 30 px and scales so the widest line fills 70% of the width, then shrinks if the
   * lines stack over 60% of the height. Example: width 1000 at 16:9 gives a 1000 x 562 bitmap; a
   * 200 px widest line gives size 105, and 3 lines take 315 px, under the 337 px limit, so the
   * size is kept.
   */
  private Bitmap renderText(Context context, TitleParams settings, float ratio, int width) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(30);
    paint.setTypeface(resolveTypeface(context, settings.getTitle()));
    String[] lines = splitLines(settings.getTitle());

    float maxWidth = 0.0f;
    for (String line : lines) {
      maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(line, paint));
    }

    int bitmapWidth = width;
    int bitmapHeight = (int) (bitmapWidth / ratio);

    float heightLimit = bitmapHeight * 0.6f;
    float widthLimit = bitmapWidth * 0.7f;

    float textScale = widthLimit / maxWidth;

    float textSize = textScale * 30.0f;
    float height = textSize * lines.length;

    if (height > heightLimit) {
      textSize *= heightLimit / height;
    }

    paint.setTextSize(textSize);
    // The white shadow has a blur radius equal to the text size and no offset, giving a glow round
    // the letters.
    paint.setShadowLayer(textSize, 0.0f, 0.0f, Color.WHITE);

    maxWidth = 0.0f;
    for (String line : lines) {
      maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(line, paint));
    }

    Bitmap bitmap = createBitmap(bitmapWidth, bitmapHeight);
    Canvas canvas = new Canvas(bitmap);

    paint.setColor(getTextColor(settings));

    // Shifts the first baseline up by half the extra lines' height so the block is centred, with
    // lines one textSize apart.
    float y =
        TextLayoutUtils.getAlignedY(0, bitmapHeight, TextLayoutUtils.VerticalAlignment.CENTER, paint)
            - (lines.length - 1) * 0.5f * textSize;

    for (String line : lines) {
      canvas.drawText(line, TextLayoutUtils.getAlignedX(0, bitmapWidth,
          TextLayoutUtils.HorizontalAlignment.CENTER, paint, line), y, paint);
      y += textSize;
    }

    return bitmap;
  }
}
