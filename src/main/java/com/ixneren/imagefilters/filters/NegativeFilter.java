/*
 * Inverts colour with a matrix whose colour rows each compute 255 minus the channel, while the
 * alpha row passes alpha through. CompositeFilter applies it; for example 30, 200, 255 becomes
 * 225, 55, 0.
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
 * Negative: each colour channel inverted.
 */
public class NegativeFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorMatrixEnabled = true;
    p.colorMatrix = new float[] {
        -1, 0, 0, 0, 255,
        0, -1, 0, 0, 255,
        0, 0, -1, 0, 255,
        0, 0, 0, 1, 0 };
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
