/*
 * Renders a project's collage once into a bitmap and serves it to the video timeline as a
 * BitmapProvider. The first createBitmap call builds the image with CollageRenderer, using the
 * project folder path from DocumentStore and the collage, layouts, shapes and frames held by the
 * AnimationContext. Later calls return that same bitmap whatever size they ask for. getBitmap and
 * isLoaded only report whether that first render has happened.
 */
package com.ixneren.collagemaker.lib.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixneren.collagemaker.lib.ContentAssetResolver;
import com.ixneren.collagemaker.lib.DocumentStore;
import com.ixneren.collagemaker.lib.TextureCatalog;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.video.BitmapProvider;

public class CollageClip extends BitmapProvider {
    private AnimationContext params;
    private String cacheKey;
    private Bitmap bitmap;

    public CollageClip(AnimationContext params) {
        this.params = params;
        // Every clip built for the same project key gets the same key, "collage:" followed by that
        // key.
        this.cacheKey = "collage:" + params.getProjectKey();
    }

    @Override
    public String getKey() {
        return cacheKey;
    }

    @Override
    public Bitmap createBitmap(Context context, int width, int height) {
        // The render runs only while no bitmap is held, so a second call with a different width
        // still gets the first result.
        if (bitmap==null) {
            CollageRenderer renderer = new CollageRenderer();

            String projectPath = DocumentStore.getDocPath(params.getContext(), params.getProjectKey());
            // Only width is taken from the request.
            bitmap = renderer.renderCollage(context,
                    params.getCollage(),
                    width,
                    Color.BLACK,
                    projectPath,
                    params.getLayouts(),
                    params.getBackgroundShapes(),
                    params.getFrameRegistry(),
                    new TextureCatalog(context),
                    new ContentAssetResolver(),
                    null);
        }
        return bitmap;
    }

    @Override
    public float getAspectRatio(Context context) {
        // Always reports a square ratio, without looking at the rendered bitmap.
        return 1;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void release(Context context) {

    }

    @Override
    public boolean isLoaded() {
        // Stays false until createBitmap has run once.
        return bitmap!=null;
    }
}
