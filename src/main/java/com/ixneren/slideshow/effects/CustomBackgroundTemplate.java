/*
 * Puts the slideshow's custom background image under the whole timeline, if one is set. The image
 * is centred, rotated by its stored angle and widened so it covers the frame. Without an image or
 * a path nothing is added.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.model.Slideshow;

public class CustomBackgroundTemplate extends Overlay {

	@Override
	public void apply(TimelineBuilder2 builder, RenderContext params) {
		
		int drawingDuration = builder.getDuration();
		
		Slideshow slideshow = params.getSlideshow();
		Image bgImage = slideshow.getCustomBackgroundImage();
		
		if (bgImage == null || bgImage.getPath() == null) {
			return;
		}

		VideoClip bgClip = TimelineFactory.createImageLayer(
				builder, 
				0, 
				bgImage,
				params.getScale(),
				0, 
				drawingDuration
				);
		
        bgClip.setPosition(0, 0);
        bgClip.setRotationZ(bgImage.getRotate());
        // The image's width ratio is raised to at least 1, divided by scale, and the result
        // floored at 1; a ratio of 1.5 at scale 1 gives 1.5.
        bgClip.setScaleX(Math.max(1, Math.max(1, bgImage.getWidthRatio())/params.getScale()));
	}
	
	
}
