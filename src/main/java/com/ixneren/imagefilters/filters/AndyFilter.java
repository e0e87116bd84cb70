/*
 * Posterizes the bitmap in place. All pixels are read into one array, each colour channel is
 * snapped to 0, 128 or 255 while alpha is kept, and the array is written back.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * Andy: pop-art poster look. Each channel is cut to three levels, which leaves flat, loud colour
 * areas.
 */
public class AndyFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    int[] pixels = new int[width * height];
    image.getPixels(pixels, 0, width, 0, 0, width, height);
    for (int i = 0; i < pixels.length; i++) {
      int c = pixels[i];
      pixels[i] = (c & 0xff000000) | posterize((c >> 16) & 0xff) << 16 | posterize((c >> 8) & 0xff) << 8 | posterize(c & 0xff);
    }
    image.setPixels(pixels, 0, width, 0, 0, width, height);
    return fc;
  }

  private static int posterize(int v) {
    // Below 85 gives 0, 85 to 169 gives 128, and 170 and up gives 255; for example 60, 144, 200
    // become 0, 128, 255.
    return v < 85 ? 0 : (v < 170 ? 128 : 255);
  }
}
