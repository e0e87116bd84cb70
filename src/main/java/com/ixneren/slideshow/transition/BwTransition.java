/*
 * Blends through black and white. The previous clip desaturates, the new clip fades in while still
 * desaturated, and then it regains its colour. Start and end durations are both half the
 * transition, capped at 8000 frames.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.VideoFilters;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class BwTransition extends Transition {

	public static BwTransition instance = new BwTransition();

	private BwTransition() {
		super("bw:", ResourceIds.Drawable2.t_bw);
		setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
		setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
	}

	@Override
	public int getStartDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}
	
	private int computeDuration(int transitionDuration) {
		return FloatMath.min(8000, (int) (0.5f*transitionDuration));
	}

	@Override
	public int getEndDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}

	@Override
	public void apply(Context context, TimelineBuilder2 timelineBuilder, VideoClip previousLayer, final VideoClip newClip, int transitionDuration, int color, Random rand) {
		int f = computeDuration(transitionDuration);
		// With n = 2 and f = 400, the previous clip reaches B/W at +100 and holds it to +200. The
		// new clip stays invisible until +133 (f/3), is opaque at +200, and returns from B/W to
		// full colour at +400.
		final int n = 2;
		int startFrame = newClip.getStartFrame();
		
		ColorMatrix identity = new ColorMatrix();
		ColorMatrix cm = VideoFilters.getColorMatrix(VideoFilters.FilterType.B_W.name());
		if (previousLayer != null) {
			previousLayer.addColorMatrixKeyframe(startFrame, identity);
			previousLayer.addColorMatrixKeyframe(startFrame + f/(2*n), cm);
			previousLayer.addColorMatrixKeyframe(startFrame + f/n, cm);

			newClip.addAlphaKeyframe(startFrame, 0f);
			newClip.addAlphaKeyframe(startFrame + f/(n+1), 0f);
			newClip.addAlphaKeyframe(startFrame + f/n, 1f);
		}

		// Set even without a previous layer, so the first clip also fades in from B/W.
		newClip.setColorMatrixRange(cm, identity);
		newClip.addColorMatrixKeyframe(startFrame + f/n, cm);
		newClip.addColorMatrixKeyframe(startFrame + f, identity);
	}
}
