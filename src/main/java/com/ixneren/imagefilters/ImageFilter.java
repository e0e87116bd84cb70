/*
 * Contract for bitmap filters: apply takes a context, an input bitmap and a bundle of options, and
 * returns a FilterCanvas holding the drawing Canvas and the Bitmap it draws into. FilterCanvas.of
 * wraps an existing mutable bitmap and turns the Canvas constructor's IllegalStateException into
 * FilterException.
 */
package com.ixneren.imagefilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;

public interface ImageFilter {
  final static String NAME = "a";

  public static class FilterCanvas {
    private Canvas canvas;
    private Bitmap bitmap;

    public FilterCanvas(Canvas canvas, Bitmap bitmap) {
      this.canvas = canvas;
      this.bitmap = bitmap;
    }

    public Canvas getCanvas() {
      return canvas;
    }

    public Bitmap getBitmap() {
      return bitmap;
    }
    
    /**
     * Creates a FilterCanvas from an existing bitmap. The bitmap must be mutable.
     * @param bitmap the bitmap to wrap.
     */
    public static FilterCanvas of(Bitmap bitmap) throws FilterException {
      Canvas canvas;
      try {
        canvas = new Canvas(bitmap);
      } catch (IllegalStateException e) {
        throw new FilterException();
      }
      return new FilterCanvas(canvas, bitmap);
    }
  }
  
	FilterCanvas apply(Context context, Bitmap inputBitmap, Bundle bundle) throws FilterException;

}
