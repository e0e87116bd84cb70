/*
 * Renders the whole title as one centred bitmap that zooms in with an overshoot, holds, then
 * leaves while fading. measureText picks a text size and bitmap size so the lines fit a box with
 * the screen's proportions, and renderText draws them centred into it. computeScale decides how
 * much of the screen width the bitmap covers. addClip puts these into a lazily rendered texture
 * layer; drawFrame draws a still with a larger, fainter copy behind it.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;

class ZoomEffect extends TextEffect {
	/**
	 * Tension 1.5 makes the entrance pass its final scale before settling on it.
	 */
	private static final Interpolator overshoot = new OvershootInterpolator(1.5f); 

	public ZoomEffect(int iconResId) {
		super("zoom", iconResId);
	}

	@Override
	public void addClip(final Context context, TimelineBuilder2 timeline, int frameNum, int duration, final TitleParams titleParams) {
		final float aspectRatio = timeline.getAspectRatio();
		// These metrics feed getAspectRatio and computeScale; createBitmap measures again at the
		// width it is asked for.
		final TextMetrics textMetrics = measureText(context, titleParams, aspectRatio, (int) (0.8f*getBitmapSize()));

		BitmapProvider bitmaps = new BitmapProvider() {
			private Bitmap bitmap;

			@Override
			public Bitmap getBitmap() {
				return bitmap;
			}

			@Override
			public boolean isLoaded() {
				return bitmap != null;
			}

			@Override
			public void release(Context context) {
				bitmap = null;
			}

			@Override
			public float getAspectRatio(Context context) {
				// Width and height grow together with the scale, so this matches the rendered
				// bitmap up to integer truncation.
				return textMetrics.width/(float)textMetrics.height;
			}

			@Override
			public Bitmap createBitmap(Context context, int desiredWidth, int desiredHeight) {
				// An OutOfMemoryError records OUT_OF_MEMORY and returns null.
				if (bitmap == null) {
					TextMetrics scaledTextMetrics = measureText(context, titleParams, aspectRatio, (int) (0.8f*desiredWidth));
					try {
						bitmap = renderText(context, titleParams, scaledTextMetrics);
					} catch (OutOfMemoryError e) {
						setError(ImageLoadError.OUT_OF_MEMORY);
					}
				}
				return bitmap;
			}

			@Override
			public String getKey() {
				// Keyed by this instance's hash code; each addClip builds a new provider.
				return String.valueOf(hashCode());
			}

		};


		float finalScale = computeScale(aspectRatio, textMetrics);
				
		// For duration 6000: total 4000, enter 600, exit 300, so the hold runs from frameNum + 600
		// to frameNum + 3700; for duration 1000 the phases shrink to 350 and 150.
		int totalDuration = Math.min(duration, 4000);
				
		int enterDuration = Math.min(600, (int)(totalDuration*0.35f));
		int exitDuration = Math.min(300, (int)(totalDuration*0.15f));
		
		int enterEnd = frameNum+enterDuration;
		int exitStart = frameNum+totalDuration-exitDuration;
		
		ProviderObject s = timeline.addTextureLayer(bitmaps, frameNum, totalDuration);
		// The keyframes at enterEnd and exitStart fix the hold at finalScale and alpha 1; the
		// range calls give the values outside them, and only the entrance uses the overshoot
		// curve.
		s.setScaleXRange(0, 4*finalScale);
		s.addScaleXKeyframe(enterEnd, finalScale, overshoot);
		s.addScaleXKeyframe(exitStart, finalScale);

		s.setAlphaRange(0.5f, 0);
		s.addAlphaKeyframe(enterEnd, 1);
		s.addAlphaKeyframe(exitStart, 1);

	}

	@Override
	public void drawFrame(Context context, Canvas canvas, TitleParams title) {
		// Here the canvas width/height stands in for the timeline's aspect ratio.
		float aspectRatio = canvas.getWidth()/(float)canvas.getHeight();
		TextMetrics textMetrics = measureText(context, title, aspectRatio, canvas.getWidth());
		Bitmap bitmap = renderText(context, title, textMetrics);
		float finalScale = computeScale(aspectRatio, textMetrics);
		
		Matrix m = new Matrix();
		m.postTranslate(-bitmap.getWidth()/2, -bitmap.getHeight()/2);
		// The bitmap spans finalScale of the canvas width, centred; the second pass draws it 1.2
		// times larger and fainter.
		float scale = finalScale*canvas.getWidth()/bitmap.getWidth();
		m.postScale(scale, scale);
		m.postTranslate(canvas.getWidth()/2, canvas.getHeight()/2);
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		p.setAlpha(200);
		canvas.drawBitmap(bitmap, m, p);
		
		m.reset();
		m.postTranslate(-bitmap.getWidth()/2, -bitmap.getHeight()/2);
		scale = 1.2f*scale;
		m.postScale(scale, scale);
		m.postTranslate(canvas.getWidth()/2, canvas.getHeight()/2);
		
		p.setAlpha(120);
		canvas.drawBitmap(bitmap, m, p);
		
		
	}
	
	/**
	 * Measures at size 30, where each line counts 30 of height with no extra leading, then scales
	 * by the tighter fit. A bounding width of 1000 on 16:9 gives a 900 by 506.25 box; a widest
	 * line of 300 over two lines gives fits of 3 and about 8.4, so size 90, width 972 and height
	 * 189 after the 8% and 5% margins.
	 */
	private TextMetrics measureText(Context context, TitleParams title, float aspectRatio, int boundingWidth) {
		String[] strings = splitLines(title.getTitle());
		
		float baseTextSize = 30f;
		
		Paint p = createPaint(context, title, baseTextSize);
		
		float maxStringWidth = 0;
		float totalTextHeight = 0;
		for (String s : strings) {
			float textWidth = TextLayoutUtils.measureTextWidth(s, p);
			maxStringWidth = Math.max(maxStringWidth, textWidth);
			totalTextHeight += baseTextSize;
		}
		
		float preferredWidth = boundingWidth*0.9f;
		float preferredHeight = preferredWidth/aspectRatio;
		
		// The scale is the smaller of two fits: 90% of the bounding width, and that width divided
		// by aspectRatio as the height limit.
		float s1 = preferredWidth/maxStringWidth;
		float s2 = preferredHeight/totalTextHeight;
		
		float scale = Math.min(s1, s2);
		
		TextMetrics tm = new TextMetrics();
		tm.textSize = baseTextSize*scale;
		tm.width = (int)(maxStringWidth*scale*1.08f);
		tm.height = (int)(totalTextHeight*scale*1.05f);
		
		return tm;
	}

	private Bitmap renderText(Context context, TitleParams title, TextMetrics textMetrics) {
		Paint p = createPaint(context, title, textMetrics.textSize);
		String[] strings = splitLines(title.getTitle());
		
		float maxStringWidth = 0;
		for (String s : strings) {
			float textWidth = TextLayoutUtils.measureTextWidth(s, p);
			maxStringWidth = Math.max(maxStringWidth, textWidth);
		}
		
		Bitmap bitmap = createBitmap(textMetrics.width, textMetrics.height);
		Canvas canvas = new Canvas(bitmap);
		
		float centerY = TextLayoutUtils.getAlignedY(0, textMetrics.height, TextLayoutUtils.VerticalAlignment.CENTER, p);
		// The first baseline starts half a block above the centre, so lines one text size apart
		// stay vertically centred.
		float y = centerY-(strings.length-1)*0.5f*textMetrics.textSize;
		for (String s : strings) {
			float x = TextLayoutUtils.getAlignedX(0, textMetrics.width, TextLayoutUtils.HorizontalAlignment.CENTER, p, s);
			
			canvas.drawText(s, x, y, p);
			y+=textMetrics.textSize;
		}
		
		return bitmap;
	}
	
	/**
	 * Returns the bitmap's width as a fraction of the screen width: 0.6 on landscape or square
	 * screens, 0.8 on portrait. Heights are compared in screen widths against 80% of
	 * 1/aspectRatio; on 16:9, a 400 by 600 bitmap at 0.6 is 0.9 tall against 0.45, so 0.3 comes
	 * back.
	 */
	private static float computeScale(float aspectRatio, TextMetrics textMetrics) {
		float baseScale;
		if (aspectRatio >= 1) {
			baseScale = 0.6f;
		} else {
			baseScale = 0.8f;
		}
		
		float textHeight = baseScale/textMetrics.width*textMetrics.height;
		float screenHeight = 1/aspectRatio*0.8f;
		
		if (screenHeight<textHeight) {
			// scale text down so it fits
			return baseScale*(screenHeight/textHeight);
		}
		return baseScale;
	}
	
	/**
	 * Text size and the bitmap width and height, all in pixels.
	 */
	private static class TextMetrics {
		private float textSize;
		private int width;
		private int height;
	}
}
