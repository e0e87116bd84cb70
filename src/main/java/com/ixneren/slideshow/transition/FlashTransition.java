/*
 * Builds a flash transition in which clips collapse into and grow out of a random point by
 * keyframing horizontal scale and position. With no previous clip, the incoming clip grows from
 * scale 0 at the point to full scale at the origin over the whole flash. Otherwise a copy of the
 * outgoing clip shrinks into the point during the first half, and the incoming clip holds scale 0
 * until the midpoint and then grows out of the same point.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class FlashTransition extends Transition {
    public static FlashTransition INSTANCE = new FlashTransition();

    private static final Interpolator ACCELERATE = new AccelerateInterpolator();
    private static final Interpolator DECELERATE = new DecelerateInterpolator();
    private FlashTransition() {
        super("flash", ResourceIds.Drawable2.s_flash);
        setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
        setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
    }

    /**
     * Takes 20% of the total and bounds it by 1000 through FloatMath.min. For example, 3000 gives
     * 600, and 6000 gives 1200 and so 1000.
     */
    private int flashDuration(int totalDurationMs) {
        return FloatMath.min((int)(totalDurationMs*0.2), 1000);
    }

    @Override
    public int getEndDuration(int totalDurationMs) {
        return flashDuration(totalDurationMs);
    }

    @Override
    public void apply(Context context, TimelineBuilder2 builder, VideoClip previousClip, VideoClip currentClip, int totalDurationMs, int backgroundColor, Random random) {
        final int startFrame = currentClip.getStartFrame();
        final int transitionFrames = flashDuration(totalDurationMs);
        final int endFrame = startFrame + transitionFrames;
        // The normalized point is kept between 0.1 and 0.9 on each axis, then converted to NDC;
        // the y conversion needs the clip's measured size.
        final float nx = 0.1f + 0.8f * random.nextFloat();
        final float ny = 0.1f + 0.8f * random.nextFloat();
        final float flashX = TimelineFactory.toNdcX(nx);
        final float flashY = TimelineFactory.toNdcY(ny, currentClip.measure(context));
        if (previousClip == null) {
            currentClip.addScaleXKeyframe(startFrame, 0, ACCELERATE);
            currentClip.addScaleXKeyframe(endFrame, 1, ACCELERATE);
            currentClip.addPositionKeyframe(startFrame, flashX, flashY, ACCELERATE);
            currentClip.addPositionKeyframe(endFrame, 0, 0, ACCELERATE);
        } else {
            // Integer halves: with 601 frames the outgoing copy spans 300, and the incoming clip
            // starts growing at startFrame + 300.
            final int outgoingFrames = transitionFrames / 2;
            VideoClip outgoingCopy = previousClip.copyWithRange(startFrame, outgoingFrames);
            builder.addLayer(outgoingCopy);

            // The copy shrinks from its own scale at startFrame to 0 and moves from its position
            // there to the flash point.
            outgoingCopy.setScaleXRange(outgoingCopy.getScaleXAtFrame(startFrame), 0, DECELERATE);
            final Point2 p = outgoingCopy.getPositionAtFrame(startFrame);
            outgoingCopy.setPositionRange(p.x, p.y, flashX, flashY, DECELERATE);

            // Two zero-scale keys hold the incoming clip at zero width through the first half, so
            // it only grows after the outgoing copy has shrunk.
            currentClip.addScaleXKeyframe(startFrame, 0, ACCELERATE);
            currentClip.addScaleXKeyframe(startFrame+transitionFrames/2, 0, ACCELERATE);
            currentClip.addScaleXKeyframe(endFrame, 1, ACCELERATE);
            currentClip.addPositionKeyframe(startFrame+transitionFrames/2, flashX, flashY, ACCELERATE);
            currentClip.addPositionKeyframe(endFrame, 0, 0, ACCELERATE);

        }
    }

    @Override
    public int getStartDuration(int totalDurationMs) {
        return 0;
    }

}
