/*
 * Builds a timeline where slides sweep from right to left over overlapping time slots, while each
 * slide's top images float in and then leave with it. The total duration is split into one more
 * slot than there are slides, and slide i starts at slot i and lasts two slots, so neighbouring
 * slides overlap by one slot. Each top image that is not an animated sticker gets an entry clip in
 * its slide's first slot, easing from a random offset to its laid-out place, and an exit clip in
 * the second slot. A frame layer is attached to both clips when the image has a path. Titles fill
 * the first half of each slide's first slot.
 */
package com.ixneren.slideshow.effects;

import android.graphics.Color;
import android.graphics.Path;
import android.view.animation.DecelerateInterpolator;

import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.PathBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.SlideshowRenderer;
import com.ixneren.slideshow.effects2.TextEffect;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.effects2.TransitionRegistry;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;

import java.util.Random;

public class FloatingImageScene extends SlideTransitions {

	@Override
	public TimelineBuilder2 buildVideo(RenderContext context) {
		
		final float scale = context.getScale();
		TimelineBuilder2 tb = new TimelineBuilder2(context.getScale());
		
		Slideshow slideshow = context.getSlideshow();

		// The extra slot makes room for the last slide's two-slot span. With 4 slides and 10000 ms
		// in total, slotDuration is 2000 ms, and the last slide runs from 6000 to 10000 ms.
		final float slotCount = slideshow.size() + 1;
		
		final int slotDuration = (int)(SlideshowRenderer.computeDuration(slideshow)/ slotCount);
		
		int t = 0;
		for (int i = 0; i < slideshow.size(); ++i) {
			VideoClip vc = SlideVideoBuilder.addSlideClips(tb, context, i, t, 2 * slotDuration, false);
			// The slide travels from x=2 to x=-2 over its two slots, which is 2 units per slot,
			// and crosses the centre at the end of its first slot.
			vc.setPositionRange(2f, 0f, -2f, 0f);
			vc.setScaleX(1f);
			
			t+=slotDuration;
		}
		
		// The time is reset so that the image and title pass reuses the slot start times of the
		// slide clips.
		t = 0;
		
		final DecelerateInterpolator interpolator = new DecelerateInterpolator();
		
		for (int si = 0; si < slideshow.size(); ++si) {
			Slide slide = slideshow.getSlide(si);
			
			for (int ti = 0; ti < slide.getTopImages().size(); ++ti) {
				final Image image = slide.getTopImages().get(ti);
				// Animated stickers are not animated here.
				if(image.getType() == Image.TYPE_ANIMATED_STICKER){
					continue;
				}
				
				final BitmapProvider frameSource = context.createFrameSource(si, ti);
				final Path imagePath = context.createImagePath(image, frameSource);
				// The entry point is 2 units to the right in layout-ratio space, jittered by up to
				// 0.2 in x and y, and is then converted to NDC alongside the final position.
				final float path1x = image.getCenterXRatio() + 2f + context.randomBetween(-0.2f, 0.2f);
				final float path1x2 = image.getCenterXRatio();
				final float path1y = image.getCenterYRatio() + context.randomBetween(-0.2f, 0.2f);
				final float path1y2 = image.getCenterYRatio();
				
				final float x1 = TimelineFactory.toNdcX(path1x);
				final float x2 = TimelineFactory.toNdcX(path1x2);
				
				final float y1 = TimelineFactory.toNdcY(path1y, scale);
				final float y2 = TimelineFactory.toNdcY(path1y2, scale);
				
				// Entry width and rotation start randomly off their final values, by up to ±0.05
				// width ratio and ±30 rotation, and settle on them by the end of the slot.
				final float scale1 = image.getWidthRatio() + context.randomBetween(-0.05f, 0.05f);
				final float rot1 = image.getRotate() + context.randomBetween(-30, 30);
				
				// Image floats in from the right
				VideoClip vc = tb.addTextureLayer(frameSource, t, slotDuration);
				vc.setPositionRange(x1, y1, x2, y2, interpolator);
				vc.setScaleXRange(scale1, image.getWidthRatio());
				vc.setRotationZRange(rot1, image.getRotate());
				vc.setMirrored(image.isMirrored());
				vc.enableBlending();
				
				// When the image has a path, a frame is rendered from that path with a transparent
				// fill and the image's border color and width, and is added as a child so it
				// follows the image clip.
				if(imagePath != null) {
					BitmapProvider framingBsp = new PathBitmapSource(imagePath, frameSource.getAspectRatio(context.getContext()), Color.TRANSPARENT, 
		                    SlideshowRenderer.resolveBorderColor(image), SlideshowRenderer.computeBorderWidth(image, 1));
					VideoClip framingVc = tb.addTextureLayer(framingBsp, t, slotDuration);
					vc.addChild(framingVc);
				}
				
				// Image then leaves to the left together with its slide
				final float x3 = x2;
				// The exit moves left by 2 units in one slot, matching the slide's own speed, so
				// the image and its slide leave together while the image keeps its final scale and
				// rotation.
				final float x4 = x2 - 2f;
				final float y3 = y2;
				final float y4 = y2;
				
				final float scale2 = image.getWidthRatio();
				final float rot2 = image.getRotate();
				
				VideoClip exitVc = tb.addTextureLayer(frameSource, t+slotDuration, slotDuration);
				exitVc.setPositionRange(x3, y3, x4, y4);
				exitVc.setScaleX(scale2);
				exitVc.setRotationZ(rot2);
				exitVc.setMirrored(image.isMirrored());
				
				if(imagePath != null) {
					BitmapProvider framingBsp = new PathBitmapSource(imagePath, frameSource.getAspectRatio(context.getContext()), Color.TRANSPARENT, 
		                    SlideshowRenderer.resolveBorderColor(image), SlideshowRenderer.computeBorderWidth(image, 1));
					VideoClip framingVc = tb.addTextureLayer(framingBsp, t+slotDuration, slotDuration);
					exitVc.addChild(framingVc);
				}
			}
			
			
			SlideTitle title = slide.getTitle();
			if(title != null) {
				TextEffect transition = TransitionRegistry.getInstance().getTransition(title.getStyleId());
				// The seed comes from the background path and the slide duration, so the same
				// slide gets the same random title choices on every build.
				int rndSeed = slide.getBackground().getPath().hashCode() + slide.getDurationMs() * 13; 
				TitleParams params = new TitleParams(title, slideshow.getThemeColor(), new Random(rndSeed));
				transition.addClip(context.getContext(), tb, t, slotDuration/2, params);
			}
			
			// The next slide starts one slot later, which keeps the one-slot overlap.
			t+=slotDuration;
		}
		return tb;
	}
}
