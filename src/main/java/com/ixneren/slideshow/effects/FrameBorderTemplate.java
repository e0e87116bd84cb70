/*
 * Draws a rectangular outline in the slideshow's custom background colour into a bitmap and lays
 * it over the whole timeline. Builder scale 0.98 is applied before the frame layer is added.
 */
package com.ixneren.slideshow.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixneren.common.android.video.StaticBitmapSource;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;

public class FrameBorderTemplate extends Overlay {

	@Override
	public void apply(TimelineBuilder2 builder, RenderContext params) {

		builder.applyScale(0.98f);

		int w = 320;

		float scale = params.getScale();
		
		// The bitmap keeps the output's proportions through scale; scale 0.5 gives 320×640.
		int h = (int) (((float)w)/scale);

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(params.getSlideshow().getCustomBackgroundColor());
		p.setStyle(Paint.Style.STROKE);
		// The stroke is 6% of the shorter side, 19.2 px for 320×640. An Android stroke is centred
		// on the rectangle's edge, so only its inner half lands inside the bitmap.
		p.setStrokeWidth(0.06f*Math.min(bitmap.getWidth(), bitmap.getHeight()));
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), p);

		
		ProviderObject frame = builder.addTextureLayer(new StaticBitmapSource(bitmap), 0, builder.getDuration());
		frame.setPosition(0, 0);
		frame.setScaleX(1);
	}

}
