/*
 * Lays each slide's clip on a single timeline, lets the slide's entry transition blend it with the
 * previous clip, then adds an optional pan-and-zoom and the slide's title. SlideTimings computes,
 * for each slide, its duration, the overlap its clip runs into the next slide, and the hold before
 * motion may start. buildVideo advances its clock only by the duration, so each clip keeps playing
 * under the next slide's entry transition. Random generators are seeded from each slide's
 * background path and duration, so rebuilding the same slideshow reproduces the same motion.
 */
package com.ixneren.slideshow.effects;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.video.MediaClip;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.AspectRatio;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.ThumbnailHelper;
import com.ixneren.slideshow.effects2.TextEffect;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.transition.Transition;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;

import java.util.Random;

/**
 * Builds a video using SlideVideoBuilder and the transitions associated to each slide.
 *
 */
public class TransitionVideoBuilder extends SlideTransitions {

    private static final String TAG = "g";
    private static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    
    @Override
    public TimelineBuilder2 buildVideo(RenderContext renderContext) {
        TimelineBuilder2 tb = new TimelineBuilder2(renderContext.getScale());

        Slideshow slideshow = renderContext.getSlideshow();

        VideoClip prevClip = null;

        int color = slideshow.getThemeColor();

        int timeMs = 0;
        SlideTimings timing = new SlideTimings(slideshow);

        float ratio = AspectRatio.findByLabel(slideshow.getAspectRatioId()).getRatio();

        for (int i = 0; i < slideshow.size(); i++) {
            Slide slide = slideshow.getSlide(i);

            Random random = new Random(slideshow.getSlide(i).getBackground().getPath().hashCode() + slide.getDurationMs() * 17);

            // The clip covers its own slide plus the next transition's start duration: 3000 ms
            // with a 500 ms overlap gives 3500 ms, while timeMs later advances only by 3000.
            int clipDurationMs = timing.durationsMs[i] + timing.overlapMs[i];

            VideoClip clip = SlideVideoBuilder.addSlideClipsDefault(tb, renderContext, i, timeMs, clipDurationMs);

            String transitionId = timing.transitionIds[i];
            TransitionRegistry registry = TransitionRegistry.getInstance();
            Transition transition = registry.findByName(transitionId);
            if (transition == null) {
                AppLog.getLogger().logMessage("Could not find transition [" + transitionId + "]");
                transition = registry.getDefault();
            }

            // prevClip is null for the first slide. The transition receives this slide's duration
            // without the overlap.
            transition.apply(renderContext.getContext(), tb, prevClip, clip, timing.durationsMs[i], color, random);

            Transition nextTransition = null;
            // The last slide has no next transition. An unknown next name also stays null and then
            // adds no restriction below.
            if (i < timing.transitionIds.length - 1) {
                nextTransition = registry.findByName(timing.transitionIds[i + 1]);
            }

            // The non-short-circuit & evaluates every operand but gives the same result as &&.
            // Motion needs both pan-and-zoom switches on, a media or provider clip, more than 800
            // ms of slide time and a transition that permits moving.
            boolean addMoves = slideshow.isAllowPanAndZoomOnImages() & 
                    slide.isAllowPanAndZoom() &
                    (clip instanceof MediaClip || clip instanceof ProviderObject) & 
                    timing.durationsMs[i] > 800 &
                    transition.getMoveStart() != Transition.MoveStart.DO_NOT_MOVE;

            if (nextTransition != null) {
                addMoves &= nextTransition.getFreezeMode() != Transition.FreezeMode.DO_NOT_MOVE;
            }

            Float move = null;
            float randomAngle = 0f;
            float finalScale = 1f;
            // By default motion waits for the transition's hold and stops when the slide's own
            // time ends.
            int moveStartMs = timeMs + timing.holdMs[i];
            int moveEndMs = timeMs + timing.durationsMs[i];
            if (addMoves) {
                if (transition.getMoveStart() == Transition.MoveStart.START_MOVING_IMMEDIATELY) {
                    moveStartMs = timeMs;
                }

                if (nextTransition != null && nextTransition.getFreezeMode() == Transition.FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS) {
                    moveEndMs = timeMs + clipDurationMs;
                }

                // After the adjustments above, the motion window must still exceed 800 ms,
                // otherwise the clip gets no keyframes and no move.
                if (moveEndMs - moveStartMs > 800) {
                    if (clip instanceof MediaClip) {
                        // Media clips get keyframes but no visible motion: offset 0 and final
                        // scale 1.
                        move = 0f;
                        finalScale = 1f;
                    } else {
                        move = 0.02f;
                        if (slide.getPanAndZoomCenterX() != -1) {
                            // Zoom in more the farther the pan center is from the middle of the frame.
                            float dx = slide.getPanAndZoomCenterX() - 0.5f;
                            float dy = slide.getPanAndZoomCenterY() - 0.5f;

                            float centerDistance = (float) Math.hypot(dx, dy);

                            float scaleMin = 1.1f;
                            float scaleMax = 1.5f;

                            // The distance runs from 0 at the middle to sqrt(0.5), about 0.707, at
                            // a corner, and is remapped onto scales from 1.1 to 1.5.
                            finalScale = Interpolation.remap(0, (float) Math.sqrt(0.25 + 0.25), centerDistance, scaleMin, scaleMax);
                            randomAngle = 0f;
                        } else {
                            // nextFloat is in [0,1), and it is scaled to a full turn to give the
                            // angle for the drift below.
                            randomAngle = random.nextFloat() * 2f * (float) Math.PI;
                            finalScale = 1.08f;
                        }
                    }

                    // The keyframe 1 ms after the start holds scale 1 until the motion begins.
                    clip.addScaleXKeyframe(moveStartMs + 1, 1f);
                    clip.addScaleXKeyframe(moveEndMs, finalScale, accelerateDecelerateInterpolator);
                }
            }
            // Runs for every clip; without motion finalScale is still 1, so the range stays flat.
            clip.setScaleXRange(1f, finalScale);

            if (move != null) {
                float xStart = 0f;
                float yStart = 0f;
                float xEnd;
                float yEnd;

                if (slide.getPanAndZoomCenterX() == -1) {
                    if (move == 0) {
                        xEnd = 0;
                    } else {
                        xEnd = (FloatMath.cos(randomAngle) * move);
                    }
                    if (move == 0) {
                        yEnd = 0;
                    } else {
                        yEnd = (FloatMath.sin(randomAngle) * move);
                    }

                    // Corrects the drift for the aspect ratio: ratio 2 halves xEnd, and ratio 0.5
                    // halves yEnd.
                    if (ratio < 1) {
                        yEnd *= ratio;
                    } else if (ratio > 1) {
                        xEnd = xEnd / ratio;
                    }
                } else {
                    float centerX = slide.getPanAndZoomCenterX();
                    float centerY = slide.getPanAndZoomCenterY();

                    // Clamps the pan centre to what the zoomed clip can reach, then converts it to
                    // a clip offset.
                    centerX = adjustPanForZoom(centerX, finalScale);
                    centerY = adjustPanForZoom(centerY, finalScale);

                    // Maps the 0..1 centre to -1..1; y is also negated and divided by the aspect
                    // ratio.
                    xEnd = 2 * centerX - 1;
                    yEnd = -(2 * centerY - 1) / ratio;
                }

                clip.setPositionRange(xStart, yStart, xEnd, yEnd);
                // Keeps the clip at the origin until the motion starts, matching the scale
                // keyframes.
                clip.addPositionKeyframe(moveStartMs + 1, 0, 0);

                clip.addPositionKeyframe(moveEndMs, xEnd, yEnd, accelerateDecelerateInterpolator);
            }

            SlideTitle title = slide.getTitle();
            if (title != null) {
                TextEffect textEffect = com.ixneren.slideshow.effects2.TransitionRegistry.getInstance().getTransition(title.getStyleId());
                // Multiplier 13 instead of 17 gives the title a different seed from the motion's.
                Random titleRandom = new Random(slide.getBackground().getPath().hashCode() + slide.getDurationMs() * 13);
                TitleParams titleParams = new TitleParams(title, slideshow.getThemeColor(), titleRandom);
                // The title starts with the motion and is shortened by the hold, so it still ends
                // when the slide's own time ends.
                textEffect.addClip(renderContext.getContext(), tb, moveStartMs, timing.durationsMs[i] - (moveStartMs - timeMs), titleParams);
            }
            timeMs += timing.durationsMs[i];
            prevClip = clip;
        }

        return tb;
    }

    /**
     * Clamps centre into [0.5/scale, 1 - 0.5/scale] and returns 0.5 + (0.5 - centre) × scale. For
     * scale 1.5 and centre 1.0, the bounds are 0.333 to 0.667 and centre is clamped to 0.667. The
     * result is 0.5 - 0.25 = 0.25, which buildVideo turns into xEnd = -0.5, shifting the clip
     * left.
     */
    private static float adjustPanForZoom(float center, float scale) {
        float xMinScaledVisible = 0.5f / scale;
        float xMaxScaledVisible = 1 - xMinScaledVisible;

        float clampedValue = Interpolation.clamp(center, xMinScaledVisible, xMaxScaledVisible);
        float percentWithin = (0.5f - clampedValue) * scale;

        return 0.5f + percentWithin;

    }

    @Override
    public int getDurationMs(Slideshow slideshow) {
        float t = 0;
        SlideTimings timings = new SlideTimings(slideshow);
        for (int i = 0; i < slideshow.size(); i++) {
            float slideDuration = timings.durationsMs[i];
            t += slideDuration;
        }

        return (int) t;
    }

    static class SlideTimings {
        /**
         * Four parallel arrays, one entry per slide index.
         */
        private String transitionIds[];
        private int durationsMs[];
        private int overlapMs[];
        private int holdMs[];

        SlideTimings(Slideshow slideshow) {
            transitionIds = new String[slideshow.size()];
            durationsMs = new int[slideshow.size()];
            overlapMs = new int[slideshow.size()];
            holdMs = new int[slideshow.size()];

            for (int i = 0; i < slideshow.size(); i++) {
                final String entryTransitionId = slideshow.getSlide(i).getEntryTransitionId();
                transitionIds[i] = entryTransitionId;
                Transition transition = TransitionRegistry.getInstance().findByName(entryTransitionId);
                if (transition == null) {
                    AppLog.getLogger().logMessage("Transition not found [" + entryTransitionId + "] for slide " + i + "/" +slideshow.size());
                    transition = TransitionRegistry.getInstance().getDefault();
                }

                int slideDuration = slideshow.getSlideDurationMs(i);
                durationsMs[i] = slideDuration;
                // The start duration of slide i's transition becomes the overlap of slide i-1's
                // clip. Slide 0's value is dropped, and the last slide keeps an overlap of 0.
                int overlap = transition.getStartDuration(slideDuration);
                if (i > 0) {
                    overlapMs[i - 1] = overlap;
                }
                // Time into this slide before pan-and-zoom may begin.
                holdMs[i] = transition.getEndDuration(slideDuration);
            }

            // Video slides are shortened by the overlap of the following transition.
            for (int i = 0; i < slideshow.size(); i++) {
                if (ThumbnailHelper.isVideoPath(slideshow.getSlide(i).getBackground().getPath())) {
                    // A video slide loses the following overlap but never drops below 100 ms: 5000
                    // ms with a 1000 ms overlap becomes 4000, so its clip still totals 5000 ms.
                    durationsMs[i] = Math.max(100, durationsMs[i] - overlapMs[i]);
                }
            }
        }
    }

}
