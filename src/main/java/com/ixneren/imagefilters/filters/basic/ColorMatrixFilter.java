/*
 * Reads a 20-float matrix from the bundle under key "a", where toBundle puts it. It then rewrites
 * the bitmap one row at a time: each pixel is unpacked to A, R, G and B, run through the matrix,
 * clamped to 0..255 and packed back.
 */
package com.ixneren.imagefilters.filters.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * Multiplies every pixel of the bitmap, in place, by a 4x5 colour matrix (the layout of
 * android.graphics.ColorMatrix): R' = m0*R + m1*G + m2*B + m3*A + m4, and so on for G, B and A.
 */
public class ColorMatrixFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle params) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    float[] m = params.getFloatArray("a");
    // A missing or short array throws before any pixel is touched; entries past index 19 are
    // ignored.
    if (m == null || m.length < 20) {
      throw new FilterException("color matrix missing");
    }

    int width = image.getWidth();
    int height = image.getHeight();
    // A single row buffer is reused for every line, so memory grows with the width only, not with
    // width times height.
    int[] row = new int[width];
    for (int y = 0; y < height; y++) {
      image.getPixels(row, 0, width, 0, y, width, 1);
      for (int x = 0; x < width; x++) {
        int c = row[x];
        int a = c >>> 24;
        int r = (c >> 16) & 0xff;
        int g = (c >> 8) & 0xff;
        int b = c & 0xff;
        // Every output channel is computed from the original values, so the new red does not feed
        // into the new green, blue or alpha.
        int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
        int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
        int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
        row[x] = (na << 24) | (nr << 16) | (ng << 8) | nb;
      }
      image.setPixels(row, 0, width, 0, y, width, 1);
    }
    return fc;
  }

  /**
   * Out-of-range results saturate: 1.2 * 230 = 276 becomes 255, a negative sum becomes 0, and
   * 127.5 rounds to 128.
   */
  private static int clamp(float v) {
    return v < 0 ? 0 : (v > 255 ? 255 : Math.round(v));
  }

  public static Bundle toBundle(float[] colorMatrix) {
    Bundle b = new Bundle();
    b.putFloatArray("a", colorMatrix);
    return b;
  }
}
