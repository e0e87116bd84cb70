/*
 * Slides a solid colour panel down over the previous clip. The new clip then appears, and two
 * striped chevron bands sweep across in opposite directions, each clipped to one half of the
 * frame. The start phase is a quarter of the transition, capped at 500 frames, and the end phase
 * is half, capped at 1200. StripesTexture and OverlayTexture render their bitmaps lazily on the
 * first createBitmap call and report keys built from the colour.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ScissorClip;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class CenterArrowTransition extends Transition {

	public static CenterArrowTransition instance = new CenterArrowTransition();

	public static Interpolator decelerateInterpolator = new DecelerateInterpolator();

	private CenterArrowTransition() {
		super("centerarrow", ResourceIds.Drawable2.t_centerarrow);
		setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
	}

	@Override
	public int getStartDuration(int transitionDuration) {
		return FloatMath.min(500, (int) (0.25f*transitionDuration));
	}

	@Override
	public int getEndDuration(int transitionDuration) {
		return FloatMath.min(1200, (int) (0.5f*transitionDuration));
	}

	@Override
	public void apply(Context context, TimelineBuilder2 builder,
			VideoClip previousLayer, VideoClip newClip, int transitionDuration,
			int color, Random rand) {

		int startFrame = newClip.getStartFrame();

		int durationStart = getStartDuration(transitionDuration);
		int durationEnd = getEndDuration(transitionDuration);

		// The panel lasts the start phase plus about a third of the end phase. The new clip turns
		// opaque at about that third, counted from startFrame.
		float colorAlphaOutDuration = durationEnd / 3f;
		int colorAlphaOutDurationFrames = FloatMath.roundAwayFromZero(colorAlphaOutDuration);
		
		int transitionStart = startFrame + durationStart;
		
		final float aspectRatio = builder.getAspectRatio();

		ProviderObject colorRect = builder.addTextureLayer(new OverlayTexture(aspectRatio, color), startFrame, durationStart + colorAlphaOutDurationFrames);

		colorRect.setScaleX(1.0f);
		// The panel starts at y = 2 / aspectRatio, outside the frame, and settles at 0 with
		// deceleration by transitionStart.
		colorRect.setPositionRange(0.0f, 2f / aspectRatio, 0.0f, 0.0f);
		colorRect.addPositionKeyframe(transitionStart, 0.0f, 0.0f, decelerateInterpolator);
		
		newClip.addAlphaKeyframe(startFrame, 0f);
		// The extra keyframe one frame earlier keeps alpha at 0 until then, so the clip appears in
		// a single step rather than fading.
		newClip.addAlphaKeyframe(startFrame + colorAlphaOutDurationFrames-1, 0f);
		newClip.addAlphaKeyframe(startFrame + colorAlphaOutDurationFrames, 1f);

		float stripesXScale = getStretch(aspectRatio);
		StripesTexture stripesTexture = new StripesTexture(aspectRatio, color);
		{
			// The scissor frame at x = 1 confines this band to one half. The band travels from 2 *
			// stretch to -1 * stretch.
			ScissorClip scissor = builder.addFrameLayer(transitionStart, durationEnd);
			scissor.setScaleX(1f);
			scissor.setPosition(1f, 0f);

			ProviderObject rect = builder.addTextureLayer(stripesTexture, transitionStart, durationEnd);
			rect.setScaleX(stripesXScale);
			float xStart = 2f * stripesXScale;
			float xEnd = -1f * stripesXScale;
			rect.setPositionRange(xStart, 0f, xEnd, 0f);
		}

		{
			ScissorClip scissor = builder.addFrameLayer(transitionStart, durationEnd);
			scissor.setScaleX(1f);
			scissor.setPosition(-1f, 0f);

			ProviderObject rect = builder.addTextureLayer(stripesTexture, transitionStart, durationEnd);
			rect.setScaleX(stripesXScale);
			// The second band is rotated 180 degrees and travels the mirrored range, so the two
			// bands sweep toward each other in their own halves.
			rect.setRotationZ(180f);
			float xStart = -2f * stripesXScale;
			float xEnd = 1f * stripesXScale;
			rect.setPositionRange(xStart, 0f, xEnd, 0f);
		}

		builder.addColorLayer(transitionStart, durationEnd);
	}
	
	/**
	 * Landscape frames need no stretch and square frames get 1.1. Portrait frames get 1.1 /
	 * aspect, so an aspect of 0.5625 gives about 1.96.
	 */
	public static float getStretch(float aspectRatio) {
		float stretch;
		if (aspectRatio > 1) {
			stretch = 1.0f;
		} else if (aspectRatio == 1) {
			stretch = 1.1f;
		} else {
			stretch = (1.0f / aspectRatio) * 1.1f;
		}
		return stretch;
	}

	/**
	 * Keeps the rendered bitmap in a field and reuses it until release clears the reference. An
	 * OutOfMemoryError is recorded through setError, and createBitmap then returns null.
	 */
	static class StripesTexture extends BitmapProvider {
		private float aspect;
		private Bitmap bitmap;
		private int color;

		StripesTexture(float aspect, int color) {
			super();
			this.aspect = aspect;
			this.color = color;
		}

		@Override
		public String getKey() {
			return "centerarrow:stripes:" + color;
		}

		@Override
		public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
			if (bitmap == null) {
				try {
					bitmap = renderStripes(maxWidth);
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
		public void release(Context context) {
			bitmap = null;
		}

		/**
		 * Before rendering, this reports aspect * stretch, which matches the shape renderStripes
		 * will produce: width w * stretch and height w / aspect.
		 */
		@Override
		public float getAspectRatio(Context context) {
			if (bitmap != null) {
				return (float) bitmap.getWidth() / bitmap.getHeight();
			} else {
				return aspect * getStretch(aspect);
			}
		}

		@Override
		public boolean isLoaded() {
			return bitmap != null;
		}

		/**
		 * stripeWidth is one twelfth of the unstretched width. gap is half the height and is both
		 * the height of each chevron tip and its horizontal run, so the diagonals rise one pixel
		 * per pixel. Seven chevrons are drawn, each offset by stripeWidth, and the first iteration
		 * also fills the notch at the left edge with the base colour. Anything to the right of 7 *
		 * stripeWidth + gap stays transparent.
		 */
		private Bitmap renderStripes(int maxWidth) {
			int w = maxWidth;
			int h = FloatMath.roundAwayFromZero(w / aspect);

			int wStretched = FloatMath.roundAwayFromZero(w
					* getStretch(aspect));
			Bitmap bitmap = Bitmap.createBitmap(wStretched, h,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);

			float stripeWidth = w / 12f;
			Path path = new Path();

			int colorAlt = stripeColor(color);
			float gap = h * 0.5f;
			for (int i = 0; i < 7; i++) {
				float left = i * stripeWidth;
				float right = left + gap;
				if (i == 0) {
					path.reset();
					path.moveTo(0, 0);
					path.lineTo(gap, 0);
					path.lineTo(0, gap);
					path.lineTo(gap, h);
					path.lineTo(0, h);
					path.close();
					paint.setColor(color);
					canvas.drawPath(path, paint);
				}

				path.reset();
				path.moveTo(left, gap);
				path.lineTo(right, 0);
				path.lineTo(right + stripeWidth, 0);
				path.lineTo(left + stripeWidth, gap);
				path.lineTo(right + stripeWidth, h);
				path.lineTo(right, h);
				path.close();

				// Even stripes use the blended shade and odd stripes use the base colour.
				paint.setColor(i % 2 == 0 ? colorAlt : color);
				canvas.drawPath(path, paint);
			}

			return bitmap;
		}

		/**
		 * Dark colours, with luminance below 48, are blended with translucent white. All others
		 * are blended with translucent black, so the alternate stripe is a slightly lighter or
		 * darker shade of the same colour.
		 */
		private static int stripeColor(int color) {
			final int stripeColorInc = 0x30FFFFFF;
			final int stripeColorDec = 0x30000000;
			int stripeColor = ColorUtils.getLuminance(color) < 48 ? stripeColorInc
					: stripeColorDec;

			return ColorUtils.blendColors(color, stripeColor);
		}
	}

	/**
	 * A plain fill of the given colour. Its width is capped at 320 pixels, and its height follows
	 * the aspect ratio passed in.
	 */
	static class OverlayTexture extends BitmapProvider {
		private int color;
		private Bitmap bitmap;
		private float aspect;

		OverlayTexture(float aspect, int color) {
			this.aspect = aspect;
			this.color = color;
		}
		
		@Override
		public String getKey() {
			return "centerarrow:overlay:" + color;
		}

		@Override
		public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
			if (bitmap == null) {
				try {
					bitmap = renderOverlay(maxWidth);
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
		public void release(Context context) {
			bitmap = null;
		}

		@Override
		public float getAspectRatio(Context context) {
			return aspect;
		}

		@Override
		public boolean isLoaded() {
			return bitmap != null;
		}
		
		private Bitmap renderOverlay(int width) {
			int w = Math.min(320, width);
			int h = FloatMath.roundAwayFromZero(w / aspect);

			Bitmap bitmap = Bitmap.createBitmap(w, h,
					Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(color);
			
			return bitmap;
		}
	}
}
