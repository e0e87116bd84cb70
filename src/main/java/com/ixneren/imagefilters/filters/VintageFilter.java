/*
 * Pairs a faded colour adjustment (contrast 0.85, brightness 0.05) with a warm mixing matrix and a
 * brownish vignette, all applied by CompositeFilter. On its own the matrix takes grey 100 to 130,
 * 110, 90, lifting red by 20 and green by 10. The vignette edge 0x88301000 is a dark brown at
 * alpha 136.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;
import com.ixneren.imagefilters.filters.basic.CompositeFilter;
import com.ixneren.imagefilters.filters.basic.GenericFilterParams;

/**
 * Vintage: faded sepia tones with soft dark edges.
 */
public class VintageFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.contrast = 0.85f;
    p.brightness = 0.05f;
    p.colorMatrixEnabled = true;
    p.colorMatrix = new float[] {
        0.6f, 0.4f, 0.1f, 0, 20,
        0.3f, 0.6f, 0.1f, 0, 10,
        0.2f, 0.3f, 0.4f, 0, 0,
        0, 0, 0, 1, 0 };
    FilterUtils.vignette(p, 0x00000000, 0x88301000);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
