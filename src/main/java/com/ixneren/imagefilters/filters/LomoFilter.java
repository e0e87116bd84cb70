/*
 * Raises contrast and saturation to 1.3 each and adds a heavy vignette, all run by
 * CompositeFilter. The vignette stays clear out to half the gradient radius and ends in black at
 * alpha 0xee (238 of 255).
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
 * Lomo: saturated, contrasty, with heavy dark edges.
 */
public class LomoFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.contrast = 1.3f;
    p.saturation = 1.3f;
    FilterUtils.vignette(p, 0x00000000, 0xee000000);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
