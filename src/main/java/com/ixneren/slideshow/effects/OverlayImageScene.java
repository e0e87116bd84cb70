/*
 * Lays the slideshow's overlay slide, rendered as one bitmap, over the whole timeline and then
 * attaches its animated stickers as children of the main overlay clip. When there is no overlay
 * slide, nothing is added.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.SlideVideoBuilder;
import com.ixneren.slideshow.model.Slide;

public class OverlayImageScene extends Overlay {

	@Override
	public void apply(TimelineBuilder2 tb, RenderContext context) {
		Slide overlaySlide = context.getSlideshow().getOverlaySlide();
		if(overlaySlide == null){
			return;
		}
		
		// Slide position -1 makes SlideBitmapSource render the overlay slide instead of a regular
		// slide.
		SlideBitmapSource sbs = new SlideBitmapSource(context.getSlideshow(), context.getKey(), -1);
		int duration = tb.getDuration();
		VideoClip vc;
		// Videos longer than 2000 ms get a one-second fade-in clip followed by a steady clip. For
		// 5000 ms, the overlay fades in over 0–1000 ms and stays from 1000 to 5000 ms.
		if(duration > 2000) {
			VideoClip v1 = tb.addTextureLayer(sbs, 0, 1000);
			v1.setAlphaRange(0f, 1f);
			v1.setScaleX(1);
			
			vc = tb.addTextureLayer(sbs, 1000, duration - 1000);
			vc.setScaleX(1);
		} else {
			vc = tb.addTextureLayer(sbs, 0, duration);
			vc.setScaleX(1);
		}
		
		// Only animated stickers are added here. Other top images are drawn into the slide bitmap,
		// because the source renders with top images shown.
		for(Image image:overlaySlide.getTopImages()){
			if(image.getType() == Image.TYPE_ANIMATED_STICKER){
				SlideVideoBuilder.addTopImage(tb, context, 0, vc.getDuration(), vc, image);
			}
		}
	}
}
