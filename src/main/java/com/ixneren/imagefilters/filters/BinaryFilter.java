/*
 * Thresholds the bitmap in place to pure black or white per pixel, keeping each pixel's alpha. All
 * pixels are read into one array and the array is written back.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * Binary: each pixel becomes black or white, by whether its luminance is below mid grey.
 */
public class BinaryFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    int[] pixels = new int[width * height];
    image.getPixels(pixels, 0, width, 0, 0, width, height);
    for (int i = 0; i < pixels.length; i++) {
      int c = pixels[i];
      // The integer weights sum to 1000, which keeps the result in 0..255. For example red 200,
      // green 100, blue 50 gives 124200 / 1000 = 124, which is below 128 and so black.
      int luminance = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
      pixels[i] = (c & 0xff000000) | (luminance < 128 ? 0x000000 : 0xffffff);
    }
    image.setPixels(pixels, 0, width, 0, 0, width, height);
    return fc;
  }
}
