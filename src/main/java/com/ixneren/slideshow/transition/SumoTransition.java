/*
 * Moves the incoming clip in count equal steps. Each step holds for insDuration and then moves one
 * step with an overshoot, while a black strip tracks the clip's edge and the outgoing clip is
 * squashed vertically to fill the space that is left. Each step drops a sumo sticker and plays its
 * sound when the move begins. If enough of the incoming clip remains after the transition, one
 * more sticker follows with a breaking-glass sound.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TileTimeline;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.StickerType;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class SumoTransition extends Transition {
	public static SumoTransition INSTANCE = new SumoTransition();
	
	private static final Interpolator interpolator = new OvershootInterpolator(1f);

	private SumoTransition() {
		super("sumo", ResourceIds.Drawable2.tx_sumo);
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
		// For example, 5000 gives 1500, while 10000 gives 3000 and is capped to 2500.
		return Math.min(2500, (int)(total*.3f));
	}

	@Override
	public void apply(Context context, TimelineBuilder2 timeline,
			VideoClip fromClip, VideoClip toClip, int totalDuration,
			int backgroundColor, Random random) {

		float ratio = toClip.measure(context);
		int start = toClip.getStartFrame();
		int transitionDuration = scaleDuration(totalDuration); 
		
		// Clips whose measured ratio is below 1 get 4 steps and others get 3, but any transition
		// of 1000 or less uses 2. For example, 900 gives count 2 and insDuration 225.
		int count = ratio<1f ? 4 : 3;
		if (transitionDuration<=1000) {
			count = 2;
		}
		
		// Each step takes two insDurations, so the count steps together span about the whole
		// transition. For example, 1500 with 3 steps gives 250, and the steps start at 0, 500 and
		// 1000.
		int insDuration = (transitionDuration/2)/count;
				
		ProviderObject stripClip = createBlackStrip(timeline, start, transitionDuration);
		stripClip.setPositionRange(0, -1f/ratio, 0, 1f/ratio);
		// The incoming clip fades in during the first hold.
		toClip.addAlphaKeyframe(toClip.getStartFrame(), 0);
		toClip.addAlphaKeyframe(toClip.getStartFrame()+insDuration, 1);
		
		for(int i=0;i<count;i++) {
			// Each step starts at the previous step's e, so keyframes begin at s+1 to avoid two
			// keyframes on one frame.
			int off = i*(insDuration+insDuration);
			int s = start + off;
			int m = s + insDuration;
			int e = m + insDuration;
			
			// For example, with count 3, step 1 moves from y 1/3 to 2/3, and toClip is shifted by
			// -.5 on both values before conversion.
			float y1 = ((float)i)/count;
			float y1Ndc = TimelineFactory.toNdcY(y1-.5f, ratio);
			
			float y2 = ((float)(i+1))/count;
			float y2Ndc = TimelineFactory.toNdcY(y2-.5f, ratio);
			
			toClip.addPositionKeyframe(s+1, 0, y1Ndc);
			toClip.addPositionKeyframe(m, 0, y1Ndc);
			toClip.addPositionKeyframe(e, 0, y2Ndc, interpolator);
			
			float y1Strip = TimelineFactory.toNdcY(y1, ratio);
			float y2Strip = TimelineFactory.toNdcY(y2, ratio);

			stripClip.addPositionKeyframe(s+1, 0, y1Strip);
			stripClip.addPositionKeyframe(m, 0, y1Strip);
			stripClip.addPositionKeyframe(e, 0, y2Strip, interpolator);
			
			if (fromClip!=null) {
				// The outgoing clip keeps its current x while its y scale shrinks to 1-y. For
				// example, step 1 of 3 goes from 2/3 to 1/3, with matching offsets from
				// computeOffset.
				float x = fromClip.getPositionAtFrame(start).x;
				float s1 = 1f-y1;
				float s2 = 1f-y2;
				fromClip.addScaleYKeyframe(s+1, s1);
				fromClip.addScaleYKeyframe(m, s1);
				fromClip.addScaleYKeyframe(e, s2, interpolator);
				float o1 = TimelineFactory.computeOffset(1, s1, ratio, ratio);
				float o2 = TimelineFactory.computeOffset(1, s2, ratio, ratio);
				fromClip.addPositionKeyframe(s+1, x, o1);
				fromClip.addPositionKeyframe(m, x, o1);
				fromClip.addPositionKeyframe(e, x, o2, interpolator);

			}
			
			// The sticker spans both phases of the step, starting at s. Its height is half of
			// 1/measure to match setScaleX(.5f), and it moves between the same y1 and y2 rows
			// during the move phase.
			TileTimeline sumoClip = SlideVideoBuilder.createAnimatedSticker(timeline, context, s, insDuration*2, "animated_sticker_sumo");
			sumoClip.setScaleX(.5f);
			float stickerHeight = 1f/sumoClip.measure(context);
			stickerHeight *=.5f;
			sumoClip.setOnce(insDuration);
			float startOffset = stickerHeight + TimelineFactory.toNdcY(y1, ratio);
			float endOffset = stickerHeight + TimelineFactory.toNdcY(y2, ratio);
			sumoClip.setBounds(0, startOffset, 0, endOffset);
			sumoClip.addPositionKeyframe(m, 0, startOffset);
			sumoClip.addPositionKeyframe(e-1, 0, endOffset, interpolator);

			// The sound starts at m, when the move phase begins.
			timeline.addSoundClip(StickerType.SUMO.getName(), m,
					StickerType.SUMO.getFrameCount(),
					FileUtils.getExternalFilePath(context, StickerType.SUMO.getSoundFile()),
					StickerType.SUMO.getVolume());

		}		
		
		//glass breaking
		int togoDuration = toClip.getDuration() - transitionDuration;
		// Runs only when the incoming clip outlasts the transition by more than one step length.
		// The sticker starts right after the last step and moves from row 1 to (count+1)/count,
		// one step further.
		if (togoDuration>insDuration+insDuration) {
			int s = start + count*(insDuration+insDuration);
			int m = s + insDuration;
			TileTimeline glassClip = SlideVideoBuilder.createAnimatedSticker(timeline, context, s, insDuration+insDuration, "animated_sticker_sumo");
			glassClip.setScaleX(.5f);
			float stickerHeight = 1f/glassClip.measure(context);
			stickerHeight *=.5f;
			glassClip.setOnce(insDuration);
			float startOffset = stickerHeight + TimelineFactory.toNdcY(1, ratio);
			float endOffset = stickerHeight + TimelineFactory.toNdcY(((float)(count+1))/count, ratio);
			glassClip.setBounds(0, startOffset, 0, endOffset);
			glassClip.addPositionKeyframe(m, 0, startOffset);
			glassClip.addPositionKeyframe(m+insDuration-1, 0, endOffset, interpolator);
			
			timeline.addSoundClip(StickerType.BREAKING_GLASS.getName(), m,
					StickerType.BREAKING_GLASS.getFrameCount(),
					FileUtils.getExternalFilePath(context, StickerType.BREAKING_GLASS.getSoundFile()),
					StickerType.BREAKING_GLASS.getVolume());

		}
	}

	private ProviderObject createBlackStrip(TimelineBuilder2 timeline,
			int start, int transitionDuration) {
		int height = 4;
		// A 384×4 opaque black bitmap shown for the whole transition.
		Bitmap b = Bitmap.createBitmap(384, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF000000);
		ProviderObject bitmapObj = timeline.addBitmapLayer(b, start, transitionDuration);
		bitmapObj.setScaleX(1);
		return bitmapObj;
	}
	
	

}
