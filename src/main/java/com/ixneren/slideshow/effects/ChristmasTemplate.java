/*
 * Builds a Christmas overlay on an existing timeline: a full-length background, two snow layers, a
 * series of twinkling stars, and a closing scene where a santa image and a band image fade in
 * together. The santa and band appear only when the timeline is at least 3 s long. addTwinkle
 * places one star as two 500 ms clips, growing then shrinking, plus a smaller dot beside it that
 * runs at the same moments.
 */
package com.ixneren.slideshow.effects;

import static com.ixneren.common.android.video.TimelineFactory.toNdcX;
import static com.ixneren.common.android.video.TimelineFactory.toNdcY;

import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

public class ChristmasTemplate extends Overlay {

	@Override
	public void apply(TimelineBuilder2 builder, RenderContext params) {

		int totalDurationMs = builder.getDuration();
		float scale = params.getScale();
		
		ProviderObject bg = builder.insertResourceLayer(0, ResourceIds.Drawable2.christmas_bg, 0, totalDurationMs);
        bg.setPosition(0, 0);
        // The background is widened to 1/scale when scale is below 1 and is never narrower than 1.
        bg.setScaleX(Math.max(1, 1/scale));
        
        // Two snow layers with different parameter values are stacked.
        SnowScene.addSnowLayer(params, builder, totalDurationMs, 6000, 0);
        SnowScene.addSnowLayer(params, builder, totalDurationMs, 7000, 270);

        
        ColorizedResourceImage star = new ColorizedResourceImage(ResourceIds.Drawable2.christmas_star);

        // The usable time is split into 4 to 8 random slots, with a 2000 ms floor; for a 20000 ms
        // timeline and 5 slots the delay is 19000/5 = 3800 ms.
        int delayMs = FloatMath.max((totalDurationMs-1000)/((int)params.randomBetween(4, 9)), 2000);

        int ms = 0;
        // Each star lands somewhere in the current slot. The next slot begins 2000 ms after that
        // star, which covers its 1000 ms twinkle plus a 1000 ms gap, and no slot may reach into
        // the last 2000 ms.
        while(ms+delayMs < totalDurationMs-2000) {
        	int starMs = (int)params.randomBetween(ms, ms+delayMs);

    		addTwinkle(params, builder, starMs, star);
    		
        	ms = starMs+1000+1000;
        }
        
        // Below 3000 ms the closing scene is skipped, since its start of total minus 2000 would
        // fall too near or before zero.
        if (totalDurationMs < 3000) {
        	return;
        }
        
        ColorizedResourceImage santa = new ColorizedResourceImage(ResourceIds.Drawable2.christmas_santa);
        int santaDurationMs = 500;
        // Santa fades in over 500 ms starting 2000 ms before the end, then holds at full alpha and
        // scale 0.25 for the last 1500 ms.
        int santaStartMs = totalDurationMs-santaDurationMs-1500;
        
        ProviderObject layerSantaIn = builder.addTextureLayer(santa, santaStartMs, santaDurationMs);
        layerSantaIn.setPosition(0.5f, toNdcY(0.75f, scale));
        layerSantaIn.setScaleXRange(0.2f, 0.25f);
        layerSantaIn.setAlphaRange(0.5f, 1.0f);

        santaStartMs += santaDurationMs;
        santaDurationMs = totalDurationMs-santaStartMs;
        
        ProviderObject layerSantaOut = builder.addTextureLayer(santa, santaStartMs, santaDurationMs);
        layerSantaOut.setPosition(0.5f, toNdcY(0.75f, scale));
        layerSantaOut.setScaleX(0.25f);
        layerSantaOut.setAlphaRange(1.0f, 1.0f);
        
        
        
        ColorizedResourceImage band = new ColorizedResourceImage(ResourceIds.Drawable2.christmas_band);
        santaDurationMs = 500;
        // The band reuses the santa variables and timing, so both images appear together.
        santaStartMs = totalDurationMs-santaDurationMs-1500;
        
        ProviderObject layerBandIn = builder.addTextureLayer(band, santaStartMs, santaDurationMs);
        layerBandIn.setPosition(0.0f, toNdcY(0.2f, scale));
        layerBandIn.setScaleXRange(0.8f, 0.9f);
        layerBandIn.setAlphaRange(0.5f, 1.0f);

        santaStartMs += santaDurationMs;
        santaDurationMs = totalDurationMs-santaStartMs;
        
        ProviderObject layerBandOut = builder.addTextureLayer(band, santaStartMs, santaDurationMs);
        layerBandOut.setPosition(0.0f, toNdcY(0.2f, scale));
        layerBandOut.setScaleX(0.9f);
        layerBandOut.setAlphaRange(1.0f, 1.0f);
	}

	/**
	 * The star's centre is drawn from 15%–85% of each axis and converted to NDC. The main star's
	 * in and out clips each last 500 ms. Over them it scales 0→0.3→0, rotates 0→140 degrees and
	 * fades 0.5→1→0.5.
	 */
	private void addTwinkle(RenderContext params, TimelineBuilder2 builder, int timeMs, BitmapProvider star) {
		float scale = params.getScale();
		float fx = params.randomBetween(0.15f, 0.85f);
		float fy = params.randomBetween(0.15f, 0.85f);
		
		float px = toNdcX(fx);
		float py = toNdcY(fy, scale);
		

		ProviderObject layerCenterIn = builder.addTextureLayer(star, timeMs, 500);
		layerCenterIn.setPosition(px, py);
		layerCenterIn.setScaleXRange(0, 0.3f);
		layerCenterIn.setRotationZRange(0, 70);
		layerCenterIn.setAlphaRange(0.5f, 1.0f);

		timeMs += 500;

		ProviderObject layerCenterOut = builder.addTextureLayer(star, timeMs, 500);
		layerCenterOut.setPosition(px, py);
		layerCenterOut.setScaleXRange(0.3f, 0.0f);
		layerCenterOut.setRotationZRange(70, 140);
		layerCenterOut.setAlphaRange(1.0f, 0.5f);

		
		// Rounding a random value in 0..1 yields 0 or 1, so each offset is either −0.075 or
		// +0.075, placing the dot at one diagonal corner of the star.
		float dx = Math.round(params.randomBetween(0, 1))*0.15f-0.075f;
		float dy = Math.round(params.randomBetween(0, 1))*0.15f-0.075f;

		px += dx;
		py += dy;
		
		
		// Stepping back 500 ms makes the dot's clips start exactly with the main star's clips.
		timeMs -= 500;
		
		ProviderObject layerDotIn = builder.addTextureLayer(star, timeMs, 500);
		layerDotIn.setPosition(px, py);
		layerDotIn.setScaleXRange(0, 0.1f);
		layerDotIn.setRotationZRange(0, 70);
		layerDotIn.setAlphaRange(0.5f, 1.0f);

		timeMs += 500;

		ProviderObject layerDotOut = builder.addTextureLayer(star, timeMs, 500);
		layerDotOut.setPosition(px, py);
		layerDotOut.setScaleXRange(0.1f, 0.0f);
		layerDotOut.setRotationZRange(70, 140);
		layerDotOut.setAlphaRange(1.0f, 0.5f);
	}
	
	

}
