/*
 * Lays a title out as one sprite per character cluster so subclasses can animate letters
 * individually. layoutTitle splits the title into lines and clusters and fits a font size into a
 * 1024-wide rectangle of the target aspect. It then places each non-blank cluster at normalized
 * coordinates from its measured bounds, sharing a GlyphBitmapProvider among clusters with equal
 * keys. addClip feeds the sprites to a timeline and calls animateLetters, while drawFrame uses the
 * same layout to paint a still preview through the prepareLetters and drawOverlay hooks. Clusters
 * flagged by containsArabic are rendered together with flagged neighbors so their shaped forms are
 * kept.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.model.SlideTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply animateLetters and may override getDuration and the preview hooks; addClip and
 * drawFrame are final, so both paths share layoutTitle.
 */
abstract class LetterTitle extends TextEffect {

	public LetterTitle(String name, int iconResId) {
		super(name, iconResId);
	}

	/**
	 * The clip lasts the shorter of the requested time and getDuration. Layout uses a fixed
	 * 1800-pixel width with height from the timeline aspect ratio, and a title with no visible
	 * clusters adds nothing and skips animateLetters.
	 */
	@Override
	public final void addClip(Context context, TimelineBuilder2 timeline, int startTimeMillis, int durationMillis, TitleParams titleParams) {
		final int defaultDuration = getDuration(titleParams.getTitle());
		final int clipDuration = FloatMath.min(durationMillis, defaultDuration);
		final LayoutResult layoutResult = layoutTitle(context, titleParams, 1800, (int) (1800 / timeline.getAspectRatio()), startTimeMillis, clipDuration);

		if (layoutResult.getLetters().size() > 0) {
			for(PositionedLetter pl : layoutResult.getLetters()) {
				timeline.addLayer(pl.sprite);
			}

			animateLetters(context, titleParams, timeline, layoutResult, startTimeMillis, clipDuration);
		}
	}
	
	@Override
	public final void drawFrame(Context context, Canvas canvas, TitleParams titleParams) {
		final int width = canvas.getWidth();
		final int height = canvas.getHeight();
		final float aspectRatio = (float) width / height;

		final LayoutResult layoutResult = layoutTitle(context, titleParams, width, height, 0,0);
		if (layoutResult.getLetters().size() > 0) {
			prepareLetters(context, layoutResult, titleParams, aspectRatio);

			drawClips(context, canvas, layoutResult.getSprites());

			drawOverlay(context, layoutResult, titleParams, canvas);
		}
	}

	/**
	 * Default clip length in milliseconds; subclasses may override it per title.
	 */
	int getDuration(SlideTitle title) {
		return 5000;
	}

	/**
	 * Hook run before the preview sprites are drawn; empty by default.
	 */
	void prepareLetters(Context context, LayoutResult layoutResult, TitleParams titleParams, float aspectRatio) {

	}
	
	/**
	 * Hook run after the sprites are drawn on the preview canvas; empty by default.
	 */
	void drawOverlay(Context context, LayoutResult layoutResult, TitleParams titleParams, Canvas canvas) {

	}

	abstract void animateLetters(Context context, TitleParams titleParams, TimelineBuilder2 timeline, LayoutResult layoutResult, int startTimeMillis, int durationMillis);

	/**
	 * Calculate the title layout
	 *
	 * @return the letter sprites with their initial position and size, and the title lines
	 */
	private LayoutResult layoutTitle(Context context, TitleParams titleParams, int pixelWidth, int pixelHeight, int startTimeMillis, int durationMillis) {
		String[] lines = splitLines(titleParams.getTitle());

		final float titleAspectRatio = (float) pixelWidth / pixelHeight;

		// start with maximum possible to have the lines fit
		final float lineHeight = (float) pixelHeight / lines.length;
		int maxLineChars = 1;
		for (String line : lines) {
			maxLineChars = Math.max(maxLineChars, line.length());
		}
		// A large start size, used to build paint and providers and to measure. For 1800×1012 with
		// two lines of at most 10 chars, this gives max(506, 180) = 506.
		final float initialFontSize = FloatMath.max(lineHeight, pixelWidth / (float) maxLineChars);

		Paint paint = createPaint(context, titleParams, initialFontSize);

		// create the bitmap providers
		Map<String, GlyphBitmapProvider> bitmapProviderMap = new HashMap<>();
		for (String line : lines) {
			String[] clusters = TextLayoutUtils.splitIntoClusters(line);
			for (int i=0;i<clusters.length;i++) {
				if (clusters[i].trim().length() == 0) {
					continue;
				}
				final String key = GlyphBitmapProvider.keyForText(clusters, i, paint);
				if (bitmapProviderMap.get(key) == null) {
					GlyphBitmapProvider provider = new GlyphBitmapProvider(clusters, i, paint);
					bitmapProviderMap.put(key, provider);
				}
			}
		}

		// measure the text
		float maxLineWidth = 0;
		for (String line : lines) {
			float w = TextLayoutUtils.measureTextWidth(line, paint);
			maxLineWidth = Math.max(maxLineWidth, w);
		}

		// adjust font size to width/height
		final int rectWidth = 1024;
		final int rectHeight = (int)(rectWidth / titleAspectRatio);
		int widthLimit = (int)(0.9f * rectWidth);
		int heightLimit = (int)(0.9f * rectHeight);
		// only one of these will have an impact, but we don't know which
		float fontSize = initialFontSize * Math.min(widthLimit / maxLineWidth, heightLimit / (lines.length * initialFontSize));

		Paint scaledPaint = createPaint(context, titleParams, fontSize);

		int defaultBitmapSize = 1024;

		// scaleFactor is twice the fitted text size over getBitmapSize(), matching the glyph
		// bitmap width of two text sizes.
		float scaleFactor = scaledPaint.getTextSize() * 2.0f / getBitmapSize();

		// used for alignment. not displayed, just obtain the text at native resolution
		Paint textPaint = new Paint();
		// pixelHeight / 10 is integer division. This paint only measures cluster bounds, and
		// offsets taken from it are rescaled by fontSize / nativeFontSize below.
		final float nativeFontSize = Math.min(50, pixelHeight / 10);
		textPaint.setTextSize(nativeFontSize);
		textPaint.setTypeface(resolveTypeface(context, titleParams.getTitle()));

		List<PositionedLetter> sprites = new ArrayList<>();
		// Lines are stacked fontSize apart around the rect's vertical middle; two lines at 184 in
		// a 575 rect start at 287 - 92 = 195. Each y0 is remapped so rect y 0..rectHeight becomes
		// +1/aspect..-1/aspect, top to bottom.
		float y0 = rectHeight / 2 - (lines.length - 1) * fontSize * 0.5f;
		for (int i = 0; i < lines.length; i++) {
			float y = Interpolation.remap(0,rectHeight, y0, 1.0f / titleAspectRatio, -1.0f / titleAspectRatio);

			String[] clusters = TextLayoutUtils.splitIntoClusters(lines[i]);

			// compute the total start/end
			int cb[] = TextLayoutUtils.getClusterBounds(lines[i], textPaint);
			int textLineStart = Integer.MAX_VALUE;
			int textLineEnd = Integer.MIN_VALUE;
			for(int ci = 0; ci < cb.length; ci+=2){
				if (cb[ci] == 0 && cb[ci+1] == 0) {
					continue;
				}
				textLineStart = Math.min(textLineStart, cb[ci]);
				textLineEnd = Math.max(textLineEnd, cb[ci+1]);
			}
			final float textLineCenterX = (textLineEnd + textLineStart) * 0.5f;
			final float centerX = defaultBitmapSize * 0.5f;
			for (int c = 0; c < clusters.length; c++) {
				String cluster = clusters[c];
				if (cluster.trim().length() == 0) {
					continue;
				}

				final int ci = c * 2;
				final int clusterStart = cb[ci];
				final int clusterEnd = cb[ci + 1];

				if (clusterStart == 0 && clusterEnd == 0) {
					continue;
				}

				final float clusterCenterX = (clusterStart + clusterEnd) * 0.5f;

				final float clusterCenterDX = clusterCenterX - textLineCenterX;

				// The offset from the line center is scaled from native to fitted size and placed
				// around the middle of a 1024 span mapped to -1..1. A 20 px offset at native 50
				// and fontSize 184 gives 512 + 73.6, so x ≈ 0.144.
				final float x = Interpolation.remap(0,defaultBitmapSize, centerX + fontSize * clusterCenterDX / nativeFontSize , -1f, 1f);

				// The lookup uses the same large paint the map was built with; a miss is logged
				// and that cluster is dropped rather than failing the layout.
				String key = GlyphBitmapProvider.keyForText(clusters, c, paint);
				GlyphBitmapProvider provider = bitmapProviderMap.get(key);
				if (provider == null) {
					String msg = "No bitmap provider for base letter cache id ["+key+"]";
					AppLog.getLogger().logException(new IllegalStateException(msg));
					Logger2.failAssertion(msg);
					continue;
				}
				// All letter sprites share the clip's start and duration; any per-letter motion is
				// left to animateLetters.
				ProviderObject sp = ProviderObject.create(provider, startTimeMillis, durationMillis);
				sp.setScaleX(scaleFactor);
				sp.markPrepared();
				sp.setPosition(x,y);
				PositionedLetter pl = new PositionedLetter(sp, cluster, i, c);
				sprites.add(pl);
			}

			y0 += scaledPaint.getTextSize();
		}

		return new LayoutResult(sprites, lines);
	}
	

	/**
	 * Layout output: positioned letters in line-then-cluster order, plus the split lines.
	 */
	static class LayoutResult {
		private List<PositionedLetter> letters;
		private String[] lines;
		
		private LayoutResult(List<PositionedLetter> letters, String[] lines) {
			super();
			this.letters = letters;
			this.lines = lines;
		}

		public String[] getLines() {
			return lines;
		}

		public List<PositionedLetter> getLetters() {
			return letters;
		}
		
		/**
		 * Collects the non-null sprites in letter order, for drawClips.
		 */
		public List<ProviderObject> getSprites() {
			final List<ProviderObject> result = new ArrayList<>();
			for (PositionedLetter pl : letters) {
				final ProviderObject sp = pl.getSprite();
				if (sp != null) {
					result.add(sp);
				}
			}
			return result;
		}
	}

	/**
	 * A sprite paired with its cluster text, its line number, and the cluster's index in the
	 * line's cluster array, an index that counts skipped blank clusters.
	 */
	static class PositionedLetter {
		private ProviderObject sprite;
		private String text;
		private int line;
		private int index;
		
		public PositionedLetter(ProviderObject sprite, String text, int line, int index) {
			super();
			this.sprite = sprite;
			this.text = text;
			this.line = line;
			this.index = index;
		}

		public ProviderObject getSprite() {
			return sprite;
		}

		public int getLine() {
			return line;
		}

		public String getText() {
			return text;
		}

		public int getIndex() {
			return index;
		}

	}

	/**
	 * Renders one cluster to a bitmap on first request and keeps it until release; the key
	 * identifies the cell content and paint, so equal clusters share one provider.
	 */
	static class GlyphBitmapProvider extends BitmapProvider {
		private Bitmap bitmap;
		private Paint paint;
		private GlyphCell cell;
		private String cacheId;


		/**
		 * For a cluster flagged by containsArabic, the text also takes the previous and next
		 * clusters when they are flagged too. prefixLength marks where the cluster itself starts
		 * and length its size, so it can be drawn with its neighbors and then cut out. Other
		 * clusters stand alone with length 1.
		 */
		private static class GlyphCell {
			private String text;
			private int prefixLength = 0;
			private int length;
			private boolean isWord;

			public GlyphCell(String[] clusters, int idx) {
				this.isWord = TextLayoutUtils.containsArabic(clusters[idx]);

				if (isWord) {

					text = "";
					if(idx>0) {
						final int nIdx = idx - 1;
						if(TextLayoutUtils.containsArabic(clusters[nIdx])) {
							text += clusters[nIdx];
							prefixLength = text.length();
						}
					}

					text += clusters[idx];
					this.length = clusters[idx].length();

					if(idx<clusters.length-1) {
						final int nIdx = idx + 1;
						if(TextLayoutUtils.containsArabic(clusters[nIdx])) {
							text += clusters[nIdx];
						}
					}

				} else {
					text = clusters[idx];
					this.length = 1;
				}
			}

			@Override
			public String toString() {
				return text + '/' + prefixLength + '/' + length;
			}
		}

		private static String keyForLetter(GlyphCell cell, Paint paint) {
			// The key mixes the cell's text, prefix and length with the paint's hash code, so the
			// same cluster drawn with a different paint gets a different key.
			return "Letter glyph:"  + cell + "/" + paint.hashCode();
		}

		static String keyForText(String[] clusters, int idx, Paint paint) {
			GlyphCell cell = new GlyphCell(clusters, idx);
			return keyForLetter(cell, paint);
		}



		public GlyphBitmapProvider(String[] clusters, int idx, Paint paint) {
			this.paint = paint;
			this.cell = new GlyphCell(clusters, idx);
			this.cacheId = keyForLetter(cell, paint);
		}
		
		@Override
		public String getKey() {
			return cacheId;
		}
		
		/**
		 * On OutOfMemoryError the error is recorded and null returned; a later call tries again
		 * because bitmap is still null.
		 */
		@Override
		public Bitmap createBitmap(Context context, int w, int h) {
			// ignores the width and height, just creates its own size
			if (bitmap == null) {
				try {
					bitmap = renderBitmap();
				} catch (OutOfMemoryError oom) {
					setError(ImageLoadError.OUT_OF_MEMORY);
				}
			}
			return bitmap;
		}

		@Override
		public Bitmap getBitmap() {
			return bitmap;
		}

		/**
		 * Drops the bitmap; a later createBitmap renders it again.
		 */
		@Override
		public void release(Context context) {
			this.bitmap = null;
		}

		@Override
		public boolean isLoaded() {
			return bitmap != null;
		}

		private Bitmap renderBitmap() {
			if (cell.isWord) {
				return renderHighlighted();
			} else {
				return renderSingleLine();
			}
		}

		/**
		 * The canvas is 2 × 1.1 text sizes. After drawing centered by font metrics, the ink bounds
		 * are found; if the ink center is off, the bitmap is cleared and redrawn shifted. For w
		 * 200 with ink from 80 to 130, the text moves 5 px left.
		 */
		private Bitmap renderSingleLine() {
			final int w = FloatMath.roundAwayFromZero(2*paint.getTextSize());
			final int h = FloatMath.roundAwayFromZero(1.1f*paint.getTextSize());

			Bitmap bitmap = TextEffect.createBitmap(w, h);
			Canvas canvas = new Canvas(bitmap);
			String str = cell.text;

			float x = TextLayoutUtils.getAlignedX(0, w, TextLayoutUtils.HorizontalAlignment.CENTER, paint, str);
			float y = TextLayoutUtils.getAlignedY(0, h, TextLayoutUtils.VerticalAlignment.CENTER, paint);
			canvas.drawText(str, x, y, paint);

			final int bounds[] = TextEffect.findContentBounds(bitmap);

			final int startX = bounds[0];
			final int endX = bounds[1];
			final int centerX = (startX + endX) / 2;
			final int realCenterX = w / 2;

			if (centerX != realCenterX) {
				bitmap.eraseColor(0);
				x -= (centerX - realCenterX);
				canvas.drawText(str, x, y, paint);
			}

			return bitmap;
		}

		/**
		 * Draws the cell text at double size, with the cluster in the paint color and its
		 * neighbors in the inverted color. Anti-aliasing is off so the cluster's pixels match the
		 * color exactly, and only those pixels and their horizontal extent are kept.
		 */
		private Bitmap renderHighlighted() {
			final float fontSize = paint.getTextSize() * 2f;
			TextPaint paint = new TextPaint(this.paint);
			paint.setTextSize(fontSize);
			paint.setAntiAlias(false);

			final String text = cell.text;
			final float width = TextLayoutUtils.measureTextWidth(text, paint);

			final int pixelWidth = (int) ((1.3f) * width);
			final int pixelHeight = FloatMath.roundAwayFromZero(fontSize * 1.2f);
			final Bitmap bitmap = TextEffect.createBitmap(pixelWidth, pixelHeight);

			Canvas canvas = new Canvas(bitmap);

			final Spannable sp = new SpannableString(text);
			final int color = this.paint.getColor();
			final int bgColor = ColorUtils.invertColor(color);

			sp.setSpan(new ForegroundColorSpan(color), cell.prefixLength, cell.prefixLength + cell.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (cell.prefixLength > 0) {
				sp.setSpan(new ForegroundColorSpan(bgColor), 0, cell.prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (text.length() - cell.prefixLength - cell.length > 0) {
				sp.setSpan(new ForegroundColorSpan(bgColor), cell.prefixLength + cell.length, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// The layout width is 1.3 times the measured text width, leaving room for the text on
			// one line.
			final StaticLayout sl = new StaticLayout(sp, paint, pixelWidth,
					Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
			sl.draw(canvas);

			// with the word drawn on bitmap, find the total text left/right
			int xLeft = bitmap.getWidth();
			int xRight = 0;
			int[] pixels = new int[pixelWidth * pixelHeight];
			bitmap.getPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);
			int pos = 0;
			for (int y = 0; y < pixelHeight; y++) {
				for (int x = 0; x < pixelWidth; x++) {
					final int pv = pixels[pos];
					// Any drawn pixel not exactly in the paint color belongs to a neighbor and is
					// cleared; xLeft and xRight track the cluster's own ink.
					if (pv != 0) {
						if (pv == color) {
							xLeft = Math.min(xLeft, x);
							xRight = Math.max(xRight, x);
						} else {
							pixels[pos] = 0;
						}
					}
					pos++;
				}
			}
			bitmap.setPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);


			// now restore the full bitmap from letters to words bitmap

			// the bitmap has top, bottom and left aligned
			final int w = FloatMath.roundAwayFromZero(2* this.paint.getTextSize());
			final int h = FloatMath.roundAwayFromZero(1.1f*this.paint.getTextSize());

			Bitmap newBitmap = TextEffect.createBitmap(w, h);
			Canvas newCanvas = new Canvas(newBitmap);

			Paint bp = new Paint(Paint.FILTER_BITMAP_FLAG);
			Matrix matrix = new Matrix();
			// Moves the cluster's ink center and the bitmap's vertical middle to the origin,
			// shrinks by ratio (2), then centers the result in the output. At text size 100, the
			// 200-size drawing lands in a 200×110 bitmap.
			matrix.postTranslate(-(xLeft + xRight) / 2, -pixelHeight / 2);
			float ratio = fontSize / this.paint.getTextSize();
			matrix.postScale(1 / ratio, 1 / ratio);
			matrix.postTranslate(w * 0.5f, h * 0.5f);
			newCanvas.drawBitmap(bitmap, matrix, bp);

			return newBitmap;
		}

		@Override
		public float getAspectRatio(Context context) {
			// Matches the 2 by 1.1 text-size bitmaps that both render paths produce.
			return 2 / 1.1f;
		}
	}
}
