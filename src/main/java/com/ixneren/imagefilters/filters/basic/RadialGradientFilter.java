/*
 * Paints a radial gradient over the whole bitmap as one full-size rectangle on the FilterCanvas
 * made from the image, and returns that canvas. The radius fraction, colors and stop positions
 * come from a bundle built by toBundle.
 */
package com.ixneren.imagefilters.filters.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;
import com.ixneren.imagefilters.ImageFilter.FilterCanvas;

public class RadialGradientFilter implements ImageFilter {
    @Override
    public FilterCanvas apply(Context ctx, Bitmap image, Bundle params) throws FilterException {
        FilterCanvas fc = FilterCanvas.of(image);
        Canvas canvas = fc.getCanvas();

        // Keys "a", "b" and "c" must match the ones toBundle writes. Colors and stops go straight
        // to RadialGradient, which needs both arrays to be the same length when stops is not null.
        float endRadius = params.getFloat("a");
        int[] colors = params.getIntArray("b");
        float[] stops = params.getFloatArray("c");

        int width = image.getWidth();
        int height = image.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The center uses integer division, so a 1001-pixel-wide image centers at x 500. The
        // radius is a fraction of the width only: 0.75 on a 1000-pixel image gives 750 pixels.
        // CLAMP fills everything past the radius with the last color.
        RadialGradient gradient = new RadialGradient(width / 2, height / 2,
            width * endRadius, colors, stops,
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, width, height, paint);

        return fc;
    }
    public static Bundle toBundle(float radius, int[] colors, float[] stops) {
        Bundle bundle = new Bundle();
        bundle.putFloat("a", radius);
        bundle.putIntArray("b", colors);
        bundle.putFloatArray("c", stops);
        return bundle;
    }
}
