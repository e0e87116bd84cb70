/*
 * Animates a multi-line layout so that lines enter one at a time from beyond one vertical edge of
 * the frame, move into the second-line and then the first-line position, and leave past the
 * opposite edge as the next line arrives. createMetrics anchors the block at the top, and on the
 * left or right according to the first line's base text direction. prepareLines sets the static
 * look, and animateLines adds alpha and position keyframes to each line's existing track.
 * Even-indexed lines get the inverse decoration.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;

import java.text.Bidi;

public class RisingLinesEffect extends LayoutEffect {

	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

	public RisingLinesEffect(int iconResId) {
		super("rising_lines", iconResId);
	}

	/**
	 * Only the first line is read, with left-to-right as the default, so the layout needs at least
	 * one line; a right-to-left base there right-aligns the whole block.
	 */
	private boolean isRightToLeft(Layout2 layout) {
		String text =  layout.getLines().get(0).getText();
		Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
		return !bidi.baseIsLeftToRight(); 
	}

	@Override
	TextPlacement createMetrics(Layout2 layout, float aspectRatio) {
		TextPlacement m = new TextPlacement(0.8f, 3, 0.7f);
		if (isRightToLeft(layout)) {
			m.setHorizontalAlignment(TextLayoutUtils.HorizontalAlignment.RIGHT, 0.9f);
		} else {
			m.setHorizontalAlignment(TextLayoutUtils.HorizontalAlignment.LEFT, -0.9f);
		}
		m.setVerticalAlignment(TextLayoutUtils.VerticalAlignment.TOP, 1f / aspectRatio * 0.8f);
		return m;
	}


	@Override
	void animateLines(Context context, TitleParams title, TimelineBuilder2 timelineBuilder, Layout2 layout, int startTime, int duration) {
		// There is one slot per line plus one extra, which lets the last line rest for two slots
		// until the end.
		final int slotCount = layout.getLineCount() + 1;
		int singleLineDuration = (duration / slotCount);

		// Example: 3 lines over 4000 give slots of 1000, a 300 move-in, 700 of rest and a 250
		// exit.
		int animationDuration = FloatMath.min((int)(singleLineDuration * 0.3f), 400);
		int restDuration = singleLineDuration - animationDuration;
		int fadeAnimationDuration = FloatMath.min((int)(singleLineDuration * 0.25f), 300);


		// Lines start and end their motion 0.3 beyond the frame edges at ±1/aspectRatio.
		float startY = (-1f / timelineBuilder.getAspectRatio() - 0.3f);
		float endY = (1f / timelineBuilder.getAspectRatio() + 0.3f);

		// The target heights are read from the first two tracks before any keyframe is added. With
		// a single line both targets are the first line's position, so a line moves straight to
		// it.
		Point2 firstLinePosition = layout.getLines().get(0).getTrack().getPositionAtFrame(startTime);
		Point2 afterFirstLinePosition;
		if (layout.getLines().size() < 2) {
			afterFirstLinePosition = firstLinePosition;
		} else {
			afterFirstLinePosition = layout.getLines().get(1).getTrack().getPositionAtFrame(startTime);
		}
		
		for (LineInfo lineInfo : layout.getLines()) {
			ProviderObject lineTrack = lineInfo.getTrack();
			TextLineSource lineSource = (TextLineSource) lineTrack.getProvider();
			final int lineIndex = lineInfo.getIndex();
			if ((lineIndex % 2) == 0) {
				lineSource.setStyle(TextDecoration.INVERSE);
			}
			int lineStartTime = startTime + lineIndex * singleLineDuration;
			int lineDone = lineStartTime + animationDuration + restDuration;
			int lineEndTime;
			if (lineInfo.getIndex() == layout.getLineCount()-1) {
				lineEndTime = startTime + duration - fadeAnimationDuration;
			} else {
				lineEndTime = lineStartTime + singleLineDuration + animationDuration;
			}
			int lineFinished = lineEndTime + fadeAnimationDuration;

			//fade in/out
			int beforeLineStartTime = lineStartTime - 1;
			if (lineStartTime > startTime) {
				lineTrack.addAlphaKeyframe(startTime, 0);
				lineTrack.addAlphaKeyframe(beforeLineStartTime, 0);
				lineTrack.addAlphaKeyframe(lineStartTime, 1f);
			}			
			if (lineFinished < startTime + duration) {
				lineTrack.addAlphaKeyframe(lineFinished, 1);
				lineTrack.addAlphaKeyframe(lineFinished + 1, 0);
				lineTrack.addAlphaKeyframe(startTime + duration, 0);
			}

			// Only y is animated; x keeps the layout's position at startTime.
			Point2 pos = lineTrack.getPositionAtFrame(startTime);

			lineTrack.addPositionKeyframe(lineStartTime, pos.x, startY);
			lineTrack.addPositionKeyframe(lineStartTime + animationDuration, pos.x, afterFirstLinePosition.y);
			lineTrack.addPositionKeyframe(lineDone, pos.x, firstLinePosition.y);
			lineTrack.addPositionKeyframe(lineEndTime, pos.x, firstLinePosition.y);
			lineTrack.addPositionKeyframe(lineFinished, pos.x, endY, accelerateInterpolator);
		}		
	}

	@Override
	void prepareLines(Context context, Layout2 layout, TitleParams title,
			float aspectRatio) {
		
		for (int i = 0; i < layout.getLines().size(); i++) {
			LineInfo lineInfo = layout.getLines().get(i);
			ProviderObject track = lineInfo.getTrack();
			
			if (track == null) {
				continue;
			}
			int lineIndex = lineInfo.getIndex();
			if (lineIndex == 0) {
				((TextLineSource)track.getProvider()).setStyle(TextDecoration.INVERSE);
			} else if (lineIndex == 1) {
				Point2 pos = track.getPositionAtFrame(track.getStartFrame());
				track.setPosition(pos.x, 0);
			} else {
				track.setAlpha(0);
			}
		}
	}
}
