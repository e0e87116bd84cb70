/*
 * Adds two scrolling snow layers with different cycle lengths and rotations, plus a snow floor
 * across the whole video that rises by an amount tied to the video's length.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.resources.ResourceIds;

public class SnowScene extends Overlay{
	@Override
	public void apply(TimelineBuilder2 tb, RenderContext context) {
		final int duration = tb.getDuration();
		addSnowLayer(context, tb, duration, 4000, 0);
		addSnowLayer(context, tb, duration, 5000, 90);
		
		// Snow floor rises higher the longer the video is
		float t1 = Interpolation.remap(3000, 15000, duration, 0, 1);
		float t2 = Interpolation.remap(0, 1, Interpolation.clamp(t1, 0f, 1f), 0, 0.12f);
		
		VideoClip vc = tb.addResourceLayer(ResourceIds.Drawable2.snow_floor, 0, duration);
		final float scale = context.getScale();
		vc.setPositionRange(0, TimelineFactory.toNdcY(0.9f, scale), 0, TimelineFactory.toNdcY(0.9f-t2, scale));
		vc.setScaleX(Math.max(1f, 1f/scale));
		
		vc.enableBlending();
	}
	
	static void addSnowLayer(RenderContext aRenderContext, TimelineBuilder2 tb, int duration, int layerDuration, int rotation) {
		// The video is split into equal cycles, with at least one. For a duration of 10001 and a
		// layerDuration of 4000, count is 2 and dt is 5000, and the extra final pass covers the 1
		// ms remainder.
		final int count = Math.max(1,duration / layerDuration);
		
		int t = 0;
		int dt = duration / count;
		
		final float scale = aRenderContext.getScale();
		
		for (int i = 0; i <= count; ++i) {
			 // The final pass takes whatever time is left after integer division. It is skipped
			 // when dt is 0, so there is never a zero-length clip.
			 if(i == count) {
				 dt = duration - t;
			 }
			 if(dt > 0) {
				// Two copies run over the same span, one from y 0 down to NDC 1.5 and one from NDC
				// -0.5 to 0, so snow covers the frame throughout each cycle.
				VideoClip vc = tb.addResourceLayer(ResourceIds.Drawable2.snow, t, dt);
				vc.setPositionRange(0,0,
						0f, TimelineFactory.toNdcY(1.5f, scale));
				vc.setScaleX(Math.max(1f, 1f/scale));
				vc.setRotationZ(rotation);
				vc.enableBlending();
				
				VideoClip vc2 = tb.addResourceLayer(ResourceIds.Drawable2.snow, t, dt);
				vc2.setPositionRange(0,TimelineFactory.toNdcY(-0.5f, scale), 
						0f, 0f);
				vc2.setScaleX(Math.max(1f, 1f/scale));
				vc2.setRotationZ(rotation);
				vc2.enableBlending();
			 }
			 t += dt;
		}
	}
}
