/*
 * Builds a timeline where every hole clip and floating clip holds still between key times and
 * plays a short, randomly chosen wobble just before each key time. The wobble is a rotation, a Y
 * tilt or a scale change. Transition lengths and choices are worked out once per key time and
 * shared, so all images play the same effect at the same moment. An intro clip spins and shrinks
 * from double size until the last key time and then holds. Floating images also get a border
 * animation after the last key time, and an outro clip, if one exists, gets a shrink effect around
 * the last key time.
 */
package com.ixneren.collagemaker.lib.animation;

import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.TriangleWaveInterpolator;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.List;
import java.util.Random;

public class RandomTransitionAnimator extends BaseCollageAnimator {
    private static enum Transition {
        ROTATE_X_RIGHT,
        ROTATE_X_LEFT,
        ROTATE_Y_RIGHT,
        ROTATE_Y_LEFT,
        ENLARGE,
        SHRINK
    }

    /**
     * One static instance is passed to every eased animation this class creates.
     */
    private static TriangleWaveInterpolator interpolator = new TriangleWaveInterpolator();

    @Override
    public TimelineBuilder createAnimation(AnimationContext animContext) {
        List<Integer> keyTimes = animContext.getKeyTimes();
        int duration = animContext.getDuration();
        //how much time to take from each keyframe
        int[] keyframeTransitionDurations = new int[keyTimes.size()];
        for (int i=0; i<keyTimes.size(); i++) {
            int prevKeyframe = i==0 ?0 : keyTimes.get(i-1);
            int nextKeyframe = i==keyTimes.size()-1 ? duration : keyTimes.get(i+1);
            int prevDelta = keyTimes.get(i)-prevKeyframe;
            int nextDelta = nextKeyframe-keyTimes.get(i);
            // Keys at 1000 and 1400 with a duration of 3000 give: first key min(1000,400)=400,
            // halved to 200; second key min(400,1600)=400, halved to 200. Gaps under 100 ms are
            // used whole, and the result is capped at 600.
            int delta = Math.min(prevDelta, nextDelta);
            if (delta>=100) {
                delta/=2;
            }
            delta = Math.min(600, delta);
            keyframeTransitionDurations[i] = delta;
        }

        Random random = animContext.getRandom();

        // key times closer than 150ms reuse the previous transition
        Transition[] transitions = new Transition[keyframeTransitionDurations.length];
        for (int i=0; i<transitions.length; i++) {
            if (i!=0 && keyTimes.get(i)-keyTimes.get(i-1)<=150) {
                transitions[i] = transitions[i-1];
            } else {
                // nextFloat is in [0,1), so multiplying by the six values and truncating always
                // gives an index from 0 to 5.
                transitions[i] = Transition.values()[(int)(random.nextFloat()*Transition.values().length)];
            }
        }

        TimelineBuilder b = new TimelineBuilder();

        MovieRenderer.ClipSource clips = animContext.getClipSource();
        Collage collage = animContext.getCollage();

        // keyTimes must not be empty, or this get throws IndexOutOfBoundsException.
        int lastKeyTime = keyTimes.get(keyTimes.size()-1);


        {
            //intro
            BitmapProvider slide = clips.getIntroClip();

            // The intro scales from 2.0 to 1.0 and makes one full turn until the last key time,
            // then holds at scale 1 until the end.
            b.addProvider(slide, 0, lastKeyTime).setPosition(0.5F, 0.5F).setScaleAnimation(2.0f, 1.0f).setRotationAnimation(0.0f, 360.0f);
            b.addProvider(slide, lastKeyTime, duration-lastKeyTime).setPosition(0.5F, 0.5F).setScale(1.0f);
        }

        int numHoleImages = collage.getImagesInHoles().size();
        for (int i = 0; i<numHoleImages; i++) {
            BitmapProvider slide = clips.getClipAt(i);
            SizeAndPosition p = getHolePosition(animContext, i);
            // Hole clips use the hole's position and width with no rotation.
            applyTransitions(b, slide, p.getX(), p.getY(), p.getWidthFactor(), 0.0f, keyTimes, keyframeTransitionDurations, duration, transitions);
        }

        for (int i=0; i<collage.getFloatingImages().size(); i++) {
            Image img = collage.getFloatingImages().get(i);
            BitmapProvider slide = clips.getTransitionAt(i);
            // Floating clips use the image's own centre, width ratio and rotation.
            applyTransitions(b, slide, img.getCenterXRatio(), img.getCenterYRatio(), img.getWidthRatio(), img.getRotate(), keyTimes, keyframeTransitionDurations, duration, transitions);

            // The border animation covers the span from the last key time to the end.
            buildBorderAnimation(animContext, img, slide, b, lastKeyTime, duration-lastKeyTime);
        }

        //outro
        {
            BitmapProvider shrinkLastFrame = clips.getOutroClip();
            if (shrinkLastFrame != null) {
                int nextKeyframe = keyTimes.get(keyTimes.size()-1);

                // The outro effect is given the window from 1000 ms before the last key time up to
                // that key time, plus the total duration.
                applyCollageAnimation(shrinkLastFrame, b, nextKeyframe-1000, nextKeyframe, duration, EntryEffect.SHRINK_IN_PLACE);
            }
        }
        return b;
    }



    /**
     * Lays out consecutive layers for one clip that cover the timeline from 0 to duration. For
     * each key time it adds a still layer from the previous key time until the transition starts,
     * then a transition layer that ends exactly at the key time. A final still layer covers the
     * last key time to the end. With key [1000], a 500 ms transition and duration 3000: still
     * 0–500, transition 500–1000, still 1000–3000.
     */
    private void applyTransitions(TimelineBuilder b, BitmapProvider slide, float x, float y, float widthRatio, float rotation, List<Integer> keyTimes, int[] keyframeTransitionDurations, int duration, Transition[] transitions) {
        int prevKeyTime = 0;

        for (int i=0; i<keyTimes.size(); i++) {
            int keyTime = keyTimes.get(i);
            int transitionDuration = keyframeTransitionDurations[i];

            float smallTransitionVariance = 1.0f;
            // Short transitions swing less: up to 50 ms halves the amount and up to 100 ms uses
            // three quarters, so an 80 ms X rotation moves by 5.25 instead of 7.
            if (transitionDuration <=50) {
                smallTransitionVariance = 0.5f;
            } else if (transitionDuration <=100) {
                smallTransitionVariance = 0.75f;
            }

            // This still layer has zero length when the whole gap since the previous key is used
            // by the transition, which happens for gaps under 100 ms.
            BitmapLayer l = b.addProvider(slide, prevKeyTime, keyTime-transitionDuration-prevKeyTime);
            l.setPosition(x, y);
            l.setScale(widthRatio);

            l.setRotation(rotation);

            Transition transition = transitions[i];
            l = b.addProvider(slide, keyTime-transitionDuration, transitionDuration);
            // ROTATE_X cases animate the normal rotation away from its base by 7; ROTATE_Y cases
            // hold that rotation and animate a separate Y rotation from 0 by 12.
            switch (transition) {
                case ROTATE_X_LEFT:
                    l.setPosition(x, y);
                    l.setScale(widthRatio);

                    l.setRotationAnimationEased(rotation, rotation - 7.0f*smallTransitionVariance, interpolator);
                    break;
                case ROTATE_X_RIGHT:
                    l.setPosition(x, y);
                    l.setScale(widthRatio);

                    l.setRotationAnimationEased(rotation, rotation + 7.0f*smallTransitionVariance, interpolator);
                    break;
                case ROTATE_Y_LEFT:
                    l.setPosition(x, y);
                    l.setScale(widthRatio);
                    l.setRotation(rotation);

                    l.setYRotationAnimationEased(0, -12.0f*smallTransitionVariance, interpolator);
                    break;
                case ROTATE_Y_RIGHT:
                    l.setPosition(x, y);
                    l.setScale(widthRatio);
                    l.setRotation(rotation);

                    l.setYRotationAnimationEased(0, 12.0f*smallTransitionVariance, interpolator);
                    break;
                case SHRINK:
                    l.setPosition(x, y);
                    // Shrinks by 10% of the width: 0.4 becomes 0.36 at full variance.
                    // setScaleAnimationEased sets the scale, so there is no setScale call here.
                    l.setScaleAnimationEased(widthRatio, widthRatio - 0.1f*widthRatio*smallTransitionVariance, interpolator);
                    l.setRotation(rotation);
                    break;
                case ENLARGE:
                    l.setPosition(x, y);
                    // Mirrors SHRINK and grows by 10%, so 0.4 becomes 0.44 at full variance.
                    l.setScaleAnimationEased(widthRatio, widthRatio + 0.1f*widthRatio*smallTransitionVariance, interpolator);
                    l.setRotation(rotation);
                    break;
            }

            prevKeyTime = keyTime;
        }

        BitmapLayer l;
        // The final still layer runs from the last key time to the end of the timeline.
        l = b.addProvider(slide, prevKeyTime, duration-prevKeyTime);

        l.setPosition(x, y);
        l.setScale(widthRatio);
        l.setRotation(rotation);
    }



}
