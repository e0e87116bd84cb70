/*
 * Lowers saturation to 0.8 and applies a tint of 0.9, 1.0 and 1.15 on red, green and blue, both
 * through CompositeFilter, which returns the result. On its own the tint takes 100, 100, 100 to
 * 90, 100, 115.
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
 * Cool: a little less colour, shifted towards blue.
 */
public class CoolFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.saturation = 0.8f;
    p.colorMatrixEnabled = true;
    p.colorMatrix = FilterUtils.channelTint(0.9f, 1.0f, 1.15f);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
