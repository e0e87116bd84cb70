/*
 * Offsets colour channels in place, row by row. Red is taken from shift pixels to the right and
 * blue from shift pixels to the left, while green and alpha stay. Reading from src and writing
 * into dst keeps the neighbours unchanged until the row is done.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * RGB: the red channel is shifted left and the blue channel right (by 1/80 of the width), like a
 * misregistered print.
 */
public class RgbFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    // A width of 800 gives a shift of 10, and any width under 160 gives 1.
    int shift = Math.max(1, width / 80);
    int[] src = new int[width];
    int[] dst = new int[width];
    for (int y = 0; y < height; y++) {
      image.getPixels(src, 0, width, 0, y, width, 1);
      for (int x = 0; x < width; x++) {
        int red = src[Math.min(width - 1, x + shift)] & 0x00ff0000;
        int blue = src[Math.max(0, x - shift)] & 0x000000ff;
        dst[x] = (src[x] & 0xff00ff00) | red | blue;
      }
      image.setPixels(dst, 0, width, 0, y, width, 1);
    }
    return fc;
  }
}
