/*
 * Fills the whole timeline with one flat color layer, taken from the slideshow's custom background
 * color and inserted at layer index 0.
 */
package com.ixneren.slideshow.effects;

import android.graphics.Bitmap;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;

public class ColorBackgroundScene extends Overlay {

	@Override
	public void apply(TimelineBuilder2 tb, RenderContext context) {
		
		int duration = tb.getDuration();
		int argb = context.getSlideshow().getCustomBackgroundColor();
		
		// The bitmap holds a single uniform color, so its small 32x32 size does not change what it
		// shows.
		Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(argb);
		
		VideoClip vc = tb.insertBitmapLayer(0, bitmap, 0, duration);
		// The width factor is never below 1; for a scale of 0.5 it becomes 2.
		vc.setScaleX(Math.max(1f, 1f/context.getScale()));
	}
}
