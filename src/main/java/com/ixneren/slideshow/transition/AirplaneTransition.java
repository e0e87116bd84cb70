/*
 * Singleton transition that moves an airplane image horizontally across the frame from d to -d
 * over the first part of the incoming clip. Above the incoming clip's layer it inserts a color
 * layer, and below that a scissored frame layer whose bounds slide by the same distance as the
 * airplane. The start and end durations both use the same 30% share, capped at 1200.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ScissorClip;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class AirplaneTransition extends Transition {

	public static AirplaneTransition INSTANCE = new AirplaneTransition();
	
	private AirplaneTransition() {
		super("airplane", ResourceIds.Drawable2.t_airplane);
		setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
	}

	@Override
	public int getStartDuration(int duration) {
		return scaleDuration(duration);
	}

	@Override
	public int getEndDuration(int duration) {
		return scaleDuration(duration);
	}

	private int scaleDuration(int total) {
		// For example, a total of 3000 gives 900, while 5000 gives 1500 and is capped to 1200.
		return Math.min(1200, (int) (total * 0.3f));
	}

	@Override
	public void apply(Context context, TimelineBuilder2 timeline, VideoClip fromClip,
			VideoClip toClip, int totalDuration, int backgroundColor,
			Random random) {
		int start = toClip.getStartFrame();
		int transitionTime = scaleDuration(totalDuration);

		ProviderObject airplane = timeline.addResourceLayer(ResourceIds.Drawable2.airplane, start, transitionTime);
		float width = airplane.measure(context);
		float aspectRatio = timeline.getAspectRatio();
		float ratio = TimelineFactory.computeRatio(width, aspectRatio);
		airplane.setScaleX(ratio);
		
		// d is one plus the airplane's scaled width. For example, a width of 0.5 and a ratio of 2
		// give d = 2, so the travel range grows with the plane's size.
		float d = 1f + width*ratio;
		airplane.setPositionRange(d, 0, -d, 0);
		
		// The color layer goes right after toClip's layer, and colorLayerIndex-1 is toClip's own
		// index at the time of this call, so the frame layer is placed relative to that color
		// layer.
		int colorLayerIndex = timeline.indexOfLayer(toClip) + 1;
		timeline.insertColorLayer(colorLayerIndex, start, transitionTime);
		
		ScissorClip toClipScissored = timeline.insertFrameLayer(colorLayerIndex-1, start, transitionTime);
		toClipScissored.setScaleX(2.5f);
		
		// Both bounds are shifted by the same dx and move by -2d, just as the airplane does, so
		// the scissor window keeps a fixed offset from the plane while it flies.
		float dx = 2.5f+(width-1)/aspectRatio;
		toClipScissored.setBounds(d+dx,0,-d+dx,0);
	}
}
