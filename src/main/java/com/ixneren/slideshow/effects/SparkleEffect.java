/*
 * Adds sparkle tile layers across a timeline in random bursts. The time is walked in windows of 4
 * to 6 s, and at most one sweep starts in each, crossing the frame from left to right while
 * drifting up or down a little. The timeline, name and render context are fixed at construction,
 * and every call adds layers to that same timeline.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.TileTimeline;
import com.ixneren.common.android.video.TilesBitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder2;

class SparkleEffect {
	private TimelineBuilder2 timeline = null;
	private String name = null;
	private RenderContext params = null;
	
	SparkleEffect(TimelineBuilder2 timeline, String name, RenderContext params) {
		this.timeline = timeline;
		this.name = name;
		this.params = params;
		
	}
	
	
	public void addSparkles(int totalDurationMs, TilesBitmapProvider sparkles) {
		addSparklesWithOffset(totalDurationMs, sparkles, 0);
	}
	
	public void addSparklesWithOffset(int totalDurationMs, TilesBitmapProvider sparkles, float angle) {
        
		float scale = params.getScale();
        int ms = 0;
        while(ms<totalDurationMs) {
        	// Each window spans delay + 1000 ms, and a sweep lasts delay ms starting anywhere in
        	// the first delay ms of the window.
        	int delay = (int)params.randomBetween(3000, 5000);
        	int sparklesStartMs = (int)params.randomBetween(ms, ms+delay);
        	int durationMs = delay+1000;

        	// sparkles that would run past the end are skipped
        	if (sparklesStartMs+delay <= totalDurationMs) {
        		TileTimeline sparkleLayer = timeline.addShapeLayer(sparkles, sparklesStartMs, delay);
        	
        		// r is half of 1/scale, so with scale 0.5 the start height ranges over −1..1.
        		float r = 1.0f/scale/2;
        		float startY = params.randomBetween(-r, r);
        		float endY = startY + params.randomBetween(0.15f, 0.3f);
        		sparkleLayer.setScaleX(params.randomBetween(0.15f, 0.2f));
        		sparkleLayer.setRotationZ(angle);
        	
        		// Each sweep runs from x −0.9 to 1.1 and moves 0.15–0.3 in y over its lifetime.
        		sparkleLayer.setPositionRange(-0.9f, startY, 1.1f, endY);
        		sparkleLayer.setPingPong(300);
        	}
        	
        	ms += durationMs;
        }
		
	}
	
	
}
