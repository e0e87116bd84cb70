package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * TV: scan lines. Every other pair of rows is darkened to 60%.
 */
public class TvProFilter implements ImageFilter {

  /**
   * Darkens scan-line pairs in place: rows 0 and 1 stay, rows 2 and 3 drop to 60%, rows 4 and 5
   * stay, and so on. Alpha is kept, and only the darkened rows are read and written.
   */
  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    FilterCanvas fc = FilterCanvas.of(image);
    int width = image.getWidth();
    int height = image.getHeight();
    int[] row = new int[width];
    for (int y = 0; y < height; y++) {
      if ((y / 2) % 2 == 0) {
        continue;
      }
      image.getPixels(row, 0, width, 0, y, width, 1);
      for (int x = 0; x < width; x++) {
        int c = row[x];
        // Multiplying before dividing keeps the fraction: 200 * 3 / 5 = 120, whereas 3 / 5 alone
        // would be 0.
        row[x] = (c & 0xff000000) | (((c >> 16) & 0xff) * 3 / 5) << 16 | (((c >> 8) & 0xff) * 3 / 5) << 8 | (c & 0xff) * 3 / 5;
      }
      image.setPixels(row, 0, width, 0, y, width, 1);
    }
    return fc;
  }
}
