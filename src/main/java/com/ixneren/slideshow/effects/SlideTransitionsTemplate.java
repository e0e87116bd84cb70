/*
 * Builds the slide timeline for a carousel-style layout. The next slide waits as a thumbnail on
 * the right, the current slide zooms to fill the frame, and past slides step off to the left in
 * smaller and fainter thumbnails. The method makes three passes over the slides on one builder.
 * The first two add the right-hand previews. The third adds each slide's own zoom sequence, its
 * title, and its left-hand thumbnails. All offsets come from the running sum of
 * getSlideDurationMs, so every pass puts a given slide at the same times.
 */
package com.ixneren.slideshow.effects;

import static com.ixneren.common.android.video.TimelineFactory.toNdcX;
import static com.ixneren.common.android.video.TimelineFactory.toNdcY;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.MediaClip;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.effects2.TextEffect;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.effects2.TransitionRegistry;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;

import java.util.Random;

public class SlideTransitionsTemplate extends SlideTransitions {

	/**
	 * Shared interpolators are stateless and reused by every clip that eases its position or
	 * scale.
	 */
	private static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

	
	@Override
	public TimelineBuilder2 buildVideo(RenderContext params) {
		float scale = params.getScale();
		TimelineBuilder2 builder = new TimelineBuilder2(scale);
		
		Slideshow slideshow = params.getSlideshow();

        float minDuration = params.getMinSlideDurationMs();
        
        // With a 5000 ms minimum slide, fadeMs is 1000 and quickFadeMs is 750. Every slide uses
        // these fixed lengths, however long it is.
        int fadeMs = (int)(0.2f * minDuration);
        int quickFadeMs = (int)(0.15f * minDuration);
        
        
        // previews
        int preStartMs = 0;
        for (int i = 0; i < slideshow.size(); i++) {
            int slideDurationMs = params.getSlideDurationMs(i);

            // preview of the next slide, fades in
            if ((i + 1) < slideshow.size() && preStartMs > 0) {
        		VideoClip nextImageClip1 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i + 1, preStartMs-fadeMs, fadeMs);
        		applyDimensions(nextImageClip1);
        		nextImageClip1.setPosition(toNdcX(0.9f), toNdcY(0.56f, scale)); 
        		nextImageClip1.setScaleX(0.18f);
        		nextImageClip1.setAlphaRange(0.0f, 0.5f);
            }

            preStartMs += slideDurationMs;
        }

        
        // previews that grow
        int preSizeStartMs = 0;
        for (int i = 0; i < slideshow.size(); i++) {
            int slideDurationMs = params.getSlideDurationMs(i);

            // preview of the next slide, grows and then stays
            if ((i + 1) < slideshow.size()) {
            	// During slide i, the preview of slide i+1 moves in over fadeMs and grows to the
            	// 0.22 thumbnail. It then holds there until slide i ends, which is where the third
            	// pass picks it up.
            	VideoClip nextImageClip1 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i + 1, preSizeStartMs, fadeMs);
        		applyDimensions(nextImageClip1);
        		nextImageClip1.setPositionRange(
        				toNdcX(0.9f), toNdcY(0.56f, scale),
        				toNdcX(0.8f), toNdcY(0.55f, scale), accelerateDecelerateInterpolator);
        		nextImageClip1.setScaleXRange(0.18f, 0.22f, accelerateDecelerateInterpolator);
        		nextImageClip1.setAlphaRange(0.5f, 0.8f);

        		
            	VideoClip nextImageClip2 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i + 1, preSizeStartMs + fadeMs, slideDurationMs-fadeMs);
        		applyDimensions(nextImageClip2);
        		nextImageClip2.setPosition(toNdcX(0.8f), toNdcY(0.55f, scale));
        		nextImageClip2.setScaleX(0.22f);
        		nextImageClip2.setAlpha(0.8f);
            }
            
            preSizeStartMs += slideDurationMs;
        }
        
        int durationMs = 0;
        for (int i = 0; i < slideshow.size(); i++) {
            int slideDurationMs = params.getSlideDurationMs(i);
            int startMs = durationMs;

            // current, show on start
        	VideoClip imageClip1 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, startMs, fadeMs);
    		applyDimensions(imageClip1);
    		imageClip1.setPositionRange(
    				toNdcX(0.8f), toNdcY(0.55f, scale),
    				toNdcX(0.5f), toNdcY(0.5f, scale), accelerateDecelerateInterpolator);
    		imageClip1.setScaleXRange(0.22f, 0.4f, accelerateDecelerateInterpolator);
    		imageClip1.setAlphaRange(0.8f, 1.0f);

    		startMs += fadeMs;
    		
        	VideoClip imageClip2 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, startMs, quickFadeMs);
    		imageClip2.setPosition(0, 0);
    		imageClip2.setScaleXRange(0.4f, 0.9f, decelerateInterpolator);
    		startMs += quickFadeMs;
    		
        	VideoClip imageClip3 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, startMs, slideDurationMs-fadeMs-2*quickFadeMs);
    		imageClip3.setPosition(0, 0);
    		imageClip3.setScaleXRange(0.9f, 0.95f);
    		// The float expression is narrowed back to int by the compound assignment.
    		startMs += slideDurationMs-fadeMs-2.f*quickFadeMs;
    		
    		
        	VideoClip imageClip4 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, startMs, quickFadeMs);
    		imageClip4.setPosition(0, 0);
    		imageClip4.setScaleXRange(0.95f, 0.4f, accelerateInterpolator);
    		
			Slide slide = slideshow.getSlide(i);
			SlideTitle slideTitle = slide.getTitle();
			if (slideTitle != null) {
				TextEffect title = TransitionRegistry.getInstance().getTransition(slideTitle.getStyleId());
				// The seed comes from the background path and duration, so the same slide gives
				// the same random title layout on every build.
				Random random = new Random(slide.getBackground().getPath().hashCode() + slide.getDurationMs() * 13);
				TitleParams titleParams = new TitleParams(slideTitle, slideshow.getThemeColor(), random);
				// The title begins once the slide has reached the centre, that is fadeMs after the
				// slide's start, and lasts the rest of the slide.
				title.addClip(params.getContext(), builder, durationMs+fadeMs, slideDurationMs-fadeMs, titleParams);
			}
    		
    		
            durationMs += slideDurationMs;

            
            // After its own time the slide shrinks to a 0.22 thumbnail on the left and stays
            // through the next slide. With two slides still to come it steps further left to 0.18
            // at alpha 0.5. With three still to come it fades to 0.1.
            if ((i + 1) < slideshow.size()) {
                int nextSlideDurationMs = params.getSlideDurationMs(i + 1);

                // current, moves aside after its time
                VideoClip nextImageClip3 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, durationMs, fadeMs);
        		applyDimensions(nextImageClip3);
        		nextImageClip3.setPositionRange(
        				0, 0,
        				toNdcX(0.19999999f), toNdcY(0.55f, scale), accelerateDecelerateInterpolator);
        		nextImageClip3.setScaleXRange(0.4f, 0.22f, accelerateDecelerateInterpolator);
        		nextImageClip3.setAlphaRange(1.0f, 0.8f);

        		
        		VideoClip nextImageClip4 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, durationMs+fadeMs, nextSlideDurationMs-fadeMs);
        		applyDimensions(nextImageClip4);
        		nextImageClip4.setPosition(toNdcX(0.19999999f), toNdcY(0.55f, scale));
        		nextImageClip4.setScaleX(0.22f);
        		nextImageClip4.setAlpha(0.8f);

                if ((i + 2) < slideshow.size()) {
                    int nextSlideDurationMs2 = params.getSlideDurationMs(i + 2);

                    // current, moves further aside
            		VideoClip nextImageClip5 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, durationMs+nextSlideDurationMs, fadeMs);
            		applyDimensions(nextImageClip5);
            		nextImageClip5.setPositionRange(
            				toNdcX(0.19999999f), toNdcY(0.55f, scale),
            				toNdcX(0.099999994f), toNdcY(0.56f, scale), accelerateDecelerateInterpolator);
            		nextImageClip5.setScaleXRange(0.22f, 0.18f, accelerateDecelerateInterpolator);
            		nextImageClip5.setAlphaRange(0.8f, 0.5f);
            		
            		
            		VideoClip nextImageClip6 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, durationMs+nextSlideDurationMs+fadeMs, nextSlideDurationMs2-fadeMs);
            		applyDimensions(nextImageClip6);
            		nextImageClip6.setPosition(toNdcX(0.099999994f), toNdcY(0.56f, scale));
            		nextImageClip6.setScaleX(0.18f);
            		nextImageClip6.setAlpha(0.5f);

                    if ((i + 3) < slideshow.size()) {
                        // current, fades out
                		VideoClip nextImageClip8 = SlideVideoBuilder.addSlideClipsDefault(builder, params, i, durationMs+nextSlideDurationMs+nextSlideDurationMs2, fadeMs);
                		applyDimensions(nextImageClip8);
                		nextImageClip8.setPosition(toNdcX(0.099999994f), toNdcY(0.56f, scale));
                		nextImageClip8.setScaleX(0.18f);
                		nextImageClip8.setAlphaRange(0.5f, 0.1f);
                    }
                }
            }
        }
        
        return builder;
	}

	// media clips get their own frame range registered as excluded
	private void applyDimensions(VideoClip clip) {
		
		// Only MediaClip instances are changed; other VideoClip types pass through untouched. The
		// full-frame zoom clips never reach here.
		if (clip instanceof MediaClip) {
			MediaClip mediaClip = (MediaClip) clip;
			mediaClip.addExcludedRange(mediaClip.getStartFrame(), mediaClip.getDuration());
		}
	}
	
}
