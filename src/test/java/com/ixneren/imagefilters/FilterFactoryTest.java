/*
 * Checks that the filters from FilterFactory rewrite a mutable bitmap's pixels in place, and that
 * apply throws FilterException for an immutable bitmap. A helper fills a small bitmap with one
 * color, runs the filter and reads back a single pixel, so each assertion pairs one input color
 * with one output color.
 */
package com.ixneren.imagefilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filters change the bitmap's pixels in place, as FilterImageActivity relies on. */
@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private static Bitmap filled(int color) {
    // A 4x3 ARGB_8888 bitmap has 12 pixels, which matches the array; setPixels with stride 4
    // writes all three rows.
    Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
    int[] pixels = new int[12];
    java.util.Arrays.fill(pixels, color);
    bitmap.setPixels(pixels, 0, 4, 0, 0, 4, 3);
    return bitmap;
  }

  private int apply(FilterFactory.FilterType type, int color) throws FilterException {
    Bitmap bitmap = filled(color);
    FilterFactory.create(type).apply(context, bitmap, null);
    // Every pixel started with the same color, so the pixel at (2, 1) inside the 4x3 bitmap stands
    // for the whole result.
    return bitmap.getPixel(2, 1);
  }

  @Test
  public void colorFiltersChangeThePixels() throws FilterException {
    // Negative inverts each color channel and keeps alpha at 0xff, so 0x10 becomes 0xef, 0x20
    // becomes 0xdf and 0x30 becomes 0xcf.
    assertEquals(0xffefdfcf, apply(FilterFactory.FilterType.NEGATIVE, 0xff102030));
    assertEquals(0xff102030, apply(FilterFactory.FilterType.NONE, 0xff102030));

    int grey = apply(FilterFactory.FilterType.B_W_1, 0xffc03020);
    assertEquals(Color.red(grey), Color.green(grey));
    assertEquals(Color.green(grey), Color.blue(grey));

    int sepia = apply(FilterFactory.FilterType.SEPIA, 0xff4080c0);
    // Only the channel order red >= green >= blue is checked, not exact sepia values.
    assertTrue(Color.red(sepia) >= Color.green(sepia) && Color.green(sepia) >= Color.blue(sepia));

    // Binary picks black or white by luminance.
    assertEquals(0xff000000, apply(FilterFactory.FilterType.BINARY, 0xff303030));
    assertEquals(0xffffffff, apply(FilterFactory.FilterType.BINARY, 0xffc0c0c0));

    // Channels saturate instead of wrapping around: reddish multiplies red by 1.3, so 240 stays at
    // 255 rather than overflowing into green.
    int reddish = apply(FilterFactory.FilterType.REDDISH, 0xfff0f0f0);
    assertEquals(255, Color.red(reddish));
    assertEquals(0xff, Color.alpha(reddish));
  }

  @Test
  public void anImmutableBitmapIsRefused() {
    // A bitmap built from an int array is immutable, so a filter that writes pixels in place must
    // refuse it.
    Bitmap immutable = Bitmap.createBitmap(new int[] {0xff102030, 0xff102030}, 2, 1, Bitmap.Config.ARGB_8888);
    try {
      FilterFactory.create(FilterFactory.FilterType.NEGATIVE).apply(context, immutable, null);
      fail("expected FilterException");
    } catch (FilterException expected) {
    }
  }
}
