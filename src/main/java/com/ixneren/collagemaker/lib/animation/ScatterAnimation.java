/*
 * Builds a timeline with the background intro clip shown for the whole movie, while each hole clip
 * animates into its hole over one fadeTime ending on its key time and then stays there. In SCATTER
 * mode the hole clips fly in from outside the opposite side of the frame. In any other mode they
 * start in place with a random tilt that straightens out. Floating photos then rotate in, all
 * other floating images drop in together on one shared key time, and the outro shrinks in place.
 */
package com.ixneren.collagemaker.lib.animation;

import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.List;
import java.util.Random;

/**
 * Animate images flying and either scattering into their place or adding random
 * rotation. Floating images rotate in or drop into view.
 */
public class ScatterAnimation extends BaseCollageAnimator {
	private static final float TOWARD_EXTERNAL_SIZE = 1.2f;
	private static final int SCATTER = 0;
	/**
	 * SCATTER (0) makes hole clips fly in from outside the frame; any other value gives a random
	 * tilt in place.
	 */
	private int mode;

	public ScatterAnimation(final int mode) {
		this.mode = mode;
	}

	@Override
	public TimelineBuilder createAnimation(final AnimationContext context) {
		Collage collage = context.getCollage();
		Layout layout = context.getLayout();
		MovieRenderer.ClipSource clips = context.getClipSource();

		int holeImageCount = Math.min(collage.getImagesInHoles().size(),
				layout.getHoles().size());
		int totalImages = holeImageCount;

		boolean hasSpinning = false;
		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
			if (collage.getFloatingImages().get(i).getType() == Image.TYPE_PHOTO) {
				totalImages++;
			} else {
				hasSpinning = true;
			}
		}

		// All non-photo floating images share one key time, so together they add a single entry.
		if (hasSpinning) {
			totalImages++;
		}

		BitmapProvider outro = clips.getOutroClip();
		if (outro != null) {
			totalImages++;
		}

		// Two entries at minimum, because fadeTime is read from entries 0 and 1.
		int keyTimesCount = Math.max(2, totalImages);

		List<Integer> keyTimes = pickKeyTimes(context, keyTimesCount);

		// The outro and the shared drop take key times from the end of the list, the outro getting
		// the last one. Hole clips and photos take key times from the front.
		int t = keyTimes.size() - 1;
		int outroStart = 0;
		if (outro != null) {
			outroStart = keyTimes.get(t--);
		}

		int spinningStart = 0;
		if (hasSpinning) {
			spinningStart = keyTimes.get(t--);
		}

		int duration = context.getDuration();

		TimelineBuilder tb = new TimelineBuilder();

		// background
		BitmapProvider introMovie = clips.getIntroClip();
		tb.addProvider(introMovie, 0, duration).setPosition(0.5f, 0.5f).setScale(1.0f);

		int t1 = keyTimes.get(1);
		int t0 = keyTimes.get(0);
		// Every entry animation lasts this first gap and ends on its own key time, so it starts
		// one fadeTime earlier.
		int fadeTime = (t1 - t0);

		int keyIndex = 0;
		Random rand = context.getRandom();
		for (int i = 0; i < holeImageCount; i++) {
			SizeAndPosition sp = getHolePosition(context, i);
			BitmapProvider mp = clips.getClipAt(i);
			float scale = sp.getWidthFactor();
			float x1 = sp.getX();
			float y1 = sp.getY();
			int keyTime = keyTimes.get(keyIndex++);

			float x0 = x1;
			float y0 = y1;
			float rotate = 0;
			if (mode == SCATTER) {
				// Starts on the far side of the frame. A hole at (0.3, 0.7) starts from (1.2,
				// 0.2), and a hole at (0.6, 0.4) starts from (-0.2, 0.8).
				x0 = (x1 < 0.5f ? TOWARD_EXTERNAL_SIZE : -0.2f);
				y0 = (y1 < 0.5f ? 0.8f : 0.2f);
			} else {
				// nextInt(90) - 45 gives a tilt from -45 to 44, animated back to 0.
				rotate = rand.nextInt(90) - 45;
			}

			BitmapLayer layer = tb.addProvider(mp, keyTime - fadeTime, fadeTime);
			layer.setPositionAnimation(x0, y0, x1, y1);
			// In either mode, the scale goes from 1.2 to the hole width.
			layer.setScaleAnimation(TOWARD_EXTERNAL_SIZE, scale);
			layer.setRotationAnimation(rotate, 0);

			layer = tb.addProvider(mp, keyTime, duration - keyTime);
			layer.setPosition(x1, y1).setScale(scale);
		}

		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
			Image fi = collage.getFloatingImages().get(i);
			BitmapProvider mp = clips.getTransitionAt(i);

			int keyTime = 0;
			EntryEffect effect = EntryEffect.NONE;

			if (fi.getType() == Image.TYPE_PHOTO) {
				keyTime = keyTimes.get(keyIndex++);
				effect = EntryEffect.ROTATE_IN;
				applyImageAnimation(context, fi, mp, tb, keyTime - fadeTime, keyTime,
						duration, effect);
			} else {
				// Non-photo images reuse spinningStart and do not advance keyIndex.
				keyTime = spinningStart;
				effect = EntryEffect.DROP;
				applyImageAnimation(context, fi, mp, tb, keyTime - fadeTime, keyTime,
						duration, effect);
			}
		}

		applyCollageAnimation(outro, tb, outroStart - fadeTime, outroStart,
				duration, EntryEffect.SHRINK_IN_PLACE);

		return tb;
	}
}
