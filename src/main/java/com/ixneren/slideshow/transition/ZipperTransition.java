/*
 * Slides six vertical strips of the new clip in from alternately above and below, with staggered
 * start times. The strips meet to form the full image, which is then shown in their place. Start
 * and end durations are both a third of the transition, capped at 1000 frames.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class ZipperTransition extends Transition {

	public static ZipperTransition instance = new ZipperTransition();

	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

	private ZipperTransition() {
		super("zipper", ResourceIds.Drawable2.t_zipper);
		setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
	}

	@Override
	public int getStartDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}

	@Override
	public int getEndDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}

	private int computeDuration(int transitionDuration) {
		return Math.min(1000, transitionDuration / 3);
	}


	public void apply(Context context, TimelineBuilder2 builder, VideoClip previousLayer, final VideoClip newClip, int transitionDuration, int color, Random rand) {
		int actualDurationFrames = computeDuration(transitionDuration);

		// Every strip moves for the same number of frames. Example: with 900 frames, the starts
		// are 0, 90, 180, 270, 360 and 450, each strip moves for 450 frames, and the last strip
		// lands exactly at frame 900.
		int frameOffset = actualDurationFrames - computeOffset(actualDurationFrames, 6, 5);

		final int count = 6;
		final float w = 1f/count;

		float h = 2f;
		int startFrame = newClip.getStartFrame();
		for (int i = 0; i < count; i++) {
			int movingFrames = computeOffset(actualDurationFrames, count, i);

			// This converts the strip centre to NDC, so i = 0 gives -0.833 and i = 5 gives 0.833.
			float x = (i + 0.5f) * w * 2f - 1f;
			// Even strips come from below and odd strips from above, which produces the
			// interlocking zipper look.
			float topY = i % 2 == 0 ? -h : h;
			float topNdc = TimelineFactory.toNdcY(topY, newClip.measure(context));

			int tileStartFrame = startFrame + movingFrames;
			VideoClip tile = newClip.copyWithRange(tileStartFrame, actualDurationFrames - movingFrames);
			builder.addLayer(tile);

			tile.setBounds(i*w, 0, (i+1)*w, 1f);
			tile.setPositionRange(x, topNdc, x, 0f, decelerateInterpolator);
			// The strip settles at y = 0 when its movement ends and holds there until its copy
			// ends at endFrame.
			tile.addPositionKeyframe(tileStartFrame + frameOffset, x, 0f, decelerateInterpolator);
			tile.setScaleX(w);
			tile.setAlpha(1.0f);
		}
		newClip.addAlphaKeyframe(startFrame, 0f);
		int endFrame = startFrame + actualDurationFrames;
		newClip.addAlphaKeyframe(endFrame-1, 0f);
		newClip.addAlphaKeyframe(endFrame, 1f);
	}

	/**
	 * Returns the rounded-up half of maximumOffset, scaled linearly by currentStep / (numSteps -
	 * 1). For 900 frames and 6 steps this gives 0, 90, 180, 270, 360 and 450.
	 */
	private static int computeOffset(int maximumOffset, int numSteps, int currentStep) {
		return (maximumOffset - (maximumOffset/2)) * currentStep / (numSteps - 1);
	}
}
