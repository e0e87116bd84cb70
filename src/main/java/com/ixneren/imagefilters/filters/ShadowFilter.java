/*
 * Darkens with brightness -0.1 and contrast 1.2, and adds a vignette from a clear centre, held to
 * half the gradient radius, to black at alpha 0xcc (204 of 255). CompositeFilter applies both.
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
 * Shadow: darker, with dark edges.
 */
public class ShadowFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.brightness = -0.1f;
    p.contrast = 1.2f;
    FilterUtils.vignette(p, 0x00000000, 0xcc000000);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
