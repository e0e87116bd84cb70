/*
 * Shows each slide as a white-bordered card at a random position and tilt, drifting slightly and
 * zooming in with decelerating motion while it fades in and out. Every slide except the last keeps
 * its clip through the next slide's duration, so consecutive cards overlap and each card fades out
 * at the end of that longer span. Titles start once each card's fade-in ends.
 */
package com.ixneren.slideshow.effects;

import android.graphics.Color;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.geometry.FloatMath;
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

public class ZoomScene extends SlideTransitions {

	private static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
	
	@Override
	public TimelineBuilder2 buildVideo(RenderContext context) {
		final float scale = context.getScale();
		
		TimelineBuilder2 tb = new TimelineBuilder2(context.getScale());
		
		Slideshow slideshow = context.getSlideshow();
		
		int slideTime = 0;
		for (int si = 0; si < slideshow.size(); ++si) {
			int dt = context.getSlideDurationMs(si);
			
			// The fade-in is a third of the slide duration, capped at 800 ms, so a 1200 ms slide
			// fades in over 400 ms.
			int fadeInDuration = Math.min(dt / 3, 800);
			int fadeOutDuration;
			int dtSelect = dt;
			// A non-last slide spans its own duration plus the next slide's, fading out over half
			// the next duration, capped at 800 ms. The last slide has no fade-out.
			if(si < slideshow.size() - 1) {
				final int nextSlideDuration = context.getSlideDurationMs(si+1);
				dtSelect = dt + nextSlideDuration;
				fadeOutDuration = Math.min(nextSlideDuration / 2, 800);
			} else {
				fadeOutDuration = 0;
			}
			
			final VideoClip videoClip = SlideVideoBuilder.addSlideClipsDefault(tb, context, si, slideTime, dtSelect);
			
			
			SlideVideoBuilder.createRectangleShape(tb, videoClip, scale, Color.WHITE, 0.015f);
			
			float r = context.randomBetween(-15, 15);
			final float x = context.randomBetween(-0.4f, 0.4f);
			final float y = context.randomBetween(-0.3f, 0.3f);
			
			// The drift is up to 0.2 in each direction, applied over the clip with the same
			// deceleration as the zoom.
			float dx = context.randomBetween(-0.2f, 0.2f);
			float dy = context.randomBetween(-0.2f, 0.2f);
			
			final float sx0 = context.randomBetween(0.75f, 0.95f);
			// The end scale is at least 1.1 and at least 0.12 above the start. For sx0 = 0.8 it is
			// max(0.92, 1.1) = 1.1.
			final float sx1 = FloatMath.max(sx0 + 0.12f, 1.1f);
			
			videoClip.setPositionRange(x, y, x + dx, y + dy, DECELERATE_INTERPOLATOR);
			videoClip.setScaleXRange(sx0, sx1, DECELERATE_INTERPOLATOR);
			videoClip.setRotationZ(r);
			// Alpha is 0 at both ends and 1 between the keyframes, which are set at timeline times
			// offset by slideTime.
			videoClip.setAlphaRange(0, 0);
			videoClip.addAlphaKeyframe(slideTime + fadeInDuration, 1);
			videoClip.addAlphaKeyframe(slideTime + dtSelect - fadeOutDuration, 1);
			
			Slide slide = slideshow.getSlide(si);
			
			SlideTitle title = slide.getTitle();
			if(title != null) {
				TextEffect transition = TransitionRegistry.getInstance().getTransition(title.getStyleId());
				// The seed depends only on the background path and slide duration, so each rebuild
				// reproduces the same title randomness.
				int rndSeed = slide.getBackground().getPath().hashCode() + slide.getDurationMs() * 13; 
				TitleParams params = new TitleParams(title, slideshow.getThemeColor(), new Random(rndSeed));
				// The title starts after the fade-in and lasts the slide's own duration.
				transition.addClip(context.getContext(), tb, slideTime + fadeInDuration, dt, params);
			}
			
			slideTime +=  dt;
		}
		return tb;
	}
	
}
