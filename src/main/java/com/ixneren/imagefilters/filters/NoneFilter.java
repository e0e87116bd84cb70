/*
 * Hands back FilterCanvas.of for the untouched bitmap and ignores the context and bundle, so it
 * can stand wherever a filter is required.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;

/**
 * Leaves the image as it is.
 */
public class NoneFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    return FilterCanvas.of(image);
  }
}
