/*
 * Scales red and green by 0.9 and blue by 1.3 through a diagonal colour matrix. CompositeFilter
 * does the pixel work and its result is returned; for example 100, 100, 150 becomes 90, 90, 195.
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
 * Bluish: blue raised, red and green lowered.
 */
public class BluishFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorMatrixEnabled = true;
    p.colorMatrix = FilterUtils.channelTint(0.9f, 0.9f, 1.3f);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
