/*
 * Lays a full-length birthday background under the timeline and scatters rising balloons over it.
 * Time is cut into 5-second windows, and each window may start one balloon at a random moment
 * inside it. Each balloon gets a random tint, horizontal drift, size and opacity. Every random
 * value comes from params, so one RenderContext drives both layout and randomness.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.resources.ResourceIds;

public class BirthdayTemplate extends Overlay {

	@Override
	public void apply(TimelineBuilder2 builder, RenderContext params) {
		
		int totalDurationMs = builder.getDuration();
			
		ProviderObject bg = builder.insertResourceLayer(0, ResourceIds.Drawable2.birthday_bg, 0, totalDurationMs);
        bg.setPosition(0, 0);
        // When getScale() is below 1 the width factor becomes 1/scale (0.5 gives 2); otherwise it
        // stays at 1.
        bg.setScaleX(Math.max(1, 1/params.getScale()));
		
        for (int start = 0; start < totalDurationMs; start+=5000) {
        	int ms = (int)params.randomBetween((float)start, (float)start+5000);
        	int balloonDurationMs = 6000;

        	// The check uses the base 6000 ms, before the ±100 ms jitter added below, and a
        	// skipped window adds nothing.
        	if (ms+balloonDurationMs > totalDurationMs) {
        		continue;
        	}
        	
        	// The tint argument is a random value cast down to a multiple of 10.
        	ColorizedResourceImage balloon = new ColorizedResourceImage(ResourceIds.Drawable2.birthday_balloon, (int)params.randomBetween(0, 10)*10);
        	
        	float baseX = params.randomBetween(-0.8f, 0.8f);
        	float dx = params.randomBetween(-0.1f, 0.1f);
        	float baseY = params.randomBetween(0, 0.8f);
        	balloonDurationMs += (int)params.randomBetween(-100, 100);

        	float baseScale = params.randomBetween(0.1f, 0.2f);
        	
        	ProviderObject balloonLayer = builder.addTextureLayer(balloon, ms, balloonDurationMs);
        	// Both y ends are divided by scale, so the balloon starts below the frame by a random
        	// extra baseY and ends at 1.3/scale.
        	balloonLayer.setPositionRange(baseX, (-1.0f-baseY)/params.getScale(), baseX+dx, 1.3f/params.getScale());
        	balloonLayer.setScaleX(baseScale);
        	balloonLayer.setAlpha(params.randomBetween(0.6f, 0.8f));
        }
	}
}
