/*
 * Shows the title as a single card: the lines are drawn over a background image resource in a
 * horizontally narrowed typeface with a white glow. addClip wraps renderTitleBitmap in a lazily
 * rendering BitmapProvider and places it as one texture layer whose alpha starts at 0 and is keyed
 * to full opacity. drawFrame renders the same card for a still frame at half opacity. The default
 * font is serif regular instead of the base effect's bold default.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.resources.ResourceIds;

class SilentMovieEffect extends TextEffect {
	public SilentMovieEffect(int iconResId) {
		super("silent_movie", iconResId);
	}
	
	@Override
	public void addClip(Context context, TimelineBuilder2 builder,
			int startFrame, int duration, final TitleParams params) {

		final float aspectRatio = builder.getAspectRatio();

		// Renders the card once and caches it until release. Only the requested width w is used,
		// because the height follows aspectRatio.
		BitmapProvider provider = new BitmapProvider() {
			private Bitmap bitmap;

			@Override
			public float getAspectRatio(Context context) {
				// Reports the builder's aspect ratio. The same value is passed as the ratio to
				// renderTitleBitmap.
				return aspectRatio;
			}

			@Override
			public Bitmap createBitmap(Context context, int w, int h) {
				if (bitmap==null) {
					try {
						bitmap = renderTitleBitmap(context, params, aspectRatio, w);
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

		// The card lasts half the slot, at most 5000, and its fade is 10% of that, capped at 500.
		// For example, a duration of 8000 gives a 4000-frame card with a 400-frame fade.
		int duration1 = Math.min(duration/2, 5000);
		int fadeInDuration = Math.min(500, (int)(duration1*0.1f));
		ProviderObject clip = builder.addTextureLayer(provider, startFrame, duration1);
		clip.setScaleX(1);
		clip.setAlpha(0);

		clip.addAlphaKeyframe(startFrame+fadeInDuration, 1);
		clip.addAlphaKeyframe(startFrame+duration1-fadeInDuration, 1);
	}

	@Override
	public void drawFrame(Context context, Canvas canvas, TitleParams params) {
		// The bitmap is rendered at the canvas's own width and ratio, so it matches the canvas
		// size.
		int bitmapSize = canvas.getWidth();
		float ar = bitmapSize / (float)canvas.getHeight();

		Bitmap bitmap = renderTitleBitmap(context, params, ar, bitmapSize);

		Matrix matrix = new Matrix();
		// Moves the bitmap's centre to the origin, then to the centre of the canvas.
		matrix.postTranslate(-bitmap.getWidth()/2, -bitmap.getHeight()/2);

		float scale = bitmap.getWidth() / canvas.getWidth();
		matrix.postScale(scale, scale);
		matrix.postTranslate(canvas.getWidth()/2, canvas.getHeight()/2);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		paint.setAlpha(128);
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	private Bitmap renderTitleBitmap(Context context, TitleParams params, float ar, int bitmapSize) {
		// Text is first measured at 30 px with a 0.66 horizontal scale, then sized from that
		// measurement.
		float fontSize = 30;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(fontSize);
		paint.setTypeface(resolveTypeface(context, params.getTitle()));
		final float fontScaleX = 0.66f;
		paint.setTextScaleX(fontScaleX);

		String[] lines = splitLines(params.getTitle());

		float textWidth = 0;
		for(int i = 0; i < lines.length; i++) {
			textWidth = Math.max(textWidth, TextLayoutUtils.measureTextWidth(lines[i], paint));
		}

		int w = bitmapSize;
		int h = (int)(bitmapSize/ar);

		float fitToSize = 0.6f;
		float maxTextHeight = fitToSize * h;
		float maxTextWidth = w*0.7f;

		// The font is scaled so that the widest line fills 70% of the width. If the stacked lines
		// at that size exceed 60% of the height, the font shrinks to fit. For example, at 1000 ×
		// 561 with a 150 px widest line and 3 lines: the size becomes 140, the stack is 420 >
		// 336.6, so the final size is about 112.
		float fitFactor = maxTextWidth/textWidth;
		float fontSize2 = fontSize * fitFactor;
		float textHeight2 = lines.length * fontSize2;

		if (textHeight2>maxTextHeight) {
			fontSize2*=maxTextHeight/textHeight2;
		}

		fontSize = fontSize2;

		paint.setTextSize(fontSize);
		// A white shadow with a radius equal to the font size and no offset surrounds the text
		// with a glow.
		paint.setShadowLayer(fontSize * 1, 0, 0, Color.WHITE);

		textWidth = 0;
		for(int i = 0; i < lines.length; i++) {
			textWidth = Math.max(textWidth, TextLayoutUtils.measureTextWidth(lines[i], paint));
		}

		Bitmap bitmap = createBitmap(w, h);

		Canvas canvas = new Canvas(bitmap);

		// A null source rectangle stretches the whole background image over the full card.
		Bitmap b = BitmapFactory.decodeResource(context.getResources(), ResourceIds.Drawable2.silent_movie_title_background);
		Rect dest = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
		canvas.drawBitmap(b,  null, dest, null);

		paint.setColor(getTextColor(params));

		// y is the baseline for a single centred line; moving it up by half of (n − 1) line
		// heights centres the whole block, with each line one font size below the previous one.
		float y = TextLayoutUtils.getAlignedY(0, h, TextLayoutUtils.VerticalAlignment.CENTER, paint);

		y -= (lines.length-1) * fontSize * 0.5f;

		float lineHeight = fontSize;

		for(String line : lines) {
			float x = TextLayoutUtils.getAlignedX(0, w, TextLayoutUtils.HorizontalAlignment.CENTER, paint, line);
			canvas.drawText(line, x, y, paint);
			y += lineHeight;
		}

		return bitmap;
	}


	@Override
	public String getDefaultFontName() {
		return FontManager.getInstance().getSerifFontName();
	}
	
	@Override
	public FontModifier getDefaultFontModifier() {
		return FontModifier.REGULAR;
	}

}
