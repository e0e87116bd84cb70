/*
 * Builds the new clip from an 8 by 8 grid of tiles that fade in at random times. The full clip
 * stays hidden until the last tile frame and then becomes opaque. Start and end durations are both
 * the transition length capped at 1000 frames, and that length must be at least 1 for
 * Random.nextInt.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class TilesTransition extends Transition {

	public static TilesTransition instance = new TilesTransition();

	private TilesTransition() {
		super("tiles", ResourceIds.Drawable2.s_tiles);
		setFreezeMode(FreezeMode.DO_NOT_MOVE);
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
		return Math.min(1000, transitionDuration);
	}

	@Override
	public void apply(Context context, TimelineBuilder2 builder,
			VideoClip previousLayer, final VideoClip newClip,
			int transitionDuration, int color, Random rand) {

		int startFrame = newClip.getStartFrame();

		int actualDurationFrames = computeDuration(transitionDuration);

		final int count = 8;
		final float DIV = 1f/count;
		// Each tile fades over frameOffset frames and starts at a random time below duration -
		// frameOffset, so every fade ends within the effect. With 1000 frames the fade is 200; a
		// tile drawn at 799 finishes at 999, and its copy ends at 1000.
		int frameOffset = Math.min(200, actualDurationFrames / 2);
		for (int i = 0; i < count; i++) {
			float top = i*DIV;
			for (int j = 0; j < count; j++) {
				float left = j*DIV;
				float right = left + DIV;
				float bottom = top + DIV;

				float halfway = DIV * 0.5f;
				int rnd = rand.nextInt(actualDurationFrames - frameOffset);
				int tileStartFrame = startFrame + rnd;
				VideoClip tile = newClip.copyWithRange(tileStartFrame, actualDurationFrames - rnd);
				builder.addLayer(tile);

				// Bounds pick the tile's part of the source image, the position is the tile centre
				// converted to NDC, and a scale of 1/8 sizes the copy to one cell.
				tile.setBounds(left, top, right, bottom);
				tile.setPosition(TimelineFactory.toNdcX(left+halfway), TimelineFactory.toNdcY(top+halfway, newClip.measure(context)));

				tile.setScaleX(DIV);

				tile.setAlphaRange(0f, 1f);
				tile.addAlphaKeyframe(tileStartFrame + frameOffset, 1f);
			}
		}
		newClip.addAlphaKeyframe(startFrame, 0f);
		int endFrame = startFrame + actualDurationFrames;
		newClip.addAlphaKeyframe(endFrame-1, 0f);
		newClip.addAlphaKeyframe(endFrame, 1f);
	}
}
