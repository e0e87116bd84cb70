/*
 * Blurs the bitmap in place with two passes, then hands the same bitmap to ColorMatrixFilter with
 * a matrix from FilterUtils.createColorMatrix and returns that filter's canvas. The matrix scales
 * by 0.85 and then adds 128 * 0.15 + 255 * 0.06 = 34.5, so grey 100 becomes 119.5.
 */
package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;
import com.ixneren.imagefilters.filters.basic.BlurImageFilter;
import com.ixneren.imagefilters.filters.basic.ColorMatrixFilter;

/**
 * Soft: slightly blurred, lighter and with less contrast.
 */
public class SoftFilter implements ImageFilter {

  @Override
  public FilterCanvas apply(Context context, Bitmap image, Bundle bundle) throws FilterException {
    BlurImageFilter.BlurParams blur = new BlurImageFilter.BlurParams();
    // The radius is the longer side divided by 400, with a floor of 1: 2000 x 1500 gives 5.
    blur.radius = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 400);
    blur.passes = 2;
    new BlurImageFilter().apply(context, image, blur);
    return new ColorMatrixFilter().apply(context, image, ColorMatrixFilter.toBundle(FilterUtils.createColorMatrix(0.06f, 0.85f, 0.9f)));
  }
}
