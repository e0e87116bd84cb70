/*
 * Asks CompositeFilter for one colour adjustment: brightness -0.15, contrast 1.3 and saturation
 * 0.9. No colour matrix or gradient is switched on here, and the caller's bundle is not passed on.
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
 * Darky: darker with more contrast.
 */
public class DarkyFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.brightness = -0.15f;
    p.contrast = 1.3f;
    p.saturation = 0.9f;
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
