/*
 * Frames the slides inside a television image: existing layers are shrunk and shifted, then the
 * television graphic is added on top for the whole duration with its y scale divided by the render
 * scale.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.resources.ResourceIds;

public class TelevisionScene extends Overlay {
	@Override
	public void apply(TimelineBuilder2 timeline, RenderContext renderContext) {
		int durationMs = timeline.getDuration();
		float scale = renderContext.getScale();

		// Slides start at 0.9 scale, and then every layer is moved 0.05 down by applyTranslation.
		timeline.applyScale(0.9f);

		timeline.applyTranslation(0.0f, -0.05f);

		ProviderObject background = timeline.addResourceLayer(ResourceIds.Drawable2.television, 0, durationMs);
		background.setPosition(0, 0f);
		background.setScaleX(1f);
		background.setScaleY(1f/scale);
	}
}
