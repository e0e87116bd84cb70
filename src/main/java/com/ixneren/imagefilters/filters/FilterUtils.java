package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.drawable.Drawable;

/**
 * Helpers shared by the filters: a colour matrix from brightness, contrast and saturation, and an
 * overlay drawable drawn over the whole image.
 */
public class FilterUtils {

  /**
   * Builds a 4x5 colour matrix (the layout of ColorMatrix.getArray). brightness is added to each
   * channel as a fraction of full scale (-1..1, 0 leaves it), contrast scales each channel about
   * mid grey (1 leaves it), saturation mixes towards grey (0 grey, 1 unchanged).
   */
  public static float[] createColorMatrix(float brightness, float contrast, float saturation) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(saturation);

    float offset = 128f * (1f - contrast) + 255f * brightness;
    ColorMatrix contrastBrightness = new ColorMatrix(new float[] {
        contrast, 0, 0, 0, offset,
        0, contrast, 0, 0, offset,
        0, 0, contrast, 0, offset,
        0, 0, 0, 1, 0 });
    matrix.postConcat(contrastBrightness);
    return matrix.getArray();
  }

  /**
   * Draws the drawable resource overlay stretched over width x height with the given alpha
   * (0..255).
   */
  public static void drawOverlay(Canvas canvas, Context context, int overlay, int width, int height, int alpha) {
    Drawable drawable = context.getResources().getDrawable(overlay);
    drawable.setBounds(0, 0, width, height);
    drawable.setAlpha(alpha);
    drawable.draw(canvas);
  }
}
