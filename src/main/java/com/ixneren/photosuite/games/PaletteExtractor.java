package com.ixneren.photosuite.games;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.Swatch;

public class PaletteExtractor {
  public static int[] dominantColors(Bitmap bitmap) {
    Palette palette = new Palette.Builder(bitmap).generate();
    // The result comes from the swatch with the largest c(). If no swatch has a positive c(),
    // palette.d() is used.
    Swatch biggestSwatch = palette.d();
    int biggestSwatchSize = 0;
    for (Swatch swatch : palette.getSwatches()) {
      if (swatch.c() > biggestSwatchSize) {
        biggestSwatchSize = swatch.c();
        biggestSwatch = swatch;
      }
    }
    return new int[] { biggestSwatch.a(), biggestSwatch.e() };
  }
}
