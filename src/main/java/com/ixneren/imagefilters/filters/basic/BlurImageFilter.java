package com.ixneren.imagefilters.filters.basic;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter.FilterCanvas;

/**
 * Blurs the bitmap in place with a box blur, run along the columns then along the rows, repeated
 * BlurParams.passes times (three passes come close to a Gaussian blur).
 */
public class BlurImageFilter {

  public static class BlurParams {
    /** Pixels on each side of the centre that are averaged. */
    public int radius = 4;
    public int passes = 3;
  }

  public FilterCanvas apply(Context context, Bitmap image, BlurParams params) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    int[] pixels = new int[width * height];
    image.getPixels(pixels, 0, width, 0, 0, width, height);
    int[] temp = new int[pixels.length];
    for (int pass = 0; pass < params.passes; pass++) {
      boxBlur(pixels, temp, width, height, params.radius, 1, width);
      boxBlur(temp, pixels, height, width, params.radius, width, 1);
    }
    image.setPixels(pixels, 0, width, 0, 0, width, height);
    return fc;
  }

  /**
   * Averages each line of src into dst. A line has length pixels, step apart; lines start
   * lineStep apart. Pixels past the ends repeat the edge pixel.
   */
  private static void boxBlur(int[] src, int[] dst, int lines, int length, int radius, int lineStep, int step) {
    int window = 2 * radius + 1;
    for (int line = 0; line < lines; line++) {
      int start = line * lineStep;
      long a = 0, r = 0, g = 0, b = 0;
      for (int i = -radius; i <= radius; i++) {
        int c = src[start + clampIndex(i, length) * step];
        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
      }
      for (int i = 0; i < length; i++) {
        dst[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
        int out = src[start + clampIndex(i - radius, length) * step];
        int in = src[start + clampIndex(i + radius + 1, length) * step];
        a += (in >>> 24) - (out >>> 24);
        r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
        g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
        b += (in & 0xff) - (out & 0xff);
      }
    }
  }

  private static int clampIndex(int i, int length) {
    return i < 0 ? 0 : (i >= length ? length - 1 : i);
  }
}
