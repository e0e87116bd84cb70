/*
 * Builds a title in which the text's pixels, run through a random scatter simulation and shown one
 * precomputed step per tile, are followed by a fade-in of the crisply rendered text. It also draws
 * a still of the text over 100 random dots. addClip adds a texture layer fed by a lazily rendered
 * mask provider, and a shape layer whose tiles come from ScatterAnimator. ScatterAnimator.setup
 * renders the text into a frame-sized bitmap, runs effectDuration steps of random pixel
 * displacement, and stores each step as a frame-wide slice of one wide strip; draw shows a slice
 * by offsetting the strip. measureText, renderText and computeScale size and place the text the
 * same way for the timeline, the still and the simulation.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TileTimeline;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.effects.ArgbEffect;
import com.ixneren.common.android.video.effects.EffectLayers;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

import java.util.Random;

class ScatterTextEffect extends TextEffect {

	public ScatterTextEffect(int iconResId) {
		super("scatter", iconResId);
	}


	@Override
	public void addClip(final Context context,
			TimelineBuilder2 timelineBuilder, int clipStartFrame,
			int clipDuration, final TitleParams title) {
		final float aspectRatio = timelineBuilder.getAspectRatio();

		final int size = 40;
		// A 2000 clip gives main 1500 and fade 200. Clips of 4000 or more hit the 3000 cap; clips
		// of 2500 or more hit the 250 cap.
		final int mainEffectDuration = (int)FloatMath.lesser(clipDuration * 0.75f, 3000);
		final int titleFadeIn = (int)FloatMath.lesser(clipDuration * 0.1f, 250);
		final int titleFadeInStart = clipStartFrame + mainEffectDuration - titleFadeIn;
		final int oldEffectPadding = 6;

		// These metrics are measured once, at 80% of getBitmapSize(), for the aspect ratio and
		// scale. The provider measures again at the width it is asked for, which gives the same
		// ratio up to integer truncation.
		final ScaledText metrics = measureText(context, title, aspectRatio, (int)(getBitmapSize() * 0.8f));
		// The text is rendered on the first createBitmap call and cached until release. On
		// OutOfMemoryError it records the error and returns null, so isLoaded stays false and a
		// later call tries again.
		BitmapProvider maskBitmapProvider = new BitmapProvider() {
			private Bitmap bitmap;

			@Override
			public String getKey() {
				return String.valueOf(hashCode());
			}
			@Override
			public Bitmap createBitmap(Context context, int width, int height) {
				if (bitmap == null) {
					final ScaledText bitmapMetrics = measureText(context, title, aspectRatio, (int)(width * 0.8f));
					try {
						bitmap = renderText(context, title, bitmapMetrics);
					} catch (OutOfMemoryError e) {
						setError(ImageLoadError.OUT_OF_MEMORY);
					}
				}
				return bitmap;
			}

			@Override
			public void release(Context context) {
				bitmap = null;
			}

			@Override
			public float getAspectRatio(Context context) {
				return (float)metrics.width / metrics.height;
			}

			@Override
			public boolean isLoaded() {
				return (bitmap != null);
			}

			@Override
			public Bitmap getBitmap() {
				return bitmap;
			}};

		float scale = computeScale(aspectRatio, metrics);

		// Starts titleFadeIn before the main effect ends and lasts until the end of the clip.
		// Example: at 2000 it runs from 1300 to 2000.
		ProviderObject titleItem = timelineBuilder.addTextureLayer(maskBitmapProvider, titleFadeInStart, clipDuration - mainEffectDuration + titleFadeIn);
		titleItem.setScaleX(scale);
		titleItem.setAlphaRange(0.0f, 1.0f);
		titleItem.markPrepared();
		// The title reaches full alpha exactly when the main effect ends.
		titleItem.addAlphaKeyframe(titleFadeInStart + titleFadeIn, 1.0f);



		ScatterAnimator animator = new ScatterAnimator(title);
		// The shape layer lasts only mainEffectDuration; its tile images come from
		// ScatterAnimator.
		TileTimeline tileTimeline = timelineBuilder.addShapeLayer(EffectLayers.createLayerWithSize(size, animator, 800, 800, aspectRatio), clipStartFrame, mainEffectDuration);

		// The sequence has 58 entries: 0,1,2,1 three times, tiles 0 to 39 once each, then tile 39
		// six more times, passed with mainEffectDuration to setEvenlySpaced.
		int[] tiles = new int[size + 3 * 4 + oldEffectPadding];
		int index = 0;
		for (int i = 0; i < 3; i++) {
			tiles[index++] = 0;
			tiles[index++] = 1;
			tiles[index++] = 2;
			tiles[index++] = 1;
		}
		for (int i = 0; i < size; i++) {
			tiles[index++] = i;
		}
		for (int i = 0; i < oldEffectPadding; i++) {
			tiles[index++] = size - 1;
		}
		tileTimeline.setEvenlySpaced(tiles, mainEffectDuration);
		tileTimeline.setRepeat();
		tileTimeline.setSpeed(1.0f);
		tileTimeline.setAlphaRange(1.0f, 0.0f);
		// The tile layer is keyed at alpha 1 at titleFadeInStart, the same frame the title layer
		// begins.
		tileTimeline.addAlphaKeyframe(titleFadeInStart, 1.0f);
	}


	@Override
	public void drawFrame(Context context, Canvas canvas, TitleParams title) {
		float frameRatio = (float) canvas.getWidth() / canvas.getHeight();
		ScaledText metrics = measureText(context, title, frameRatio, canvas.getWidth());
		Bitmap bitmap = renderText(context, title, metrics);

		float scale = computeScale(frameRatio, metrics);

		Matrix matrix = new Matrix();
		matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);

		float scaleX = scale * canvas.getWidth() / bitmap.getWidth();
		float scaleY = scaleX;

		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(canvas.getWidth() / 2, canvas.getHeight() / 2);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(bitmap, matrix, paint);

		// The dots fall inside the middle half of the canvas in each direction, with a radius of
		// 1% of the smaller side.
		int rectLeft = (int)(canvas.getWidth() * 0.25f);
		int rectRight = (int)(canvas.getWidth() * 0.75f);
		int rectTop = (int) (canvas.getHeight() * 0.25f);
		int rectBottom = (int) (canvas.getHeight() *.75f);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		float circleSize = Math.min(canvas.getWidth(), canvas.getHeight()) * 0.01f;
		paint.setColor(getTextColor(title));
		// The dots come from the title's Random, so their positions depend on that generator's
		// state when drawFrame runs.
		Random random = title.getRandom();
		for (int i = 0; i < 100; i++) {
			int x = (int)Interpolation.remap(0, 1, random.nextFloat(), rectLeft, rectRight);
			int y = (int)Interpolation.remap(0, 1, random.nextFloat(), rectTop, rectBottom);
			canvas.drawCircle(x, y, circleSize, paint);
		}
	}


	/**
	 * This is the same fit as in addClip: measure at 30px, scale to the tighter of 90% of
	 * targetWidth across and 90% of targetWidth / ratio down, then pad width by 8% and height by
	 * 5%.
	 */
	private ScaledText measureText(Context context, TitleParams title, float ratio, int targetWidth) {
		String[] lines = splitLines(title.getTitle());

		Paint p = createPaint(context, title, 30);

		float maxWidth = 0;
		for (String l : lines) {
			maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(l, p));
		}
		float height = 30 * lines.length;

		float ty = targetWidth * 0.9f;
		float scaleX = ty / maxWidth;
		float scaleY = ty / ratio / height;

		float scale = Math.min(scaleX, scaleY);

		ScaledText metrics = new ScaledText();

		metrics.textSize = 30 * scale;
		metrics.width = (int)(maxWidth * scale * 1.08f);
		metrics.height = (int)(height * scale * 1.05f);

		return metrics;
	}

	private Bitmap renderText(Context context, TitleParams title, ScaledText metrics) {
		Paint p = createPaint(context, title, metrics.textSize);

		String[] lines = splitLines(title.getTitle());

		float maxWidth = 0;
		for (String l : lines) {
			maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(l, p));
		}

		Bitmap bitmap = createBitmap(metrics.width, metrics.height);

		Canvas canvas = new Canvas(bitmap);
		// The first baseline sits half of (lines - 1) line heights above the centered baseline,
		// which centers the whole stack of lines.
		float y = TextLayoutUtils.getAlignedY(0, metrics.height, TextLayoutUtils.VerticalAlignment.CENTER, p) - .5f
				* (lines.length - 1) * metrics.textSize;
		for (String l : lines) {
			float x = TextLayoutUtils.getAlignedX(0, metrics.width, TextLayoutUtils.HorizontalAlignment.CENTER, p, l);
			canvas.drawText(l, x, y, p);
			y += metrics.textSize;
		}

		return bitmap;
	}
	
	/**
	 * Returns the text width as a fraction of the frame width: 0.8 for landscape or square frames,
	 * 0.9 for portrait. It shrinks so the text height stays within 80% of the frame height; ratio
	 * 1.6 with square text gives sx 0.8 and sy 0.5, so 0.5.
	 */
	private static float computeScale(float frameRatio, ScaledText metrics) {
		float targetRatio = (frameRatio >= 1) ? 0.8f : 0.9f;
		float sx = targetRatio / metrics.width * metrics.height;
		float sy = 1 / frameRatio * 0.8f;
		if (sy < sx) {
			targetRatio *= (sy / sx);
		}

		return targetRatio;
	}

	private static class ScaledText {
		private int width;
		private int height;
		private float textSize;
	}

	/**
	 * Precomputes every step of the pixel scatter in setup and stores them side by side in
	 * trailBitmap; draw selects a step by frame index.
	 */
	private class ScatterAnimator extends ArgbEffect {

		private TitleParams source;
		private Random random;
		private Bitmap trailBitmap;
		private int frameWidth;
		ScatterAnimator(TitleParams title) {
			this.source = title;
		}

		@Override
		public void setup(Context context, int effectDuration, int width, int height) {	
			this.frameWidth = width;
			
			float aspectRatio = (float) width / height;
			
			// The text is fitted to the full frame width and ratio, then placed like drawFrame's
			// still, so the first step matches the static text.
			ScaledText metrics = measureText(context, source, width / (float)height, width);
			Bitmap bitmap = renderText(context, source, metrics);

			
			Bitmap targetBitmap = TextEffect.createBitmap(width, height);

			Matrix matrix = new Matrix();
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			
			matrix.postTranslate(-bitmap.getWidth() * .5f, -bitmap.getHeight() * .5f);
			// This scale makes the drawn width computeScale's fraction of width.
			float scale = computeScale(aspectRatio, metrics) / bitmap.getWidth() * width;
			matrix.postScale(scale, scale);
			matrix.postTranslate(width * .5f, height * .5f);
			new Canvas(targetBitmap).drawBitmap(bitmap, matrix, paint);

			final int bitmapSize = width * height;
			final int[] originalPixels = new int[bitmapSize];
			// originalPixels holds the current step's state and is replaced after every pass.
			targetBitmap.getPixels(originalPixels, 0, width, 0, 0, width, height);

			Bitmap tempBitmap = TextEffect.createBitmap(width, height);
			
			// stays empty, used to clear the working pixels for each frame
			int[] newPixels = new int[bitmapSize];

			// A new unseeded Random per setup means the scatter pattern differs each time.
			random = new Random();
			// The strip is 40 frames wide, one slice per precomputed step.
			trailBitmap = TextEffect.createBitmap(width * 40, height);

			Canvas trailCanvas = new Canvas(trailBitmap);
			
			int[] workingPixels = new int[bitmapSize];
			for (int i = 0; i < effectDuration; i++) {

				System.arraycopy(newPixels, 0, workingPixels, 0, originalPixels.length);

				int index = 0;
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						int color = originalPixels[index];
						
						// On step 0 only, alpha below 100 is dropped and every remaining pixel is
						// made fully opaque. Later steps then never see partial alpha, and the
						// nonzero test means "particle present".
						if (i == 0 && color != 0) {
							int alpha = Color.alpha(color);
							if (alpha < 100) {
								color = 0;
							} else {
								color = color | 0xff000000;
							}
						}
						
						if (color != 0) {

							int dx = 0;
							int dy = 0;
							// Step 0 never moves pixels, so its slice is the thresholded text.
							// Later steps jitter by up to maxDelta, which grows from 0.6 at step 0
							// toward 4.0 at step 40; step 20 allows ±2.3.
							if (i > 0) {
								float maxDelta = Interpolation.remap(0, 40, i, 0.6f, 4.0f);
								dx = FloatMath.round(Interpolation.remap(0,1,random.nextFloat(), -maxDelta, maxDelta));
								dy = FloatMath.round(Interpolation.remap(0,1,random.nextFloat(), -maxDelta, maxDelta));
							}

							int newX = Interpolation.clamp(x + dx, 0, width - 1);
							int newY = Interpolation.clamp(y + dy, 0, height - 1);

							if (newX != x || newY != y) {
								int newIndex = newY * width + newX;

								// A pixel moves only into a cell that is still empty in this pass.
								// Otherwise it stays at its own index and replaces anything moved
								// there earlier in the pass.
								if (workingPixels[newIndex] == 0) {
									workingPixels[newIndex] = color;
								} else {
									workingPixels[index] = color;
								}
							} else {
								workingPixels[index] = color;
							}
						}

						index++;
					}
				}

				System.arraycopy(workingPixels, 0, originalPixels, 0, originalPixels.length);
				tempBitmap.setPixels(originalPixels, 0, width, 0, 0, width, height);
				// Step i goes into slot 39 - i counting from the left. With effectDuration 40,
				// slot 0 holds the most scattered step and slot 39 the intact text, so the tile
				// sequence ending on 39 finishes on the text.
				int x = trailBitmap.getWidth() - (i + 1) * width;
				trailCanvas.drawBitmap(tempBitmap, x, 0, null);
			}

		}

		@Override
		public void release() {
			trailBitmap = null;
		}

		@Override
		public void draw(Context context, Canvas canvas, int frame, int size) {
			// Frame f shows slot f of the strip by shifting the strip left by f frame widths.
			int x = frame * frameWidth;
			canvas.drawBitmap(trailBitmap, -x, 0, null);
		}

	}
}
