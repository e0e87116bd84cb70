/*
 * Turns a filter name into Android ColorMatrix settings for a MediaClip. applyFilter sets one
 * fixed matrix on the clip, except for COLORIZE and FLASH, which pass a first matrix, the identity
 * and an interpolator to setColorMatrixRange. getColorMatrix returns a single matrix per filter,
 * using a softer flash and the black-and-white matrix for COLORIZE. Each getter builds a new
 * ColorMatrix on every call, so a caller can change the result without affecting other users.
 */
package com.ixneren.common.android.video;

import android.graphics.ColorMatrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Defines the available filters for videos
 */
public class VideoFilters {
	public static enum FilterType {
		NONE, B_W, COLORIZE, COOL, LOFI, FLASH, GOLD, BLUISH, GREENISH, REDDISH, NEGATIVE
	};
	
	
	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	private static final Interpolator strongDecelerateInterpolator = new DecelerateInterpolator(3);
	
	public static void applyFilter(MediaClip mediaClip, String filter) {
		if (filter != null) {
			// valueOf throws IllegalArgumentException for a name outside FilterType, so names must
			// match the constant spelling exactly; a null filter or NONE leaves the clip
			// unchanged.
			FilterType ft = FilterType.valueOf(filter);
			switch(ft) {
			case B_W:
				mediaClip.setColorMatrix(getBlackAndWhiteMatrix());
				break;
			case COOL:
				mediaClip.setColorMatrix(getCoolMatrix());
				break;
			case LOFI:
				mediaClip.setColorMatrix(getLofiMatrix());
				break;
			case COLORIZE:
				mediaClip.setColorMatrixRange(getBlackAndWhiteMatrix(), getIdentityMatrix(), decelerateInterpolator);
				break;
			case FLASH:
				mediaClip.setColorMatrixRange(getFlashMatrix(), getIdentityMatrix(), strongDecelerateInterpolator);
				break;
			case GOLD:
				mediaClip.setColorMatrix(getGoldMatrix());
				break;
			case BLUISH:
				mediaClip.setColorMatrix(getBluishMatrix());
				break;
			case GREENISH:
				mediaClip.setColorMatrix(getGreenishMatrix());
				break;
			case REDDISH:
				mediaClip.setColorMatrix(getReddishMatrix());
				break;
			case NEGATIVE:
				mediaClip.setColorMatrix(getNegativeMatrix());
				break;
			default:
				break;
			}
		}
	}
	
	public static ColorMatrix getColorMatrix(String filter) {
		if (filter != null) {
			FilterType ft = FilterType.valueOf(filter);
			
			switch(ft) {
			case B_W:
				return getBlackAndWhiteMatrix();
			case COOL:
				return getCoolMatrix();
			case LOFI:
				return getLofiMatrix();
			case COLORIZE:
				return getBlackAndWhiteMatrix();
			case FLASH:
				return getFlashSoftMatrix();
			case GOLD:
				return getGoldMatrix();
			case BLUISH:
				return getBluishMatrix();
			case GREENISH:
				return getGreenishMatrix();
			case REDDISH:
				return getReddishMatrix();
			case NEGATIVE:
				return getNegativeMatrix();
			default:
				break;
			}	
		}
		
		// Both null and NONE end up here.
		return null;
	}
	
	private static ColorMatrix getBlackAndWhiteMatrix() {
		// Each color channel becomes the same weighted sum of red, green and blue, so a pixel of
		// (255, 0, 0) turns into about (84, 84, 84) with alpha kept.
		return new ColorMatrix(new float[] {
				.33f,.34f,.33f,0,0,
				.33f,.34f,.33f,0,0,
				.33f,.34f,.33f,0,0,
				0  ,0   ,0   ,1,0,
		});
	}
	
	private static ColorMatrix getCoolMatrix() {
		// The fifth column adds a constant on the 0 to 255 scale; here blue gains 60 while red and
		// green gain 10.
		return new ColorMatrix(new float[] {
				1, 0,  0,  0, 10,
				0, 1,  0,  0, 10,
				0, 0,  1,  0, 60,
				0, 0,  0,  1, 0,
		});
	}
	
	private static ColorMatrix getLofiMatrix() {
		return new ColorMatrix(buildFilterMatrix(0.8f, 1.5f, -0.7254902f));
	}
	
	private static ColorMatrix getFlashMatrix() {
		return new ColorMatrix(buildFilterMatrix(0.9f, 1.5f, 0.8f));
	}
	
	private static ColorMatrix getFlashSoftMatrix() {
		return new ColorMatrix(buildFilterMatrix(0.5f, 1f, 0.5f));
	}
	
	private static ColorMatrix getIdentityMatrix() {
		return new ColorMatrix();
	}
	
	private static ColorMatrix getBluishMatrix() {
		return new ColorMatrix(new float[] {
				1f, 0, 0, 0, 0,
				0, 1f, 0, 0, 0,
				0, 0, 1.6f, 0, 1.6f,
				0, 0, 0, 1,  0,
		});
	}
	
	private static ColorMatrix getGreenishMatrix() {
		return new ColorMatrix(new float[] {
				1f, 0, 0, 0, 0,
				0, 1.6f, 0, 0, 1.6f,
				0, 0, 1f, 0, 0,
				0, 0, 0, 1,  0,
		});
	}
	private static ColorMatrix getReddishMatrix() {
		return new ColorMatrix(new float[] {
				1.6f, 0, 0, 0, 1.6f,
				0, 1f, 0, 0, 0,
				0, 0, 1f, 0, 0,
				0, 0, 0, 1,  0,
		});
	}
	private static ColorMatrix getGoldMatrix() {
		return new ColorMatrix(new float[] {
				1, 0,  0,  0, 30,
				0, 1,  0,  0, 10,
				0, 0,  1,  0, -60,
				0, 0,  0,  1, 0,
		});
	}
	
	private static ColorMatrix getNegativeMatrix() {
		return new ColorMatrix(new float[] {
				-1,  0,  0,  0, 255,
				 0, -1,  0,  0, 255,
				 0,  0, -1,  0, 255,
				 0,  0,  0,  1,   0,
		});
	}
	
	
	/**
	 * Starts from a saturation matrix, scales its three color rows by contrast plus one, adds
	 * brightness times 255 to their offsets and keeps the alpha row. For the soft flash values
	 * (0.5, 1, 0.5), the rows are doubled and each offset becomes 127.5.
	 */
	private static float[] buildFilterMatrix(float saturation, float contrast, float brightness) {
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(saturation);
		
		float[] c = colorMatrix.getArray();
		// Contrast is treated as extra gain, so 1.5 multiplies the color rows by 2.5.
		float contrastShift = contrast + 1f;
		float brightnessShift = brightness * 255f;
		colorMatrix.set(new float[] {
				c[0] * contrastShift, c[1] * contrastShift, c[2] * contrastShift, c[3] * contrastShift, c[4] * contrastShift + brightnessShift,
				c[5] * contrastShift, c[6] * contrastShift, c[7] * contrastShift, c[8] * contrastShift, c[9] * contrastShift + brightnessShift,
				c[10] * contrastShift, c[11] * contrastShift, c[12] * contrastShift, c[13] * contrastShift, c[14] * contrastShift + brightnessShift,
				c[15], c[16], c[17], c[18], c[19]
		});
		
		return colorMatrix.getArray();
	}
}
