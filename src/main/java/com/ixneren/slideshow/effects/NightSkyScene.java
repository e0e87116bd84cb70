/*
 * Adds a night-sky background that pans across the whole video and a series of shooting stars at
 * random times. The timeline is walked in random windows, with at most one star per window. Each
 * star is a chain of 80 ms clips that alternate between two bitmaps along a straight line from
 * x=1.2 to x=-1.2.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

public class NightSkyScene extends Overlay{

	@Override
	public void apply(TimelineBuilder2 tb, RenderContext context) {
		final float scale = context.getScale();
		final int duration = tb.getDuration();
		
		VideoClip vc = tb.insertResourceLayer(0, ResourceIds.Drawable2.night_bg, 0, duration);
		// The background pans from (-0.2, 0) to (0.2, NDC of 0.52) over the full duration, and is
		// scaled to at least 1.15 so the pan does not expose its edges.
		vc.setPositionRange(-0.2f, 0f, 0.2f, TimelineFactory.toNdcY(0.52f, scale));
		vc.setScaleX(Math.max(1.15f, 1.15f/scale));
		
		BitmapProvider[] stars = new BitmapProvider[]{
				new ColorizedResourceImage(ResourceIds.Drawable2.shooting_star_1),
				new ColorizedResourceImage(ResourceIds.Drawable2.shooting_star_2)
		};
		
		// Each pass picks a window of 5000–10000 ms and starts one star at a random time inside
		// it. It then skips past the window plus 2000 ms.
		for (int i = 0; i < duration; ) {
			int dt = (int)context.randomBetween(5000, 10000);
			
			addShootingStars(context, tb, duration, (int)context.randomBetween(i, i+dt), TimelineFactory.toNdcY(context.randomBetween(0.2f, 0.5f), scale), stars);
			
			i += dt + 2000;
		}
	}
	
	private void addShootingStars(RenderContext context, TimelineBuilder2 tb, int duration, int startTime, float startY, BitmapProvider[] bitmaps) {
		// The vertical drift is divided by the render scale, so it stays proportionate when the
		// frame is scaled.
		final float endY = startY + context.randomBetween(-0.15f, 0.25f) / context.getScale();
		
		final int FEATHER_DURATION = 80;
		
		final int dt = (int)context.randomBetween(1500, 3000);
		
		// A star that would run past the end of the video is dropped rather than cut short.
		if(startTime + dt > duration) {
			return;
		}
		// A 2000 ms star gives 25 feathers, each moving x by -2.4/25 = -0.096.
		final int numFeathers = dt / FEATHER_DURATION;
		
		final float startX = 1.2f;
		final float endX = -1.2f;
		
		final float dx = (endX - startX)/numFeathers;
		final float dy = (endY - startY)/numFeathers;
		
		float x = startX;
		
		int j=0;
		int t = startTime;
		final float scale = context.randomBetween(0.3f, 0.5f);
		
		// Each feather is a short clip, alternating between the star bitmaps along the path
		for (int i = 0; i < numFeathers; ++i) {
			VideoClip vc = tb.addTextureLayer(bitmaps[j++], t, FEATHER_DURATION);
			vc.setPositionRange(x, startY, x+dx, startY+dy);
			vc.setScaleX(scale);
			// j wraps after each use, so the bitmaps alternate 0, 1, 0, 1 along the trail.
			j%=bitmaps.length;
			x += dx;
			// startY doubles as the running y position, so each feather begins where the previous
			// one ended.
			startY += dy;
			t += FEATHER_DURATION;
		}
	}
}
