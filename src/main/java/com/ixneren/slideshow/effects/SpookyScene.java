/*
 * Builds a horror-themed overlay: a tilted, stretched background behind the slides, randomly timed
 * ghost sprites that drift and fade, pairs of white flashes, and a red tint over the final three
 * seconds. Ghosts and flickers are scheduled by two independent loops. Each loop picks a random
 * time inside a window, adds the effect, then moves the window past it, so the number of effects
 * grows with the timeline length. All random values come from renderContext.randomBetween.
 */
package com.ixneren.slideshow.effects;

import android.graphics.Bitmap;

import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.StaticBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.slideshow.resources.ResourceIds;

public class SpookyScene extends Overlay {
	@Override
	public void apply(TimelineBuilder2 timeline, RenderContext renderContext) {
		float scale = renderContext.getScale();

		int durationMs = timeline.getDuration();

		// Small solid-color bitmaps used as fills; the layers that use them scale them up.
		Bitmap whiteFill = Bitmap.createBitmap(32, 32, Bitmap.Config.RGB_565);
		whiteFill.eraseColor(0xFFFFFFFF);
		BitmapProvider whiteBitmap = new StaticBitmapSource(whiteFill);

		Bitmap redBitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.RGB_565);
		redBitmap.eraseColor(0xFFFF0000);
		BitmapProvider redProvider = new StaticBitmapSource(redBitmap);

		// Inserted at position 0, unlike the later layers, which are appended. It drifts from 0.47
		// to 0.53 on both axes and rotates from -5 to 10 over the whole duration.
		ProviderObject background = timeline.insertResourceLayer(0, ResourceIds.Drawable2.spooky_bg, 0, durationMs);
		background.setPositionRange(TimelineFactory.toNdcX(0.47f), TimelineFactory.toNdcY(0.47f, scale),
				TimelineFactory.toNdcX(0.53f), TimelineFactory.toNdcY(0.53f, scale));


		// Only scales below 1 widen the background: at scale 2 the x scale stays 1.1, at 0.5 it
		// becomes 2.2.
		float backBgScale = Math.max(1/renderContext.getScale(), 1.0f);

		background.setScaleX(1.1f * backBgScale);
		background.setScaleY(1.5f / 1.1f);
		background.setRotationZRange(-5f,10f);

		BitmapProvider ghostProvider = new ColorizedResourceImage(ResourceIds.Drawable2.spooky_ghost);
		// Ghosts stop 1.5 s before the end, and each window is gMinInterval long, at least 3 s.
		// For 20000 ms, ghostAddDuration is 18500 and the interval 3700, so the first ghost lands
		// in 0–3700. After a ghost at 2000, the next window is 3800–7500 (800 ms ghost plus a 1000
		// ms gap). The loop ends once a window would reach 18500, so when ghostAddDuration is 3000
		// or less there are no ghosts.
		int ghostAddDuration = durationMs - 1500;

		int gMinStart = ghostAddDuration / 5;
		int gMinInterval = Math.max(gMinStart, 3000);

		int ghostAddPtr = 0;
		int crtMinTime = ghostAddPtr;
		int crtMaxTime = ghostAddPtr + gMinInterval;

		while (crtMaxTime < ghostAddDuration) {
			int ghostAppearTimeMs = (int) renderContext.randomBetween(crtMinTime, crtMaxTime);

			addGhost(renderContext, timeline, ghostAppearTimeMs, ghostProvider);

			int timeForGhost = 800;
			int timeBetween = 1000;
			int ghostBudget = timeForGhost + timeBetween;

			ghostAddPtr = ghostAppearTimeMs + ghostBudget;

			crtMinTime = ghostAddPtr;
			crtMaxTime = ghostAddPtr + gMinInterval;
		}

		// Flickers use the same windowed scheme, with a quarter of ghostAddDuration (at least 3 s)
		// as the window, and each window must end before the last second; for 20000 ms the window
		// is 4625 ms.
		int fFactor = 4;
		int flMinStart = ghostAddDuration / fFactor;
		int flMinInterval = Math.max(flMinStart, 3000);

		int fPtr = 0;

		int minTime = fPtr;
		int maxTime = fPtr + flMinInterval;

		while (maxTime < durationMs - 1000) {
			int flickerTime = (int) renderContext.randomBetween(minTime, maxTime);
			addFlicker(renderContext, timeline, flickerTime, whiteBitmap);

			// skip past both flashes (offset + duration) plus a short gap
			fPtr = flickerTime + 300 + 100;

			minTime = fPtr;
			maxTime = fPtr + flMinInterval;
		}


		int showDurationMs = 3000;
		// The red tint covers the last 3 s, or the whole timeline when it is shorter, fading in
		// from 0 to 0.8.
		int showTime = Math.max(durationMs - showDurationMs, 0);
		ProviderObject redInk = timeline.addTextureLayer(redProvider, showTime, Math.min(durationMs, showDurationMs));

		redInk.setPosition(0f,0f);
		redInk.setScaleX(Math.max(1f, 1/renderContext.getScale()));
		redInk.setAlphaRange(0f, 0.8f);
	}


	/**
	 * Adds one 800 ms ghost that moves from a random point near the center (±0.4) to a random
	 * point anywhere in ±1, with y divided by scale, fading from 0.8 to 0.
	 */
	private void addGhost(RenderContext renderContext, TimelineBuilder2 timeline, int posMsec, BitmapProvider bitmap) {
		int durationMs = 800;
		ProviderObject ghostLayer = timeline.addTextureLayer(bitmap, posMsec, durationMs);

		float x = renderContext.randomBetween(-0.4f, 0.4f);
		float y = renderContext.randomBetween(-0.4f, 0.4f) / renderContext.getScale();

		float x2 = renderContext.randomBetween(-1f, 1f);
		float y2 = renderContext.randomBetween(-1f, 1f) / renderContext.getScale();
		ghostLayer.setPositionRange(
			x,
			y,
				x2,
				y2
		);

		ghostLayer.setScaleX(0.1f);
		ghostLayer.setScaleY(1.6f / 0.1f);

		// rot falls between -15 and 15, and the sprite turns 10 degrees further over its life.
		int rot = (int)renderContext.randomBetween(0,30)-15;
		ghostLayer.setRotationZRange(rot,rot+10);

		ghostLayer.setAlphaRange(0.8f,0f);
	}


	/**
	 * Adds two 100 ms full-frame white flashes 200 ms apart, the second brighter (0.4 then 0.7).
	 * The caller moves 400 ms past posMsec, which clears the end of the second flash at
	 * posMsec+300.
	 */
	private void addFlicker(RenderContext renderContext, TimelineBuilder2 timeline, int posMsec, BitmapProvider bitmap) {
		int durationMs = 100;
		int offset  = 200;
		ProviderObject firstFlash = timeline.addTextureLayer(bitmap, posMsec, durationMs);
		firstFlash.setPosition(0f,0f);
		firstFlash.setScaleX(Math.max(1f, 1/renderContext.getScale()));
		firstFlash.setAlpha(0.4f);

		ProviderObject secondFlash = timeline.addTextureLayer(bitmap, posMsec+offset, durationMs);
		secondFlash.setPosition(0f,0f);
		secondFlash.setScaleX(Math.max(1f, 1/renderContext.getScale()));
		secondFlash.setAlpha(0.7f);
	}
}
