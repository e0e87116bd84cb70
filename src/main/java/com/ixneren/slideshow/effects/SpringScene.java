/*
 * Places the spring background beneath the slides for the whole timeline, widened by 1/scale when
 * the scale is below 1. It then hands a butterfly sprite sheet to SparkleEffect, which scatters
 * the sprites over the duration with an offset value of 35.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ResourceBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.resources.ResourceIds;

public class SpringScene extends Overlay {
	@Override
	public void apply(TimelineBuilder2 timeline, RenderContext renderContext) {
		int durationMs = timeline.getDuration();

		ProviderObject background = timeline.insertResourceLayer(0, ResourceIds.Drawable2.spring_bg, 0, durationMs);
		background.setPosition(0f, 0f);
		background.setScaleX(Math.max(1f, 1/renderContext.getScale()));

		ResourceBitmapSource butterflies = new ResourceBitmapSource(ResourceIds.Drawable2.spring_butterflies, "spring_butterfly", 75, 70, 5);

		new SparkleEffect(timeline, "spring", renderContext).addSparklesWithOffset(durationMs, butterflies, 35f);
	}
}
