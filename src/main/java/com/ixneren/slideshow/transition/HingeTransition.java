/*
 * Swings the incoming clip into place around a top corner: it starts rotated plus or minus 90
 * degrees about a corner pivot and keyframes back to 0 with an overshoot.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class HingeTransition extends Transition {

    public static HingeTransition TOP_LEFT = new HingeTransition(HingeType.TOP_LEFT);
    public static HingeTransition TOP_RIGHT = new HingeTransition(HingeType.TOP_RIGHT);

    /**
     * Chooser over both corner variants. It must stay below TOP_LEFT and TOP_RIGHT, since static
     * fields initialize in textual order.
     */
    public static SlideTransitions.TransitionChooser RANDOM_HINGE = new SlideTransitions.ListTransitionChooser(new Transition[] {
            TOP_LEFT,
            TOP_RIGHT
    });

    private enum HingeType {
        TOP_LEFT ("hingeTL", ResourceIds.Drawable2.t_hinge_top_left),
        TOP_RIGHT ("hingeTR", ResourceIds.Drawable2.t_hinge_top_right);

        HingeType(String label, int iconResId) {
            this.label = label;
            this.iconResId = iconResId;
        }

        private String label;
        private int iconResId;
    }

    private HingeType hingeType;

    private Interpolator overshoot = new OvershootInterpolator();

    private HingeTransition(HingeType hingeType) {
        super(hingeType.label, hingeType.iconResId);
        this.hingeType = hingeType;
        setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
        setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
    }

    @Override
    public int getStartDuration(int totalDurationMs) {
        // Takes 30% of the total, bounded by 500. For example, 1000 gives 300, and 2000 gives 600
        // and so 500. This value is also the end duration and the swing length in apply.
        return FloatMath.min(500, (int)(totalDurationMs*0.3f));
    }

    @Override
    public int getEndDuration(int totalDurationMs) {
        return getStartDuration(totalDurationMs);
    }

    @Override
    public void apply(Context context, TimelineBuilder2 builder, VideoClip previousClip, VideoClip currentClip, int totalDurationMs, int backgroundColor, Random random) {
        final int startFrame = currentClip.getStartFrame();
        final int endFrame = startFrame + getStartDuration(totalDurationMs);

        float pivotX = 0.0f;
        float pivotY = -1.0f;


        float startAngle;

        switch (hingeType) {
        case TOP_LEFT:
            startAngle = -90.0f;
            pivotX = -1.0f;
            break;
        case TOP_RIGHT:
            startAngle = 90.0f;
            pivotX = 1.0f;
            break;
        // The default branch cannot be reached with the two current types, but it keeps startAngle
        // definitely assigned.
        default:
            startAngle = 0.0f;
        }

        // Sets the pivot and starting angle before the keyframes, which carry angles only. The
        // opposite signs for the two corners make each variant swing in from its own side.
        currentClip.setRotationZWithPivot(startAngle, 0, pivotX, pivotY, null);

        currentClip.addRotationZKeyframe(startFrame, startAngle);
        // OvershootInterpolator carries the rotation past 0 before settling back.
        currentClip.addRotationZKeyframe(endFrame, 0.0f, overshoot);
    }

}
