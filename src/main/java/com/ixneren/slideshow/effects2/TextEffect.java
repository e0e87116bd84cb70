/*
 * Base for title effects. It keeps an effect name and icon, resolves text colour and typeface from
 * a SlideTitle with per-effect defaults, splits title text into trimmed lines, and offers bitmap
 * helpers. Subclasses implement addClip to place timed layers on a TimelineBuilder2 and drawFrame
 * to paint a still image. drawClips paints a list of clips as they stand at their start frames,
 * reusing static scratch Camera and Matrix objects across calls.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.model.SlideTitle;

import java.util.List;

public abstract class TextEffect {
	/**
	 * These are shared by all effects; drawClips saves and restores the camera around each
	 * rotation so that rotations do not accumulate between clips.
	 */
	private static Camera camera = new Camera();
	private static Matrix rotationMatrix = new Matrix();

	private String effectName;
	private int iconResId;

	public TextEffect(String effectName, int iconResId){
		this.effectName = effectName;
		this.iconResId = iconResId;
	}

	
	public String getEffectName() {
		return effectName;
	}
	
	int getIconResId() {
		return iconResId;
	}
	
	int getTextColor(TitleParams params) {
		return pickColor(params.getTitle(), params.getColor());
	}
	
	int pickColor(SlideTitle title, int defaultColor) {
		// A title colour of 0 means unset and falls back to the default, so a fully transparent
		// black cannot be chosen through the title.
		if (title.getColor()!=0) {
			return title.getColor();
		}
		return defaultColor;

	}

	Paint createPaint(Context context, TitleParams params, float textSize) {
		return createPaintFor(context, params.getTitle(), textSize, params.getColor());
	}
	
	private Paint createPaintFor(Context context, SlideTitle title, float textSize, int defaultColor) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(pickColor(title, defaultColor));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setTypeface(resolveTypeface(context, title));
		return paint;
	}
	
	public String getDefaultFontName() {
		return FontManager.getInstance().getDefaultFontName();
	}

	public FontModifier getDefaultFontModifier() {
		return FontModifier.BOLD;
	}
	
	/**
	 * The same rule is used by resolveTypeface: a title font name switches the modifier to REGULAR
	 * unless the title also names a modifier; otherwise the effect's default font and modifier
	 * apply. Keep the two methods in step.
	 */
	void applyFont(TextSpec textSpec, SlideTitle title) {
		String fontName = getDefaultFontName();
		FontModifier fontModifier = getDefaultFontModifier();
		
		if (title.getFontName() != null) {
			fontName = title.getFontName();
			fontModifier = FontModifier.REGULAR;
			
			if (title.getFontModifier() != null) {
				fontModifier = title.getFontModifier();
			}
		} 
		
		textSpec.setFontName(fontName);
		textSpec.setFontModifier(fontModifier);
	}
	
	Typeface resolveTypeface(Context context, SlideTitle title) {
		String fontName = getDefaultFontName();
		FontModifier fontModifier = getDefaultFontModifier();
		
		if (title.getFontName() != null) {
			fontName = title.getFontName();
			fontModifier = FontModifier.REGULAR;
			
			if (title.getFontModifier() != null) {
				fontModifier = title.getFontModifier();
			}
		} 
		
		return FontManager.getInstance().getTypeface(fontName, fontModifier);
	}

	
	/**
	 * Each line is trimmed, so surrounding spaces do not affect measurements or centring.
	 */
	static String[] splitLines(SlideTitle title) {
		String[] lines = TextLayoutUtils.splitLines(title.getText());

		for (int i = 0; i < lines.length; ++i) {
			lines[i] = lines[i].trim();
		}

		return lines;
	}

	static void drawClips(Context context,Canvas canvas, List<ProviderObject> clips) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		float ar = width / (float) height;

		Matrix matrix = new Matrix();
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (ProviderObject clip : clips) {

			// Clips are drawn as they stand at their start frame; clips whose alpha is 0 there are
			// skipped.
			float alpha = clip.getAlphaAtFrame(clip.getStartFrame());
			if (alpha > 0) {
				Bitmap clipBitmap = clip.getProvider().createBitmap(context, width, height);			


				matrix.reset();

				// The bitmap is centred on the origin so that the scaling and the rotations,
				// including the camera tilts, pivot on the clip's centre; the translation to
				// position comes last.
				matrix.postTranslate(-clipBitmap.getWidth() * 0.5f, -clipBitmap.getHeight() * 0.5f);
				

				// Scales the bitmap so that its width becomes the canvas width times the clip's
				// scaleX.
				float scale = width * clip.getScaleXAtFrame(clip.getStartFrame()) / clipBitmap.getWidth();
				matrix.postScale(scale, scale);
				matrix.postRotate(clip.getRotationZAtFrame(clip.getStartFrame()));

				float rotationX = clip.getRotationXAtFrame(clip.getStartFrame());
				if (rotationX != 0) {
					camera.save();
					camera.rotateX(rotationX);
					camera.getMatrix(rotationMatrix);
					camera.restore();
					
					matrix.postConcat(rotationMatrix);					
				}
				
				float rotationY = clip.getRotationYAtFrame(clip.getStartFrame());
				if (rotationY != 0) {
					camera.save();
					camera.rotateY(rotationY);
					camera.getMatrix(rotationMatrix);
					camera.restore();
					
					matrix.postConcat(rotationMatrix);					
				}
				
				float posX, posY;

				Point2 pos = clip.getPositionAtFrame(clip.getStartFrame());
				
				// Clip x from -1 to 1 maps to 0 through width. Clip y from 1/ar down to -1/ar maps
				// to 0 through height, so positive y is up.
				posX = Interpolation.remap(-1, 1, pos.x, 0, width);
				posY = Interpolation.remap(1 / ar, -1 / ar, pos.y, 0, height);

				matrix.postTranslate(posX, posY);

				paint.setAlpha((int) (alpha * 255));
				canvas.drawBitmap(clipBitmap, matrix, paint);
			}
		}

	}

	public abstract void addClip(Context context, TimelineBuilder2 builder,
			int startFrame, int duration, TitleParams titleParams);
	
	public abstract void drawFrame(Context context, Canvas canvas, TitleParams params);


	int getBitmapSize() {
		return 1024;
	}

	/**
	 * Returns the first and last columns that contain a fully opaque pixel; partly transparent
	 * pixels do not count. A bitmap with no opaque pixel, 100 wide, returns {100, 99}.
	 */
	static int[] findContentBounds(Bitmap bitmap) {
		int x1 = 0;
		int x2 = 0;
		boolean found = false;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		while (x1 < w && !found) {

			for (int y = 0; y < h && !found; ++y) {
				int c = pixels[y * w + x1];
				found = (c & 0xFF000000) == 0xFF000000;
			}

			if (!found) {
				++x1;
			}
		}

		found = false;
		x2 = w - 1;
		while (x2 > x1 && !found) {

			for (int y = 0; y < h && !found; ++y) {
				int c = pixels[y * w + x2];
				found = (c & 0xFF000000) == 0xFF000000;
			}

			if (!found) {
				--x2;
			}
		}

		return new int[] { x1, x2 };
	}

	static Bitmap createBitmap(int w, int h) {
		// Each side is raised to at least 1 pixel, so zero or negative layout sizes still produce
		// a bitmap.
		return Bitmap.createBitmap(FloatMath.max(w, 1), FloatMath.max(h, 1),
				Bitmap.Config.ARGB_8888);
	}
}
