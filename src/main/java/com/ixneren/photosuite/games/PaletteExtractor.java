package com.ixneren.photosuite.games;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.Swatch;

public class PaletteExtractor {
  public static int[] dominantColors(Bitmap bitmap) {
    Palette palette = new Palette.Builder(bitmap).generate();
    // The result comes from the most populous swatch. If no swatch has a positive population,
    // the dominant swatch is used.
    Swatch biggestSwatch = palette.getDominantSwatch();
    int biggestSwatchSize = 0;
    for (Swatch swatch : palette.getSwatches()) {
      if (swatch.getPopulation() > biggestSwatchSize) {
        biggestSwatchSize = swatch.getPopulation();
        biggestSwatch = swatch;
      }
    }
    return new int[] { biggestSwatch.getRgb(), biggestSwatch.getBodyTextColor() };
  }
}
