/*
 * Shows each slide as a white-bordered card at a random position and size, swinging from one tilt
 * to its mirror while it fades in and out. Every slide except the last keeps its clip through the
 * next slide's duration, so consecutive cards overlap and each card fades out at the end of that
 * longer span. Sway direction alternates between slides. Titles start once the fade-in ends.
 */
package com.ixneren.slideshow.effects;

import android.graphics.Color;

import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.effects2.TextEffect;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.effects2.TransitionRegistry;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;

import java.util.Random;

public class SwayScene extends SlideTransitions {

	@Override
	public TimelineBuilder2 buildVideo(RenderContext context) {
		
		final float scale = context.getScale();
		
		TimelineBuilder2 tb = new TimelineBuilder2(context.getScale());
		Slideshow slideshow = context.getSlideshow();
		
		int slideTime = 0;
		for (int si = 0; si < slideshow.size(); ++si) {
			int dt = context.getSlideDurationMs(si);
			
			// The fade-in is a third of the slide duration, capped at 800 ms. A 1500 ms slide
			// fades in over 500 ms, and a 3000 ms slide over 800 ms.
			int fadeInDuration = Math.min(dt / 3, 800);
			int fadeOutDuration;
			int dtSelect = dt;
			// A 3000 ms slide followed by a 2000 ms slide spans 5000 ms and fades out over
			// min(1000, 800) = 800 ms. The last slide covers only its own time and has no
			// fade-out.
			if(si < slideshow.size() - 1) {
				final int nextSlideDuration = context.getSlideDurationMs(si+1);
				dtSelect = dt + nextSlideDuration;
				fadeOutDuration = Math.min(nextSlideDuration / 2, 800);
			} else {
				fadeOutDuration = 0;
			}
			
			final VideoClip videoClip = SlideVideoBuilder.addSlideClipsDefault(tb, context, si, slideTime, dtSelect);
			SlideVideoBuilder.createRectangleShape(tb, videoClip, scale, Color.WHITE, 0.008f);
			
			float rot = context.randomBetween(10, 30);
			final float x = context.randomBetween(-0.5f, 0.5f);
			final float y = context.randomBetween(-0.3f, 0.3f);
			
			final float sx = context.randomBetween(0.7f, 0.9f);
			
			videoClip.setPosition(x, y);
			videoClip.setScaleX(sx);
			
			// Alternate the sway direction between consecutive slides
			if(si%2 == 1) {
				// On odd slides the angle is negated, so a random 20 swings from 20 to -20 instead
				// of from -20 to 20.
				rot = -rot;
			}
			
			videoClip.setRotationZRange(-rot, rot);
			// Alpha is 0 at both ends and 1 between the keyframes. The keyframe times are timeline
			// times, which is why slideTime is added.
			videoClip.setAlphaRange(0, 0);
			videoClip.addAlphaKeyframe(slideTime + fadeInDuration, 1);
			videoClip.addAlphaKeyframe(slideTime + dtSelect - fadeOutDuration, 1);
			

			Slide slide = slideshow.getSlide(si);
			
			SlideTitle title = slide.getTitle();
			if(title != null) {
				TextEffect transition = TransitionRegistry.getInstance().getTransition(title.getStyleId());
				int rndSeed = slide.getBackground().getPath().hashCode() + slide.getDurationMs() * 13; 
				TitleParams params = new TitleParams(title, slideshow.getThemeColor(), new Random(rndSeed));
				// The title waits for the card's fade-in and lasts the slide's own duration, not
				// the extended span.
				transition.addClip(context.getContext(), tb, slideTime + fadeInDuration, dt, params);
			}
			slideTime +=  dt;
		}
        return tb;
	}
}
