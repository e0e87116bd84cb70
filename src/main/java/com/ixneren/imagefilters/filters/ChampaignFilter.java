/*
 * Sets a slight colour adjustment (brightness 0.06, contrast 0.9) together with a warm channel
 * tint, and lets CompositeFilter apply them and return the result. On its own the tint takes 100,
 * 100, 100 to 110, 102, 80.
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
 * Champagne: brighter, golden and a little faded.
 */
public class ChampaignFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorAdjustEnabled = true;
    p.brightness = 0.06f;
    p.contrast = 0.9f;
    p.colorMatrixEnabled = true;
    p.colorMatrix = FilterUtils.channelTint(1.1f, 1.02f, 0.8f);
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
