/*
 * Adds a glow in place. A mutable copy of the image is blurred, then each channel of the image is
 * blended with the same channel of the blurred copy, keeping the image's alpha. The copy is
 * recycled once its pixels are read.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;
import com.ixneren.imagefilters.filters.basic.BlurImageFilter;

/**
 * Bloom: bright areas glow. A blurred copy of the image is blended over it in screen mode.
 */
public class BloomFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    Bitmap glow = image.copy(Bitmap.Config.ARGB_8888, true);
    BlurImageFilter.BlurParams blur = new BlurImageFilter.BlurParams();
    // The radius grows with the longer side, with a floor of 2: 1200 x 800 gives 12, and 150 x 100
    // gives 2.
    blur.radius = Math.max(2, Math.max(width, height) / 100);
    new BlurImageFilter().apply(context, glow, blur);

    int[] pixels = new int[width * height];
    int[] glowPixels = new int[width * height];
    image.getPixels(pixels, 0, width, 0, 0, width, height);
    glow.getPixels(glowPixels, 0, width, 0, 0, width, height);
    glow.recycle();
    for (int i = 0; i < pixels.length; i++) {
      int c = pixels[i];
      int g = glowPixels[i];
      pixels[i] = (c & 0xff000000) | screen((c >> 16) & 0xff, (g >> 16) & 0xff) << 16
          | screen((c >> 8) & 0xff, (g >> 8) & 0xff) << 8 | screen(c & 0xff, g & 0xff);
    }
    image.setPixels(pixels, 0, width, 0, 0, width, height);
    return fc;
  }

  /** Screen blend of the glow at half strength. */
  private static int screen(int base, int glow) {
    // Screen never darkens, so the result is at least base. For base 100 and glow 200, 255 - 155 *
    // 55 / 255 = 222, and (100 + 222) / 2 = 161.
    int screened = 255 - (255 - base) * (255 - glow) / 255;
    return (base + screened) / 2;
  }
}
