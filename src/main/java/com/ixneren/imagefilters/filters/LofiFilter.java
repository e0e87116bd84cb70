/*
 * Combines contrast 1.5 and saturation 1.5 with a vignette, all run by CompositeFilter. The
 * vignette stays clear out to half its radius, then fades to black at alpha 0x99 (153 of 255) at
 * the edge.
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
 * Lo-fi: strong contrast and saturation, dark edges.
 */
public class LofiFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.contrast = 1.5f;
    p.saturation = 1.5f;
    FilterUtils.vignette(p, 0x00000000, 0x99000000);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
