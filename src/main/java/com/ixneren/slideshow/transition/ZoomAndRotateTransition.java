/*
 * Zooms out and in with rotation. The previous clip grows to 15x its width, spins 200 degrees and
 * fades out over the first 60% of the effect. The new clip stays invisible for the first 40%, then
 * shrinks from 10x, turns from 160 to 360 degrees and fades in. Without a previous clip, the new
 * clip runs its entry over the whole duration. The start duration is 60% of the effect, which
 * matches the previous clip's exit.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class ZoomAndRotateTransition extends Transition {

	public static ZoomAndRotateTransition instance = new ZoomAndRotateTransition();

	private Interpolator accelerateInterpolator = new AccelerateInterpolator();
	private Interpolator decelerateInterpolator = new DecelerateInterpolator();

	private ZoomAndRotateTransition() {
		super("zoomAndRotate", ResourceIds.Drawable2.t_zoom_and_rotate);
		setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
	}

	@Override
	public int getStartDuration(int transitionDuration) {
		return (int) (0.6f * computeDuration(transitionDuration));
	}

	@Override
	public int getEndDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}

	/**
	 * A fifth of the transition, capped at 1000 frames. For 2000 this gives 400 frames: the old
	 * clip's exit ends at 240 and the new clip's entry starts at 160, so the two overlap for 80
	 * frames.
	 */
	private int computeDuration(int transitionDuration) {
		return FloatMath.min(1000, (int)(transitionDuration * 0.2f));
	}

	public void apply(Context context, TimelineBuilder2 builder, VideoClip previousLayer, final VideoClip newClip, int transitionDuration, int color, Random rand) {
		int startFrame = newClip.getStartFrame();

		int actualDurationFrames = computeDuration(transitionDuration);
		int endFrame = startFrame + actualDurationFrames;

		if (previousLayer == null) {
			newClip.addAlphaKeyframe(startFrame, 0f);
			newClip.addAlphaKeyframe(endFrame, 1f, decelerateInterpolator);

			newClip.addScaleXKeyframe(startFrame, 10f);
			newClip.addScaleXKeyframe(endFrame, 1f, decelerateInterpolator);

			newClip.addRotationZKeyframe(startFrame, 160f);
			// The clip reaches 360 degrees one frame before the end and snaps to 0, which is the
			// same orientation.
			newClip.addRotationZKeyframe(endFrame-1, 360f, decelerateInterpolator);
			newClip.addRotationZKeyframe(endFrame, 0f);

			return;
		}

		int prevDurationFrames = (int) (actualDurationFrames * 0.6f);
		int prevEndFrame = startFrame + prevDurationFrames;
		previousLayer.addAlphaKeyframe(startFrame, 1f);
		previousLayer.addAlphaKeyframe(prevEndFrame, 0f, accelerateInterpolator);

		// Pins the scale the layer had at startFrame one frame later, so the zoom to 15 starts
		// from that value.
		previousLayer.addScaleXKeyframe(startFrame + 1, previousLayer.getScaleXAtFrame(startFrame));
		previousLayer.addScaleXKeyframe(prevEndFrame, 15f, accelerateInterpolator);

		previousLayer.addRotationZKeyframe(startFrame, 0f);
		previousLayer.addRotationZKeyframe(prevEndFrame, 200f, accelerateInterpolator);

		int startDurationFrames = (int) (0.4f * actualDurationFrames);
		int startEndFrame = startFrame + startDurationFrames;

		newClip.addAlphaKeyframe(startFrame, 0f);
		newClip.addAlphaKeyframe(startEndFrame, 0f);
		newClip.addAlphaKeyframe(endFrame, 1f, decelerateInterpolator);

		newClip.addScaleXKeyframe(startEndFrame, 10f);
		newClip.addScaleXKeyframe(endFrame, 1f, decelerateInterpolator);

		newClip.addRotationZKeyframe(startEndFrame, 160f);
		newClip.addRotationZKeyframe(endFrame-1, 360f, decelerateInterpolator);
		newClip.addRotationZKeyframe(endFrame, 0f);
	}
}
