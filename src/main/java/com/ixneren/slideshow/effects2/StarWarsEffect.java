/*
 * Makes title lines crawl up a tilted plane: each line enters at the bottom of the frame, glides
 * to the centre while tilting back, narrowing and flattening, and the lines start one slot apart.
 * Every line lasts slotCount slots, with slotCount taken from the aspect ratio. createTrack sets
 * each line's start time and length, and animateLines keys the motion on those tracks.
 * prepareLines lays out a static perspective stack for the still preview, hiding lines beyond
 * slotCount.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.model.SlideTitle;

public class StarWarsEffect extends LayoutEffect {

	public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

	public StarWarsEffect(int iconResId) {
		super("star_wars", iconResId);
	}

	@Override
	int getDuration(SlideTitle title) {
		// The duration is fixed whatever the title holds.
		return 600000;
	}



	@Override
	TextPlacement createMetrics(Layout2 layout,  float aspectRatio) {
		TextPlacement m = new TextPlacement(1, computeSlotCount(layout.getLineCount(), aspectRatio) , 1);
		m.setHorizontalAlignment(TextLayoutUtils.HorizontalAlignment.CENTER, 0);
		// In this coordinate system y runs ±1/aspectRatio, so an offset of -1/aspectRatio places
		// the text at the bottom edge.
		m.setVerticalAlignment(TextLayoutUtils.VerticalAlignment.BOTTOM, -1 /aspectRatio);
		return m;
	}

	@Override
	ProviderObject createTrack(float aspectRatio, int lineCount, SlideTitle title, Context context, BitmapProvider provider, int startFrame, int duration, int slot,
			String line) {
		int slotCount = computeSlotCount(lineCount, aspectRatio);
		// The integer division happens before the conversion to float. For example, duration
		// 600000, aspect ratio 1.78 and 4 lines give 5 slots and slotDuration 600000/8 = 75000.
		// Each clip is then 375000 long, and the last line starts at 225000 and ends exactly at
		// 600000.
		float slotDuration = duration / (lineCount + slotCount-1);
		return ProviderObject.create(provider, startFrame + (int)(slotDuration * slot), (int)(slotDuration * slotCount));
	}

	private int computeSlotCount(int lineCount, float aspectRatio) {
		// Depends only on the aspect ratio: (int)(10/aspectRatio), e.g. 2 gives 5 slots.
		return (int)(10*1/aspectRatio);
	}

	@Override
	void animateLines(Context context, TitleParams params, TimelineBuilder2 builder, Layout2 layout, int startFrame, int duration) {
		float aspectRatio = builder.getAspectRatio();

		int slotCount = computeSlotCount(layout.getLineCount(), aspectRatio);
		float slotDuration = duration / (layout.getLineCount() + slotCount-1);
		int clipDuration = (int) (slotDuration * slotCount);

		// The fade is a quarter of a clip, capped at 500.
		int fadeInDuration = Math.min(500, clipDuration / 4);
		for(LineInfo line : layout.getLines()) {
			ProviderObject track = line.getTrack();
			int lineIndex = line.getIndex();
			int lineStart = startFrame + (int)(slotDuration * lineIndex);
			
			// Slides from y = -1/aspectRatio to the centre, decelerating. Meanwhile the tilt eases to
			// 60 degrees and the width shrinks from 3x to 0.5x its starting scale.
			track.setPositionRange(0, -1 /aspectRatio, 0, 0, decelerateInterpolator);
			// Narrower frames start at a steeper tilt; an aspect ratio of 2 eases from 70 to 60
			// degrees.
			track.setRotationXRange(60+20/aspectRatio , 60);
			// The base scale is read at the track's own start frame, before the ranges replace it.
			float currentScale = track.getScaleXAtFrame(track.getStartFrame());
			track.setScaleXRange(currentScale*3,currentScale*0.5f);
			track.setScaleYRange(1, 0.6f);
			track.setAlpha(0);
			track.addAlphaKeyframe(lineStart, 1);
			track.addAlphaKeyframe(lineStart + clipDuration - fadeInDuration, 1);
		}

		
		
	}

	@Override
	void prepareLines(Context context, Layout2 layout, TitleParams params, float aspectRatio) {
		int slotCount = computeSlotCount(layout.getLineCount(), aspectRatio);
		float yBottom = -1 / aspectRatio;
		float yTop = 1 / aspectRatio;

		// The visible band from -1/aspectRatio to 1/aspectRatio is split into slotCount equal
		// slots.
		float slotHeight = (yTop - yBottom)/slotCount;
		
		for(int i = 0; i < layout.getLines().size(); i++) {
			LineInfo line = layout.getLines().get(i);
			ProviderObject track = line.getTrack();
			if (track!=null) {
				if (i < slotCount) {
					// Each slot's centre is remapped from the full band into a target range that
					// runs from 0.5/aspectRatio down to yBottom. The width factor runs from 0.5
					// towards 3 across the lines, giving later lines a larger scale.
					float y = Interpolation.remap(yBottom, yTop, yBottom+slotHeight*(i+0.5f), 0.5f/aspectRatio, yBottom);
					track.setPosition(0, y);
					track.setScaleX(track.getScaleXAtFrame(track.getStartFrame())*Interpolation.remap(0, layout.getLines().size(), i, 0.5f, 3));
					track.setRotationX(60);
				} else {
					track.setAlpha(0); //hide everything that doesn't fit
				}
			}
		}		
	}

}
