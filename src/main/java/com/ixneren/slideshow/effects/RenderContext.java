/*
 * Carries what effects need while a slideshow renders: the Android context, the slideshow, a key,
 * the render scale, a random generator and a map of video sources per slide. It also builds frame
 * sources for slide images and the outline path used when an image has a border.
 */
package com.ixneren.slideshow.effects;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;

import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.android.video.VideoSource;
import com.ixneren.slideshow.SlideshowRenderer;
import com.ixneren.slideshow.model.Slideshow;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RenderContext {
    private Context context;
    private Slideshow slideshow;
    private String key;
    private float scale;
    /**
     * Created on first use by getRandom, so it is seeded only once per context.
     */
    private Random random = null;
    private Matrix mtx = new Matrix();

    Map<Integer, VideoSource> layers = new HashMap<>();

    public RenderContext(Context context, Slideshow slideshow, String key, float scale) {
        this.context = context;
        this.slideshow = slideshow;
        this.key = key;
        this.scale = scale;
    }

    public Context getContext() {
        return context;
    }

    public Slideshow getSlideshow() {
        return slideshow;
    }

    public String getKey() {
        return key;
    }

    public float getScale() {
        return scale;
    }

    public int getSlideDurationMs(int slideIndex) {
        return slideshow.getSlideDurationMs(slideIndex);
    }

    public Random getRandom() {
        if (random == null) {
            // The seed depends only on the key, sound id and animation id, so the same inputs give
            // the same random sequence on every render.
            String seed = key + "_" + slideshow.getSoundId() + "_" + slideshow.getAnimationId();
            random = new Random();
            random.setSeed(seed.hashCode());
        }

        return random;
    }

    public float randomBetween(float min, float max) {
        Random r = getRandom();
        // nextFloat lies in [0, 1), the source range passed to remap together with the target
        // range min to max.
        float t = r.nextFloat();
        return Interpolation.remap(0, 1, t, min, max);
    }

    int getMinSlideDurationMs() {
        // Stays Integer.MAX_VALUE when the slideshow has no slides.
        int minDuration = Integer.MAX_VALUE;
        for (int i = 0; i < slideshow.size(); i++) {
            minDuration = Math.min(minDuration, getSlideDurationMs(i));
        }

        return minDuration;
    }

    public VideoSource getLayer(int slideIndex) {
        // Null when nothing was stored for that slide index.
        return layers.get(slideIndex);
    }

    public void putLayer(int slideIndex, VideoSource videoSource) {
        layers.put(slideIndex, videoSource);
    }

    BitmapProvider createFrameSource(int slideIndex, int imageIndex) {
        return new SlideImageSource(slideshow, key, slideIndex, imageIndex);
    }

    protected Path createImagePath(Image image, BitmapProvider src) {
        float borderWidth = SlideshowRenderer.computeBorderWidth(image, 100);

        // A zero or negative border width gives no path, and callers receive null.
        if (borderWidth <= 0) {
            return null;
        }

        Crop crop = image.getCrop();
        Path imagePath = new Path();

        if (crop == null) {
            float aspectRatio = src.getAspectRatio(context);
            //noinspection SuspiciousNameCombination
            float xFactor = 0.5f;
            // Without a crop, the path is a rectangle centred on the origin, 1 wide and
            // 1/aspectRatio tall: an aspect ratio of 2 gives y from -0.25 to 0.25.
            float yFactor = 0.5f / aspectRatio;

            imagePath.moveTo(-xFactor, -yFactor);
            imagePath.lineTo(xFactor, -yFactor);
            imagePath.lineTo(xFactor, yFactor);
            imagePath.lineTo(-xFactor, yFactor);
            imagePath.close();
        } else {
            crop.getGeneralPath().applyTo(imagePath);

            if (image.isMirrored()) {
                // The shared matrix is reset first so that earlier transforms do not add up. The x
                // scale of -1 then mirrors the crop path across the vertical axis.
                mtx.reset();
                mtx.postScale(-1f, 1f);
                imagePath.transform(mtx);
            }
        }

        return imagePath;
    }
}
