/*
 * Fills one CompositeFilter settings object with colour adjustment (lower contrast and saturation,
 * a small brightness lift), hands it to FilterUtils.vignette with two ARGB colours, and runs
 * CompositeFilter once on the image. The incoming bundle is never read.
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
 * Worn: washed-out colours, low contrast, light edges.
 */
public class WornFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.contrast = 0.7f;
    p.brightness = 0.1f;
    p.saturation = 0.5f;
    // Called before toBundle so that whatever vignette sets on p is bundled with the colour
    // settings.
    FilterUtils.vignette(p, 0x00000000, 0x66fff0d0);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
