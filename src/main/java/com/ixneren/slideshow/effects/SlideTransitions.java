/*
 * Maps transition type names to handlers that give each slide an entry transition, and is the base
 * type for builders that turn a slideshow into a timeline. A chooser handler asks a
 * TransitionChooser for a Transition per slide index and writes that transition's name into the
 * slide. A no-op handler leaves the slides alone and carries a scene object instead.
 * getTransitions returns the handler's owner, the SlideTransitions whose buildVideo makes the
 * timeline. The handler table is filled once at class load, and getHandler falls back to the
 * SHUFFLE handler.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.transition.BrokenGlassTransition;
import com.ixneren.slideshow.transition.BwTransition;
import com.ixneren.slideshow.transition.CenterArrowTransition;
import com.ixneren.slideshow.transition.CurtainsTransition;
import com.ixneren.slideshow.transition.CutTransition;
import com.ixneren.slideshow.transition.DiagonalTransition;
import com.ixneren.slideshow.transition.DissolveTransition;
import com.ixneren.slideshow.transition.FadeTransition;
import com.ixneren.slideshow.transition.FireTransition;
import com.ixneren.slideshow.transition.FlagSlideTransition;
import com.ixneren.slideshow.transition.FlagTransition;
import com.ixneren.slideshow.transition.FlashTransition;
import com.ixneren.slideshow.transition.HingeTransition;
import com.ixneren.slideshow.transition.NewsTransition;
import com.ixneren.slideshow.transition.RightArrowTransition;
import com.ixneren.slideshow.transition.RippleTransition;
import com.ixneren.slideshow.transition.RollingTransition;
import com.ixneren.slideshow.transition.Rotate3dTransition;
import com.ixneren.slideshow.transition.ShapeTransition;
import com.ixneren.slideshow.transition.SlideTransition;
import com.ixneren.slideshow.transition.SlidingTilesTransition;
import com.ixneren.slideshow.transition.SumoTransition;
import com.ixneren.slideshow.transition.SunbeamTransition;
import com.ixneren.slideshow.transition.TileRotate3dTransition;
import com.ixneren.slideshow.transition.TilesTransition;
import com.ixneren.slideshow.transition.Transition;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.slideshow.transition.ZipperTransition;
import com.ixneren.slideshow.transition.ZoomAndRotateTransition;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;

import java.util.HashMap;
import java.util.Map;

public abstract class SlideTransitions {

    /**
     * Cycles through the flag, star-shape and flag-slide transitions by slide index.
     */
    private static final TransitionChooser usaChooser = new ListTransitionChooser(new Transition[]{
            FlagTransition.INSTANCE,
            ShapeTransition.USA_STARS,
            FlagSlideTransition.INSTANCE
    });

    /**
     * Static and stateless, so it is shared by every slideshow that uses STRIPES and depends only
     * on the slide index.
     */
    private static final TransitionChooser stripesChooser = new ListTransitionChooser(new Transition[]{
            DiagonalTransition.INSTANCE,
            RightArrowTransition.INSTANCE,
            CenterArrowTransition.instance
    });

    /**
     * ChooserTransitionHandler calls this once for each slide index, from 0 up to the slide count
     * minus one.
     */
    public interface TransitionChooser {
        Transition getTransition(int slideIndex);
    }

    /**
     * Constant names are the handler keys. CLEAR_FADE, MASK_EXPOSE, TRACTOR and KISS have no entry
     * in the table, so getHandler resolves them to the SHUFFLE handler.
     */
    public enum TransitionType {
        FLIPPER,
        BOTTOM,
        SLIDER,
        ROTATE3D,
        TILEROTATE3D,
        TILES,
        CAROUSEL,
        PAN_AND_ZOOM,
        ROTATE,
        WHITE_FADE,
        BLACK_FADE,
        CLEAR_FADE,
        DISSLOVE,
        RIPPLE,
        BREAKING_NEWS,
        FLASH,
        SHUFFLE,
        CUT,
        HINGE,
        CURTAINS,
        ROLLING,
        SLIDING_TILES,
        ZIPPER,
        CLIP,
        ZOOM_AND_ROTATE,
        MASK_CIRCLE_OUT,
        MASK_CIRCLE_IN,
        MASK_HEART,
        MASK_STAR,
        BREAKING_GLASS,
        SUNBEAM,
        FIRE,
        MASK_DIAMONDS,
        MASK_WIPERS,
        MASK_CLOCKS,
        MASK_CIRCLES,
        BW,
        STRIPES,
        USA,
        MASK_EXPOSE,
        TRACTOR,
        SUMO,
        KISS,
    }


    public static class ListTransitionChooser implements TransitionChooser {
        /**
         * Holds the array exactly as passed in; it is not copied.
         */
        private final Transition [] transitions;

        public ListTransitionChooser(Transition[] transitionList) {
            transitions = transitionList;
        }

        @Override
        public Transition getTransition(int index) {
            // Wraps around the list: with three transitions, slide 4 gets index 1. An empty array
            // makes the modulo throw ArithmeticException, and a negative index gives a negative
            // array index.
            return transitions[index % transitions.length];
        }
    }

    private static class SingleTransitionChooser implements TransitionChooser {
        private final Transition transition;

        SingleTransitionChooser(Transition transition) {
            this.transition = transition;
        }


        @Override
        public Transition getTransition(int index) {
            // Ignores the index, so every slide gets the same transition.
            return transition;
        }
    }

    public static abstract class TransitionHandler {
        private SlideTransitions owner;
        TransitionHandler(SlideTransitions transitions) {
            owner = transitions;
        }

        /**
         * False for the no-op handlers, which leave slide transitions untouched. Chooser handlers
         * override it to true because they rewrite every slide.
         */
        public boolean isGlobal() {
            return false;
        }

        public SlideTransitions getTransitions() {
            return owner;
        }

        /**
         * Chooser handlers implement the whole-slideshow form by calling the single-slide form for
         * each index in order.
         */
        public abstract void applyTo(Slideshow slideshow);
        public abstract void applyTo(Slideshow slideshow, int slideIndex);
    }

    private static class NoopTransitionHandler extends TransitionHandler {
        NoopTransitionHandler(SlideTransitions slideTransitions) {
            super(slideTransitions);
        }

        @Override
        public void applyTo(Slideshow slideshow) {
            //nothing
        }

        @Override
        public void applyTo(Slideshow slideshow, int slideIndex) {
            //nothing
        }
    }

    private static class ChooserTransitionHandler extends TransitionHandler {
        private TransitionChooser chooser;

        /**
         * Wraps a single transition so that it is applied to every slide.
         */
        private ChooserTransitionHandler(Transition transition) {
            this(new SingleTransitionChooser(transition));
        }

        private ChooserTransitionHandler(TransitionChooser transitionChooser) {
            // Each chooser handler owns its own TransitionVideoBuilder, which reads the entry
            // transition ids this handler writes when it computes its slide timings.
            super(new TransitionVideoBuilder());
            this.chooser = transitionChooser;
        }

        @Override
        public boolean isGlobal() {
            return true;
        }

        @Override
        public void applyTo(Slideshow slideshow) {
            for (int i = 0; i < slideshow.size(); i++) {
                applyTo(slideshow, i);
            }
        }

        @Override
        public void applyTo(Slideshow slideshow, int slideIndex) {
            // Stores only the name. TransitionVideoBuilder later looks it up in TransitionRegistry
            // and uses the default transition when the name is unknown.
            slideshow.getSlide(slideIndex).setEntryTransitionId(chooser.getTransition(slideIndex).getName());
        }

    }

    private static Map<String, TransitionHandler> handlers = new HashMap<>();
    static {
        handlers.put(TransitionType.FLIPPER.name(), new ChooserTransitionHandler(SlideTransition.horizontalSlides));
        handlers.put(TransitionType.BOTTOM.name(), new ChooserTransitionHandler(SlideTransition.verticalSlides));
        // SLIDER, CAROUSEL, PAN_AND_ZOOM and ROTATE keep each slide's existing transition, and
        // getTransitions hands back the scene object passed here instead of a
        // TransitionVideoBuilder.
        handlers.put(TransitionType.SLIDER.name(), new NoopTransitionHandler(new FloatingImageScene()));
        handlers.put(TransitionType.ROTATE3D.name(), new ChooserTransitionHandler(Rotate3dTransition.INSTANCE));
        handlers.put(TransitionType.TILEROTATE3D.name(), new ChooserTransitionHandler(TileRotate3dTransition.INSTANCE));
        handlers.put(TransitionType.TILES.name(), new ChooserTransitionHandler(TilesTransition.instance));
        handlers.put(TransitionType.CAROUSEL.name(), new NoopTransitionHandler(new SlideTransitionsTemplate()));
        handlers.put(TransitionType.PAN_AND_ZOOM.name(), new NoopTransitionHandler(new ZoomScene()));
        handlers.put(TransitionType.ROTATE.name(), new NoopTransitionHandler(new SwayScene()));
        handlers.put(TransitionType.WHITE_FADE.name(), new ChooserTransitionHandler(FadeTransition.WHITE_FADE));
        handlers.put(TransitionType.BLACK_FADE.name(), new ChooserTransitionHandler(FadeTransition.BLACK_FADE));
        handlers.put(TransitionType.DISSLOVE.name(), new ChooserTransitionHandler(DissolveTransition.INSTANCE));
        handlers.put(TransitionType.RIPPLE.name(), new ChooserTransitionHandler(RippleTransition.INSTANCE));
        handlers.put(TransitionType.BREAKING_NEWS.name(), new ChooserTransitionHandler(NewsTransition.instance));
        handlers.put(TransitionType.FLASH.name(), new ChooserTransitionHandler(FlashTransition.INSTANCE));
        // SHUFFLE is also what getHandler returns for unknown or null ids, so this entry must stay
        // in the table.
        handlers.put(TransitionType.SHUFFLE.name(), new ChooserTransitionHandler(TransitionRegistry.RANDOM_PICKER));
        handlers.put(TransitionType.CUT.name(), new ChooserTransitionHandler(CutTransition.INSTANCE));
        handlers.put(TransitionType.HINGE.name(), new ChooserTransitionHandler(HingeTransition.RANDOM_HINGE));
        handlers.put(TransitionType.CURTAINS.name(), new ChooserTransitionHandler(CurtainsTransition.INSTANCE));
        handlers.put(TransitionType.ROLLING.name(), new ChooserTransitionHandler(RollingTransition.INSTANCE));
        handlers.put(TransitionType.CLIP.name(), new ChooserTransitionHandler(ShapeTransition.SQUARE));
        handlers.put(TransitionType.ZOOM_AND_ROTATE.name(), new ChooserTransitionHandler(ZoomAndRotateTransition.instance));
        handlers.put(TransitionType.SLIDING_TILES.name(), new ChooserTransitionHandler(SlidingTilesTransition.INSTANCE));
        handlers.put(TransitionType.ZIPPER.name(), new ChooserTransitionHandler(ZipperTransition.instance));

        handlers.put(TransitionType.MASK_CIRCLE_OUT.name(), new ChooserTransitionHandler(ShapeTransition.CIRCLE_OUT));
        handlers.put(TransitionType.MASK_CIRCLE_IN.name(), new ChooserTransitionHandler(ShapeTransition.CIRCLE_IN));
        handlers.put(TransitionType.MASK_HEART.name(), new ChooserTransitionHandler(ShapeTransition.HEART_GROUP));
        handlers.put(TransitionType.MASK_STAR.name(), new ChooserTransitionHandler(ShapeTransition.STAR_GROUP));
        handlers.put(TransitionType.BREAKING_GLASS.name(), new ChooserTransitionHandler(BrokenGlassTransition.instance));
        handlers.put(TransitionType.SUNBEAM.name(), new ChooserTransitionHandler(SunbeamTransition.INSTANCE));
        handlers.put(TransitionType.FIRE.name(), new ChooserTransitionHandler(FireTransition.INSTANCE));
        handlers.put(TransitionType.MASK_DIAMONDS.name(), new ChooserTransitionHandler(ShapeTransition.DIAMOND_GROUP));

        handlers.put(TransitionType.MASK_CLOCKS.name(), new ChooserTransitionHandler(ShapeTransition.CLOCK_GROUP));
        handlers.put(TransitionType.MASK_WIPERS.name(), new ChooserTransitionHandler(ShapeTransition.WIPER_GROUP));
        handlers.put(TransitionType.MASK_CIRCLES.name(), new ChooserTransitionHandler(ShapeTransition.CIRCLES));
        handlers.put(TransitionType.BW.name(), new ChooserTransitionHandler(BwTransition.instance));
        handlers.put(TransitionType.STRIPES.name(), new ChooserTransitionHandler(stripesChooser));
        handlers.put(TransitionType.SUMO.name(), new ChooserTransitionHandler(SumoTransition.INSTANCE));
        handlers.put(TransitionType.USA.name(), new ChooserTransitionHandler(usaChooser));
    }

    /**
     * Returns the SHUFFLE handler when handlerId is null or has no entry; since that entry is
     * always registered, the result is not null.
     */
    public static TransitionHandler getHandler(String handlerId) {
        TransitionHandler handler = null;

        if (handlerId != null) {
            handler = handlers.get(handlerId);
        }
        if (handler == null) {
            handler = handlers.get(TransitionType.SHUFFLE.name());
        }

        return handler;
    }

    public static String nameOf(TransitionType transition) {
        return transition.name();
    }


    /**
     * Adds each slide's own duration in a float and truncates the sum. The TransitionVideoBuilder
     * override instead sums its timing table, where video slides are shortened by the following
     * overlap.
     */
    public int getDurationMs(Slideshow slideshow) {
        float t = 0;

        for (Slide slide : slideshow.getSlides()) {
            float slideDuration = slide.getDurationMs();
            t += slideDuration;
        }

        return (int) t;
    }

    /**
     * Produces the timeline for the slideshow held by the render context, at the context's scale.
     */
    public abstract TimelineBuilder2 buildVideo(RenderContext renderContext);
}
