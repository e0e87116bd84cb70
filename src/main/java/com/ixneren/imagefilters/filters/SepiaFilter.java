/*
 * Passes CompositeFilter a matrix in which each of the red, green and blue outputs mixes all three
 * input channels, with falling weights, so grey turns brown: 100, 100, 100 becomes about 135, 120,
 * 94. The last row leaves alpha as it is.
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
 * Sepia: grey toned brown.
 */
public class SepiaFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    GenericFilterParams p = new GenericFilterParams();
    p.colorMatrixEnabled = true;
    p.colorMatrix = new float[] {
        0.393f, 0.769f, 0.189f, 0, 0,
        0.349f, 0.686f, 0.168f, 0, 0,
        0.272f, 0.534f, 0.131f, 0, 0,
        0, 0, 0, 1, 0 };
    return new CompositeFilter().apply(context, image, CompositeFilter.toBundle(p));
  }
}
