/*
 * Requests a single colour adjustment from CompositeFilter with brightness 0.05, contrast 1.1 and
 * saturation 1.4. The returned canvas is whatever CompositeFilter produces; this class only picks
 * the values and ignores its own bundle.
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
 * Fresh: brighter and more saturated.
 */
public class FreshFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.brightness = 0.05f;
    p.contrast = 1.1f;
    p.saturation = 1.4f;
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
