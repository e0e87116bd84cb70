/*
 * Grey at contrast 1.2 plus a vignette, passed to CompositeFilter. Saturation 0 drops the colour,
 * and the gradient runs from clear at the centre, held to half its radius, to black at alpha 0xdd
 * (221 of 255).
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
 * Pinhole: grey with dark edges.
 */
public class PinholeFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.saturation = 0f;
    p.contrast = 1.2f;
    FilterUtils.vignette(p, 0x00000000, 0xdd000000);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
