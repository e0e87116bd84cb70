/*
 * Bundles everything one animation run needs: the Android context, the collage, its project key,
 * the run duration, candidate key times, the clip source and the registries for backgrounds,
 * frames and layouts. Animators read these through getters. Layout lookups go through the layout
 * registry. getRandom lazily builds one seeded generator that every caller then shares.
 */
package com.ixneren.collagemaker.lib.animation;

import android.content.Context;

import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.FrameRegistry;
import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;

import java.util.List;
import java.util.Random;

public class AnimationContext {

    private Context context;
    private Collage collage;
    private String projectKey;
    private int duration;
    private List<Integer> keyTimes;
    private MovieRenderer.ClipSource clipSource;
    private BackgroundShapes backgroundShapes;
    private FrameRegistry frameRegistry;
    private LayoutRegistry layouts;

    //Generated
    private Random random = null;

    public AnimationContext(Context context, Collage collage, String projectKey, int duration, List<Integer> keyTimes, MovieRenderer.ClipSource clipSource, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, LayoutRegistry layouts) {
        this.context = context;
        this.collage = collage;
        this.projectKey = projectKey;
        this.duration = duration;
        this.keyTimes = keyTimes;
        this.clipSource = clipSource;
        this.backgroundShapes = backgroundShapes;
        this.frameRegistry = frameRegistry;
        this.layouts = layouts;
    }

    public Context getContext() {
        return context;
    }

    public Collage getCollage() {
        return collage;
    }

    public String getProjectKey() {
        return projectKey;
    }

    public int getDuration() {
        return duration;
    }

    public List<Integer> getKeyTimes() {
        return keyTimes;
    }

    public MovieRenderer.ClipSource getClipSource() {
        return clipSource;
    }

    public BackgroundShapes getBackgroundShapes() {
        return backgroundShapes;
    }

    public FrameRegistry getFrameRegistry() {
        return frameRegistry;
    }

    public LayoutRegistry getLayouts() {
        return layouts;
    }

    public Layout getLayout() {
        // Resolves the layout of this run's own collage; getLayoutFor does the same lookup for any
        // other collage.
        return layouts.getLayout(collage);
    }

    public Layout getLayoutFor(Collage collage) {
        return layouts.getLayout(collage);
    }

    /**
     * Deterministic random number generator for this animation run
     */
    public Random getRandom() {
        if (random == null) {
            // Combines project key, sound id and animation id, for example "p1_3_7", so the seed
            // depends only on these three values.
            String seedString = projectKey + "_" + collage.getSoundId() + "_" + collage.getAnimationId();
            random = new Random();
            // A Random given the same seed yields the same sequence, and String.hashCode is fixed
            // for a given string, so identical inputs reproduce identical random choices; the
            // collage ids are read only once, at first use.
            random.setSeed(seedString.hashCode());
        }

        return random;
    }
}
