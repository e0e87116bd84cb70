/*
 * Builds a title in which a solid bar in the text color widens from nothing, slides across the
 * text position and back, then shrinks away, and it also draws a still preview of the same look.
 * addClip stacks these layers on the timeline: the bar, two scissor layers whose Y scale grows and
 * then shrinks in step with the bar's moves, a texture layer with the rendered text, and a color
 * layer. drawFrame draws the still straight onto a canvas. Both paths share three helpers:
 * measureText fits the text block to a width and frame ratio, renderText draws the centered lines
 * into a bitmap of those measured pixels, and computeScale picks the text width as a fraction of
 * the frame width.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ScissorClip;
import com.ixneren.common.android.video.TimelineBuilder2;

class RevealTextEffect extends TextEffect {
	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	public RevealTextEffect(int iconResId) {
		super("reveal", iconResId);
	}

	@Override
	public void addClip(final Context context, TimelineBuilder2 timelineBuilder, int clipStartFrame, int clipDuration, final TitleParams title) {
		final float aspectRatio = timelineBuilder.getAspectRatio();

		// These metrics are measured once, at 80% of getBitmapSize(), only to size and place the
		// layers. The provider measures again at the width it is asked for. Both scale factors in
		// measureText grow linearly with the target width, so the two aspect ratios match up to
		// integer truncation.
		final TextMetrics metrics = measureText(context, title, aspectRatio, (int)(getBitmapSize() * 0.8f));
		// The text is rendered lazily on the first createBitmap call and kept until release. On
		// OutOfMemoryError the provider records the error and returns null, so isLoaded stays
		// false and a later call tries again.
		BitmapProvider maskBitmapProvider = new BitmapProvider() {
			private Bitmap bitmap;

			@Override
			public String getKey() {
				return String.valueOf(hashCode());
			}
			@Override
			public Bitmap createBitmap(Context context, int width, int height) {
				if (bitmap == null) {
					try {
						final TextMetrics bitmapMetrics = measureText(context, title, aspectRatio, (int)(width * 0.8f));
						bitmap = renderText(context, title, aspectRatio, bitmapMetrics);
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
				// This uses the outer measurement, not the cached bitmap, so the ratio is
				// available before any bitmap exists.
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
		// textHeight is the text block's height in the same width-relative units as scale. For
		// example, scale 0.6 with metrics 500 by 100 gives 0.12.
		float textHeight = scale / metrics.width * metrics.height;

		int duration = clipDuration;

		// the clip is visible for at most 4000
		duration = Math.min(duration, 4000);

		// Each phase takes a share of the capped duration, with its own ceiling. At 2000 this
		// gives fade-in 360, each slide 400 and fade-out 300; at 4000 the ceilings 500, 600, 600
		// and 300 apply.
		int fadeInDuration = Math.min(500, (int)(duration * 0.18f));
		int slideInDuration = Math.min(600, (int)(duration * 0.2f));
		int slideOutDuration = Math.min(600, (int)(duration * 0.2f));
		int fadeOutDuration = Math.min(300, (int)(duration * 0.15f));


		// An 8x8 bitmap filled with the text color, stretched by the layer's X scale, becomes the
		// solid bar; only its color matters.
		Bitmap tinyBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
		tinyBitmap.eraseColor(getTextColor(title));

		ProviderObject colorItem = timelineBuilder.addBitmapLayer(tinyBitmap, clipStartFrame, duration);
		colorItem.setScaleX(scale);
		float edgeSize = 0.025f * scale;
		colorItem.setEdge(edgeSize);
		colorItem.setPosition(0.0f, textHeight);

		//grow in, shrink out
		colorItem.addScaleXKeyframe(clipStartFrame, 0);
		colorItem.addScaleXKeyframe(clipStartFrame + fadeInDuration, scale, decelerateInterpolator);
		colorItem.addScaleXKeyframe(clipStartFrame + duration - fadeOutDuration, scale);
		colorItem.addScaleXKeyframe(clipStartFrame + duration, 0, decelerateInterpolator);

		// The edge is four times its resting size while the bar is narrow and settles to edgeSize
		// once the bar reaches full width.
		colorItem.addEdgeKeyframe(clipStartFrame, 4 * edgeSize);
		colorItem.addEdgeKeyframe(clipStartFrame + fadeInDuration, edgeSize);
		colorItem.addEdgeKeyframe(clipStartFrame + duration - fadeOutDuration, edgeSize);
		colorItem.addEdgeKeyframe(clipStartFrame + duration, 4 * edgeSize);

		// The bar holds at +textHeight while it widens, moves to -textHeight during slide-in,
		// holds there, and returns to +textHeight just before it shrinks. The slide-out keyframe
		// times equal layer2's start and end.
		colorItem.addPositionKeyframe(clipStartFrame, 0, textHeight);
		colorItem.addPositionKeyframe(clipStartFrame + fadeInDuration, 0, textHeight);
		colorItem.addPositionKeyframe(clipStartFrame + fadeInDuration + slideInDuration, 0, -textHeight, decelerateInterpolator);

		colorItem.addPositionKeyframe(clipStartFrame + duration - slideOutDuration - fadeOutDuration, 0, -textHeight);
		colorItem.addPositionKeyframe(clipStartFrame + duration - fadeOutDuration, 0, textHeight, decelerateInterpolator);

		colorItem.addPositionKeyframe(clipStartFrame + duration, 0, textHeight);

		// reveal from bottom to middle
		ScissorClip layer1 = timelineBuilder.addFrameLayer(clipStartFrame + fadeInDuration, slideInDuration);
		layer1.setScaleX(1.0f);
		layer1.addScaleYKeyframe(clipStartFrame + fadeInDuration, 0.0f);
		// Example: textHeight 0.2 and getAspectRatio() 1.6 give 0.64. layer2 starts from this same
		// value, so the slide-out begins where the slide-in ended.
		float bigScaleY = 2.0f * textHeight * aspectRatio;
		layer1.addScaleYKeyframe(clipStartFrame + fadeInDuration + slideInDuration, bigScaleY,
				decelerateInterpolator);
		layer1.setPosition(0.0f, textHeight);

		// and back down from middle to bottom
		int slideOutStartTime = clipStartFrame + duration - fadeOutDuration - slideOutDuration;
		// layer2 mirrors layer1 over the slide-out window, shrinking from bigScaleY back to 0 as
		// the bar returns.
		ScissorClip layer2 = timelineBuilder.addFrameLayer(slideOutStartTime, slideOutDuration);
		layer2.setScaleX(1.0f);
		layer2.addScaleYKeyframe(slideOutStartTime, bigScaleY);
		layer2.addScaleYKeyframe(clipStartFrame + duration - fadeOutDuration, 0.0f, decelerateInterpolator);
		layer2.setPosition(0.0f, textHeight);

		// Text is present only between the end of the bar's widening and the start of its
		// shrinking; for a 4000 clip that is 500 to 3700 after clipStartFrame.
		ProviderObject textItem = timelineBuilder.addTextureLayer(maskBitmapProvider, clipStartFrame + fadeInDuration, duration - fadeInDuration - fadeOutDuration);
		textItem.setScaleX(scale);
		textItem.markPrepared();

		// The color layer spans the whole capped duration, from clipStartFrame.
		timelineBuilder.addColorLayer(clipStartFrame, duration);
	}

	/**
	 * Still image: the text is centered with a line in the text color along its bottom edge. The
	 * canvas width/height goes where addClip passes getAspectRatio().
	 */
	@Override
	public void drawFrame(Context context, Canvas canvas, TitleParams title) {
		float frameRatio = (float) canvas.getWidth() / canvas.getHeight();
		// The still is measured at the full canvas width, not at 80% of the bitmap size as the
		// timeline text is.
		TextMetrics metrics = measureText(context, title, frameRatio, canvas.getWidth());
		Bitmap bitmap = renderText(context, title, frameRatio, metrics);

		float scale = computeScale(frameRatio, metrics);

		Matrix matrix = new Matrix();
		// Moving the bitmap's center to the origin first makes the scale act about that center
		// before the second translate puts it at the canvas center.
		matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);

		// The uniform scale makes the drawn width equal scale times the canvas width. For example,
		// scale 0.6, a 1000-wide canvas and a 972-wide bitmap give about 0.617.
		float scaleX = scale * canvas.getWidth() / bitmap.getWidth();
		float scaleY = scaleX;

		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(canvas.getWidth() / 2, canvas.getHeight() / 2);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(bitmap, matrix, paint);


		float realWidth = bitmap.getWidth() * scaleX;
		float realHeight = bitmap.getHeight() * scaleY;

		float lineLeft = (canvas.getWidth() - realWidth) / 2;
		float lineRight = lineLeft + realWidth;
		// lineY is the centered bitmap's top plus its scaled height, that is, its bottom edge.
		float lineY = (canvas.getHeight() - realHeight) / 2 + realHeight;

		paint.setColor(getTextColor(title));
		paint.setStrokeWidth(canvas.getHeight() * 0.015f);
		canvas.drawLine(lineLeft, lineY, lineRight, lineY, paint);

	}

	/**
	 * Text is measured at a fixed 30px size, then scaled so the widest line fits 90% of
	 * targetWidth and the line stack fits 90% of targetWidth / ratio, using the tighter of the
	 * two. Width is then padded by 8% and height by 5%. Example: targetWidth 1000, ratio 1.6 and
	 * one 300px line give scales 3 and 18.75, so textSize 90, width 972 and height 94.
	 */
	private TextMetrics measureText(Context context, TitleParams title, float ratio, int targetWidth) {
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

		TextMetrics metrics = new TextMetrics();

		metrics.textSize = 30 * scale;
		metrics.width = (int)(maxWidth * scale * 1.08f);
		metrics.height = (int)(height * scale * 1.05f);

		return metrics;
	}

	private Bitmap renderText(Context context, TitleParams title, float ratio, TextMetrics metrics) {
		Paint p = createPaint(context, title, metrics.textSize);

		String[] lines = splitLines(title.getTitle());


		float maxWidth = 0;
		for (String l : lines) {
			maxWidth = Math.max(maxWidth, TextLayoutUtils.measureTextWidth(l, p));
		}

		Bitmap bitmap = createBitmap(metrics.width, metrics.height);

		Canvas canvas = new Canvas(bitmap);
		// The first baseline is half of (lines - 1) line heights above the centered baseline, so
		// the lines, stepped by textSize, are centered as a block. With three lines it starts one
		// textSize higher.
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
	 * Returns the text width as a fraction of the frame width: 0.6 for landscape or square frames,
	 * 0.8 for portrait. The value shrinks when the resulting text height sx, in width units, would
	 * exceed 80% of the frame height, sy. Example: ratio 1.6 and a square block give sx 0.6 and sy
	 * 0.5, so 0.5.
	 */
	private static float computeScale(float frameRatio, TextMetrics metrics) {
		float targetRatio = (frameRatio >= 1) ? 0.6f : 0.8f;
		float sx = targetRatio / metrics.width * metrics.height;
		float sy = 1 / frameRatio * 0.8f;
		if (sy < sx) {
			targetRatio *= (sy / sx);
		}

		return targetRatio;
	}

	/**
	 * Holds the pixel size of the padded text bitmap and the text size fitted into it, all tied to
	 * the targetWidth given to measureText.
	 */
	private static class TextMetrics {
		private int width;
		private int height;
		private float textSize;
	}

}
