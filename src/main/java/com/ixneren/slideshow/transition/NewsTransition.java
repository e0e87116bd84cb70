/*
 * Spins the new clip in like a newspaper. It starts near the centre at a tenth of its width,
 * rotated and invisible, then grows to full size at the exact centre while turning. The previous
 * clip dims to half alpha, and a paper-coloured rectangle is added for the new clip. Start and end
 * durations are both a quarter of the transition, capped at 2000 frames.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class NewsTransition extends Transition {

	public static NewsTransition instance = new NewsTransition();

	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

	private NewsTransition() {
		super("news", ResourceIds.Drawable2.t_news);
		setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
	}

	private int computeDuration(int transitionDuration) {
		return FloatMath.min((int) (0.25f * transitionDuration), 2000);
	}

	@Override
	public int getStartDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}

	@Override
	public int getEndDuration(int transitionDuration) {
		return computeDuration(transitionDuration);
	}

	public void apply(Context context, TimelineBuilder2 builder, VideoClip previousLayer, final VideoClip newClip, int transitionDuration, int color, Random rand) {
		int startFrame = newClip.getStartFrame();
		int durationFrames = computeDuration(transitionDuration);
		int endFrame = startFrame + durationFrames;

		float aspectRatio = newClip.measure(context);
		
		// The start point is random within 0.4 to 0.6 of the frame on each axis and converted to
		// NDC. The y conversion depends on the aspect ratio.
		float startX = TimelineFactory.toNdcX(0.4f + rand.nextFloat() * 0.2f);
		float startY = TimelineFactory.toNdcY(0.4f + rand.nextFloat() * 0.2f, aspectRatio);
		float endX = TimelineFactory.toNdcX(0.5f);
		float endY = TimelineFactory.toNdcY(0.5f, aspectRatio);
		
		newClip.addPositionKeyframe(startFrame, 	startX, 				startY);
		newClip.addScaleXKeyframe(startFrame, 		0.1f);
		newClip.addRotationZKeyframe(startFrame, 	180f);
		newClip.addAlphaKeyframe(startFrame, 		0f);

		newClip.addPositionKeyframe(endFrame, 		endX,	 				endY);
		newClip.addScaleXKeyframe(endFrame, 		1.0f, 		accelerateInterpolator);
		// The clip turns from 180 to 1080 degrees, and the next frame snaps to 0. Since 1080 is a
		// whole number of turns, the snap shows no jump.
		newClip.addRotationZKeyframe(endFrame, 		3f*360f);
		newClip.addRotationZKeyframe(endFrame+1,	0f);
		// A linear ramp from 0 toward 2 crosses 1 halfway through the duration. The next keyframe
		// settles alpha at 1.
		newClip.addAlphaKeyframe(endFrame, 			2f);
		newClip.addAlphaKeyframe(endFrame+1,		1f);
		
		if (previousLayer != null) {
			previousLayer.addAlphaKeyframe(startFrame, 1f);
			previousLayer.addAlphaKeyframe(endFrame,0.5f);
		}
		
		SlideVideoBuilder.createRectangleShape(builder, newClip, aspectRatio, paperColor, 0.025f);
	}

	private static final int paperColor = Color.rgb(0xf4, 0xf4, 0xe2);
}
