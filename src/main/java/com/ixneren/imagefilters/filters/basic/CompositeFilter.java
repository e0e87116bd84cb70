/*
 * Runs a fixed chain of image steps over one bitmap, switched on by flags in a GenericFilterParams
 * read from the bundle. The steps go in this order: a brightness, contrast and saturation color
 * matrix, then a caller-given color matrix, then a radial gradient, then a drawn overlay. Each
 * enabled step is handed the same bitmap. The FilterCanvas built from that bitmap is returned.
 */
package com.ixneren.imagefilters.filters.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.ImageFilter;
import com.ixneren.imagefilters.ImageFilter.FilterCanvas;
import com.ixneren.imagefilters.filters.FilterUtils;

public class CompositeFilter implements ImageFilter {
    @Override
    public FilterCanvas apply(Context context, Bitmap image, Bundle params) throws FilterException {
        // The params must be stored under key "e", as toBundle writes them. With no such entry
        // this is null and the first flag check throws.
        GenericFilterParams genericFilterParams = params.getParcelable("e");
        ColorMatrixFilter colorMatrixFilter = new ColorMatrixFilter();

        // Built before the steps so the overlay at the end can draw on its canvas. The earlier
        // steps get the bitmap, not this canvas.
        FilterCanvas fc = FilterCanvas.of(image);
        if(genericFilterParams.colorAdjustEnabled){
            colorMatrixFilter.apply(context, image, ColorMatrixFilter.toBundle(FilterUtils.createColorMatrix(genericFilterParams.brightness, genericFilterParams.contrast, genericFilterParams.saturation)));
        }
        if(genericFilterParams.colorMatrixEnabled){
            colorMatrixFilter.apply(context, image, ColorMatrixFilter.toBundle(genericFilterParams.colorMatrix));
        }
        if(genericFilterParams.gradientEnabled){
            RadialGradientFilter radialGradientFilter = new RadialGradientFilter();
            radialGradientFilter.apply(context, image, RadialGradientFilter.toBundle(genericFilterParams.gradientRadius, genericFilterParams.gradientColors, genericFilterParams.gradientStops));
        }
        if(genericFilterParams.overlayEnabled){
            // The overlay is sized to the image's full width and height and drawn with
            // overlayAlpha.
            FilterUtils.drawOverlay(fc.getCanvas(), context, genericFilterParams.overlay, image.getWidth(), image.getHeight(), genericFilterParams.overlayAlpha);
        }

        return fc;
    }

    public static Bundle toBundle(GenericFilterParams params){
        Bundle b = new Bundle();
        b.putParcelable("e", params);
        return b;
    }
}
