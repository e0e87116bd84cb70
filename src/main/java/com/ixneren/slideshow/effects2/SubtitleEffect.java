/*
 * Renders the title as a caption: the text goes into a bitmap only as tall as its lines, which is
 * added twice. The first copy is a darkened one set slightly lower as a drop shadow; the second is
 * the coloured text. computeLayout picks the font size and bitmap height, and renderText draws
 * centred lines into it. addClip wires both copies to one lazily rendering provider, and drawFrame
 * renders the caption for a still frame near the bottom of the canvas.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;

class SubtitleEffect extends TextEffect{
	/**
	 * Holds the pixel width, pixel height and font size that computeLayout computes together; the
	 * height covers only the stacked lines.
	 */
	static class TextLayout {
		private int width, height;
		private float textSize;
	}

	// Zeroes the colour channels and keeps 80% of the alpha, used for the shadow layer
	private static final ColorMatrix alphaMatrix = new ColorMatrix(new float[] {
        0, 0, 0, 0, 0,
        0, 0, 0, 0, 0,
        0, 0, 0, 0, 0,
        0, 0, 0, 0.8f, 0});


	public SubtitleEffect(int iconResId) {
		super("subtitle", iconResId);
	}

	@Override
	public void addClip(final Context context, TimelineBuilder2 builder,
			int startFrame, int duration, final TitleParams params) {

		final float aspectRatio = builder.getAspectRatio();


		// This layout, at 90% of the default bitmap size, only supplies the ratio reported by the
		// provider. The actual bitmap is laid out again at 90% of the requested width, so it keeps
		// roughly the same ratio.
		final TextLayout layout = computeLayout(context, params, aspectRatio, (int)(getBitmapSize()*0.9f));
		BitmapProvider provider = new BitmapProvider() {
			private Bitmap bitmap;

			@Override
			public float getAspectRatio(Context context) {
				return layout.width / (float) layout.height;
			}

			@Override
			public Bitmap createBitmap(Context context, int w, int h) {
				if (bitmap==null) {
					TextLayout bitmapLayout = computeLayout(context, params, aspectRatio, (int)(w*0.9f));
					try {
						bitmap = renderText(context, params, bitmapLayout);
					} catch (OutOfMemoryError e) {
						setError(ImageLoadError.OUT_OF_MEMORY);
					}
				}				
				return bitmap;
			}

			@Override
			public Bitmap getBitmap() {
				return bitmap;
			}

			@Override
			public boolean isLoaded() {
				return bitmap!=null;
			}

			@Override
			public void release(Context context) {
				bitmap = null;
			}

			@Override
			public String getKey() {
				return String.valueOf(hashCode());
			}
		};



		float width = 0.9f;

		// A small extra margin of 0.1/aspectRatio is added on top of the computed offset.
		float y = TimelineFactory.computeOffset(width, 1, layout.width / (float) layout.height, aspectRatio) + 0.1f / aspectRatio;

		// The shadow copy is placed 0.008 units below the text and is added first.
		float shadowOffset = 0.008f;

		ProviderObject shadowClip = builder.addTextureLayer(provider, startFrame, duration);
		shadowClip.setScaleX(width);
		shadowClip.setPosition(0, y - shadowOffset);
		shadowClip.setColorMatrix(alphaMatrix);

		ProviderObject clip = builder.addTextureLayer(provider, startFrame, duration);
		clip.setScaleX(width);
		clip.setPosition(0, y);
	}

	@Override
	public void drawFrame(Context context, Canvas canvas, TitleParams params) {
		int bitmapSize = canvas.getWidth();
		float ar = bitmapSize / (float)canvas.getHeight();
		TextLayout layout = computeLayout(context, params, ar, bitmapSize);
		Bitmap bitmap = renderText(context, params, layout);

		Matrix matrix = new Matrix();
		matrix.postTranslate(-bitmap.getWidth()/2, -bitmap.getHeight()/2);

		// The bitmap is as wide as the canvas, so this scales it to 90% of the canvas width.
		float scale = bitmap.getWidth() * 0.9f / canvas.getWidth();
		matrix.postScale(scale, scale);

		float drawHeight = bitmap.getHeight() * scale;
		// The vertical centre is set so that the caption's bottom edge sits 5% of the canvas
		// height above the canvas bottom.
		float y = canvas.getHeight() - drawHeight/2 - canvas.getHeight() * 0.05f;
		matrix.postTranslate(canvas.getWidth()/2, y);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, matrix, paint);
	}


	private TextLayout computeLayout(Context context, TitleParams params, float ar, int bitmapSize) {
		String[] lines = splitLines(params.getTitle());
		int width = bitmapSize;
		int height = (int)(bitmapSize/ar);

		// The starting size is 7% of the larger side; the fit factors only ever shrink it. For
		// example, at 1000 × 562 the size starts at 70. A 1200 px widest line against a 960 px
		// limit gives a factor of 0.8, so the size becomes 56 and the height for 2 lines is 112.
		float textSize = Math.max(width, height) * 0.07f;

		Paint textPaint = createPaint(context, params, textSize);

		float textWidth = 0;
		for(int i = 0; i < lines.length; i++) {
			textWidth = Math.max(textWidth, TextLayoutUtils.measureTextWidth(lines[i], textPaint));
		}

		float textHeight = lines.length * textSize;

		float maxTextWidth = width * 0.96f;
		float maxTextHeight = height * 0.7f;

		float fitFactorX = textWidth <= maxTextWidth ? 1 : maxTextWidth / textWidth;
		float fitFactorY = textHeight <= maxTextHeight ? 1 : maxTextHeight / textHeight;
		float fitFactor = Math.min(fitFactorX, fitFactorY);

		TextLayout layout = new TextLayout();
		layout.textSize = textSize * fitFactor;
		layout.width = bitmapSize;
		layout.height = (int)(textHeight*fitFactor);

		return layout;
	}

	private Bitmap renderText(Context context, TitleParams params, TextLayout layout) {
		Paint paint = createPaint(context, params, layout.textSize);

		String[] lines = splitLines(params.getTitle());

		float textWidth = 0;
		for(int i = 0; i < lines.length; i++) {
			textWidth = Math.max(textWidth, TextLayoutUtils.measureTextWidth(lines[i], paint));
		}

		Bitmap bitmap = createBitmap(layout.width, layout.height);

		Canvas canvas = new Canvas(bitmap);
		
		// y is the baseline for one centred line; moving it up by half of (n − 1) line heights
		// centres the whole block in the bitmap.
		float y = TextLayoutUtils.getAlignedY(0, layout.height, TextLayoutUtils.VerticalAlignment.CENTER, paint);
		y -= (lines.length-1) * layout.textSize * 0.5f;
		
		for(String line : lines) {
			float x = TextLayoutUtils.getAlignedX(0, layout.width, TextLayoutUtils.HorizontalAlignment.CENTER, paint, line);
			canvas.drawText(line, x, y, paint);
			y += layout.textSize;
		}

		return bitmap;
	}

}
