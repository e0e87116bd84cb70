package com.ixneren.imagefilters.filters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.drawable.Drawable;

import com.ixneren.imagefilters.filters.basic.GenericFilterParams;

/**
 * Helpers shared by the filters: colour matrices, a vignette and an overlay drawable drawn over
 * the whole image.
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

  /** A colour matrix that scales the red, green and blue channels. */
  public static float[] channelTint(float r, float g, float b) {
    return new float[] {
        r, 0, 0, 0, 0,
        0, g, 0, 0, 0,
        0, 0, b, 0, 0,
        0, 0, 0, 1, 0 };
  }

  /** A radial gradient from centre (clear) to the corners (edge colour). */
  public static void vignette(GenericFilterParams p, int centerColor, int edgeColor) {
    p.gradientEnabled = true;
    p.gradientRadius = 0.75f;
    p.gradientColors = new int[] {centerColor, centerColor, edgeColor};
    p.gradientStops = new float[] {0f, 0.5f, 1f};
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
