/*
 * Tints the bitmap in place one row at a time. A table with one tint per column is built first.
 * Each row is then read, each pixel mixed 35% towards its column's tint with alpha kept, and the
 * row written back.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * Rainbow: the hues of the rainbow run across the image from left to right, mixed 35% into the
 * picture.
 */
public class RainbowFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    int[] tints = new int[width];
    float[] hsv = {0f, 1f, 1f};
    for (int x = 0; x < width; x++) {
      // Hue runs from 0 at the left column to 300 at the right. max(1, width - 1) avoids a divide
      // by zero when width is 1, and width 5 gives hue 150 at x = 2.
      hsv[0] = 300f * x / Math.max(1, width - 1);
      tints[x] = Color.HSVToColor(hsv);
    }
    int[] row = new int[width];
    for (int y = 0; y < height; y++) {
      image.getPixels(row, 0, width, 0, y, width, 1);
      for (int x = 0; x < width; x++) {
        row[x] = mix(row[x], tints[x], 0.35f);
      }
      image.setPixels(row, 0, width, 0, y, width, 1);
    }
    return fc;
  }

  private static int mix(int c, int tint, float amount) {
    int r = Math.round(((c >> 16) & 0xff) * (1 - amount) + ((tint >> 16) & 0xff) * amount);
    int g = Math.round(((c >> 8) & 0xff) * (1 - amount) + ((tint >> 8) & 0xff) * amount);
    int b = Math.round((c & 0xff) * (1 - amount) + (tint & 0xff) * amount);
    return (c & 0xff000000) | r << 16 | g << 8 | b;
  }
}
