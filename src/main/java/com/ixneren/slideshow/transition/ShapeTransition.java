/*
 * Defines a family of mask-based shape transitions, each driven by a ShapeType row. A row pairs an
 * alpha-mask effect factory with an optional overlay factory, a length cap, an icon and an
 * optional sound. apply plays the sound if there is one, sets a canvas mask built from the mask
 * effect on the incoming clip, and adds the overlay as a separate shape layer. All of these start
 * at the incoming clip's first frame and last getStartDuration. The previous clip is not used.
 * Group choosers bundle related instances, including sliding heart and star transitions from other
 * classes.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.effects.AlphaMaskEffect;
import com.ixneren.common.android.video.effects.ClockEffect;
import com.ixneren.common.android.video.effects.CircleOutEffect;
import com.ixneren.common.android.video.effects.CircleTransition;
import com.ixneren.common.android.video.effects.ColoredConfettiEffect;
import com.ixneren.common.android.video.effects.ConfettiEffect;
import com.ixneren.common.android.video.effects.DiamondEffect;
import com.ixneren.common.android.video.effects.EffectLayers;
import com.ixneren.common.android.video.effects.ExposeEffect;
import com.ixneren.common.android.video.effects.HeartEffect;
import com.ixneren.common.android.video.effects.HeartOverlayEffect;
import com.ixneren.common.android.video.effects.RandomCirclesEffect;
import com.ixneren.common.android.video.effects.RandomFadingHeartsEffect;
import com.ixneren.common.android.video.effects.RandomHeartsEffect;
import com.ixneren.common.android.video.effects.SquareEffect;
import com.ixneren.common.android.video.effects.StarEffect;
import com.ixneren.common.android.video.effects.StarOverlayEffect;
import com.ixneren.common.android.video.effects.SweepLineEffect;
import com.ixneren.common.android.video.effects.VideoEffect;
import com.ixneren.common.android.video.effects.WiperEffect;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.StickerType;
import com.ixneren.slideshow.SlideshowStorage;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class ShapeTransition extends Transition {

    /**
     * Every row sets a mask factory; only some have an overlay, and only CIRCLES has a sound.
     */
    private enum ShapeType {
        /**
         * Arguments in order: the layer's frame count, the maximum length in ms, the
         * mask factory, the overlay factory, the icon, and an optional sound.
         */
        WIPER_CW(40,
                1500,
                new WiperEffect.WiperFactory(true),
                null,
                ResourceIds.Drawable2.t_wiper_cw, null),
        WIPER_CCW(40,
                1500,
                new WiperEffect.WiperFactory(false),
                null,
                ResourceIds.Drawable2.t_wiper_ccw, null),
        /**
         * CIRCLE_IN and CIRCLE_OUT use the same factory and differ only by the CircleMode passed
         * in; only CIRCLE_OUT adds an overlay.
         */
        CIRCLE_IN(40,
                1500,
                new CircleTransition.CircleTransitionFactory(CircleTransition.CircleMode.OUT_OF_SHRINKING_CIRCLE),
                null,
                ResourceIds.Drawable2.t_circle_in, null),
        CIRCLE_OUT(40,
                1500,
                new CircleTransition.CircleTransitionFactory(CircleTransition.CircleMode.INSIDE_GROWING_CIRCLE),
                new CircleOutEffect.CircleOutFactory(),
                ResourceIds.Drawable2.t_circle_out, null),
        SQUARE(40,
                1500,
                new SquareEffect.SquareFactory(),
                null,
                ResourceIds.Drawable2.t_square, null),
        CLOCK_CCW(40,
                1500,
                new ClockEffect.ClockFactory(false),
                null,
                ResourceIds.Drawable2.t_clock_ccw, null),
        CLOCK_CW(40,
                1500,
                new ClockEffect.ClockFactory(true),
                null,
                ResourceIds.Drawable2.t_clock_cw, null),
        /**
         * This is the only row with a sound, which plays from the incoming clip's start.
         */
        CIRCLES(40,
                2000,
                new RandomCirclesEffect.RandomCirclesFactory(),
                null,
                ResourceIds.Drawable2.t_circles, StickerType.BUBBLES),
        HEARTS(40,
                2000,
                new RandomHeartsEffect.RandomHeartsFactory(),
                new RandomFadingHeartsEffect.RandomFadingHeartsFactory(),
                ResourceIds.Drawable2.t_hearts, null),
        HEART(40,
                1500,
                new HeartEffect.HeartFactory(),
                new HeartOverlayEffect.HeartOverlayFactory(),
                ResourceIds.Drawable2.t_heart, null),
        /**
         * STARS and USA_STARS share the mask factory and differ in their overlay color arrays and
         * length caps (2000 vs 3000 ms).
         */
        STARS(40,
                2000,
                new ConfettiEffect.ConfettiFactory(),
                new ColoredConfettiEffect.ColoredConfettiFactory(new int[] { 0xFFF9E160,
                                                                             0xFF6072F9,
                                                                             0xFFF960F7}),
                ResourceIds.Drawable2.t_stars, null),
        USA_STARS(40,
                3000,
                new ConfettiEffect.ConfettiFactory(),
                new ColoredConfettiEffect.ColoredConfettiFactory(new int[] { 0xFFFFFFFF,
                                                                             0xFFFF0000,
                                                                             0xFF0000FF}),
                ResourceIds.Drawable2.t_usa_stars, null),
        STAR(40,
                1500,
                new StarEffect.StarFactory(),
                new StarOverlayEffect.StarOverlayFactory(),
                ResourceIds.Drawable2.t_star, null),
        DIAMOND_IN(40,
                1500,
                new DiamondEffect.DiamondFactory(false),
                null,
                ResourceIds.Drawable2.t_diamond_in, null),
        DIAMOND_OUT(40,
                1500,
                new DiamondEffect.DiamondFactory(true),
                null,
                ResourceIds.Drawable2.t_diamond_out, null),
        /**
         * Each expose row passes the same flag to its mask and its sweep line, so both use the
         * same setting.
         */
        EXPOSE_LTR(40,
                1500,
                new ExposeEffect.ExposeFactory(true),
                new SweepLineEffect.SweepLineFactory(true),
                ResourceIds.Drawable2.ic_aspect_3_4, null),
                EXPOSE_RTL(40,
                        1500,
                        new ExposeEffect.ExposeFactory(false),
                        new SweepLineEffect.SweepLineFactory(false),
                        ResourceIds.Drawable2.ic_aspect_4_3, null);
        ;


        /**
         * Frame count handed to the effect layers built from this row's factories.
         */
        private int frameCount;
        private VideoEffect.EffectFactory maskShape;
        /**
         * Built from the constant's name, e.g. "mask_HEART", and passed to super as the
         * transition's label.
         */
        private String maskName;
        private VideoEffect.EffectFactory overlayShape;
        private int iconRes;
        /**
         * Upper bound in ms on the transition length, applied in getStartDuration.
         */
        private int maxDurationMs;
        private StickerType sound;

        ShapeType(int frameCount, int maxDurationMs, VideoEffect.EffectFactory maskShape, VideoEffect.EffectFactory overlayShape, int iconRes, StickerType sound) {
            this.frameCount = frameCount;
            this.maskShape = maskShape;
            this.maskName = "mask_"+ name();
            this.overlayShape = overlayShape;
            this.maxDurationMs = maxDurationMs;
            this.iconRes = iconRes;
            this.sound = sound;
        }
    }

    /**
     * One instance per row; the private constructor means these are the only instances.
     */
    public static ShapeTransition CIRCLE_OUT = new ShapeTransition(ShapeType.CIRCLE_OUT);
    public static ShapeTransition CIRCLE_IN = new ShapeTransition(ShapeType.CIRCLE_IN);
    public static ShapeTransition SQUARE = new ShapeTransition(ShapeType.SQUARE);
    public static ShapeTransition HEART = new ShapeTransition(ShapeType.HEART);
    public static ShapeTransition STAR = new ShapeTransition(ShapeType.STAR);
    public static ShapeTransition DIAMOND_IN = new ShapeTransition(ShapeType.DIAMOND_IN);
    public static ShapeTransition DIAMOND_OUT = new ShapeTransition(ShapeType.DIAMOND_OUT);
    public static ShapeTransition WIPER_CW = new ShapeTransition(ShapeType.WIPER_CW);
    public static ShapeTransition WIPER_CCW = new ShapeTransition(ShapeType.WIPER_CCW);
    public static ShapeTransition CLOCK_CCW = new ShapeTransition(ShapeType.CLOCK_CCW);
    public static ShapeTransition CLOCK_CW = new ShapeTransition(ShapeType.CLOCK_CW);
    public static ShapeTransition CIRCLES = new ShapeTransition(ShapeType.CIRCLES);
    public static ShapeTransition HEARTS = new ShapeTransition(ShapeType.HEARTS);
    public static ShapeTransition STARS = new ShapeTransition(ShapeType.STARS);
    public static ShapeTransition USA_STARS = new ShapeTransition(ShapeType.USA_STARS);
    public static ShapeTransition EXPOSE_LTR = new ShapeTransition(ShapeType.EXPOSE_LTR);
    public static ShapeTransition EXPOSE_RTL = new ShapeTransition(ShapeType.EXPOSE_RTL);

    /**
     * Choosers over related variants. They must stay below the instances they list, since static
     * fields initialize in textual order and an earlier chooser would capture nulls.
     */
    public static SlideTransitions.TransitionChooser DIAMOND_GROUP = new SlideTransitions.ListTransitionChooser(new Transition[] {
            DIAMOND_IN,
            DIAMOND_OUT
    });

    public static SlideTransitions.TransitionChooser WIPER_GROUP = new SlideTransitions.ListTransitionChooser(new Transition[] {
            WIPER_CW,
            WIPER_CCW
    });

    public static SlideTransitions.TransitionChooser CLOCK_GROUP = new SlideTransitions.ListTransitionChooser(new Transition[] {
            CLOCK_CW,
            CLOCK_CCW
    });

    public static SlideTransitions.TransitionChooser EXPOSE_GROUP = new SlideTransitions.ListTransitionChooser(new Transition[] {
            EXPOSE_LTR,
            EXPOSE_RTL
    });

    public static SlideTransitions.TransitionChooser HEART_GROUP = new SlideTransitions.ListTransitionChooser(new Transition[] {
            HEART,
            HEARTS,
            SlidingHeartTransition.INSTANCE
    });

    public static SlideTransitions.TransitionChooser STAR_GROUP = new SlideTransitions.ListTransitionChooser(new Transition[] {
            STAR,
            STARS,
            SlidingStarTransition.INSTANCE
    });


    private ShapeType shapeType;

    private ShapeTransition(ShapeType shapeType) {
        super(shapeType.maskName, shapeType.iconRes);
        this.shapeType = shapeType;
        setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
        setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
    }

    @Override
    public int getStartDuration(int totalDurationMs) {
        // Takes half the total, bounded by the row's cap. For example, 2000 gives 1000 for any
        // row, while 5000 gives 2500, capped to 1500 for CIRCLE_IN or 2000 for HEARTS.
        return FloatMath.min(shapeType.maxDurationMs, (int)(totalDurationMs*0.5f));
    }

    @Override
    public int getEndDuration(int totalDurationMs) {
        // The end duration equals the start duration.
        return getStartDuration(totalDurationMs);
    }

    @Override
    public void apply(Context context,
                      TimelineBuilder2 builder,
                      VideoClip previousClip,
                      VideoClip currentClip,
                      int totalDurationMs,
                      int backgroundColor,
                      Random random) {

        // The sound lasts the sticker's own frame count, not the transition length.
        if (shapeType.sound != null) {
            builder.addSoundClip(shapeType.sound.getName(),
                    currentClip.getStartFrame(),
                    shapeType.sound.getFrameCount(),
                    SlideshowStorage.getSoundFilePath(context, shapeType.sound.getSoundFile()),
                    shapeType.sound.getVolume());
        }

        // The cast requires the mask factory to create an AlphaMaskEffect; any other effect type
        // throws ClassCastException here.
        if (shapeType.maskShape != null) {
            builder.setLayerMask(currentClip,
                    EffectLayers.createCanvasLayer(shapeType.frameCount,
                            (AlphaMaskEffect) shapeType.maskShape.create(),
                            currentClip.measure(context),
                            getStartDuration(totalDurationMs)),
                    currentClip.getStartFrame()
            );
        }


        // The overlay is a separate layer over the same start frame and span, with its horizontal
        // scale set to 1.
        if (shapeType.overlayShape != null) {
            builder.addShapeLayer(EffectLayers.createLayer(shapeType.frameCount,
                    shapeType.overlayShape.create(),
                    currentClip.measure(context),
                    getStartDuration(totalDurationMs)), currentClip.getStartFrame(), getStartDuration(totalDurationMs)).setScaleX(1.0f);
        }
    }
}
