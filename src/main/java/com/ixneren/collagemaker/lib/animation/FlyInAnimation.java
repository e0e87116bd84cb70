/*
 * Builds a two-phase fly-in timeline. First, each hole image and then each floating photo is shown
 * alone, one per key-time slot. Every image after the first slides in from the right with a
 * decelerating ease during the last half of the previous slot. Then the collage assembles: the
 * background intro clip, the hole clips, every floating image and the optional outro each fly in
 * from the right, staggered by fadeTime, and stay to the end of the movie.
 */
package com.ixneren.collagemaker.lib.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.List;

public class FlyInAnimation extends BaseCollageAnimator {
	/**
	 * Static, so all instances and calls share it; DecelerateInterpolator makes each slide slow
	 * down as it nears its resting x.
	 */
	private static Interpolator interpolator = new DecelerateInterpolator();

	@Override
	public TimelineBuilder createAnimation(final AnimationContext context) {
		TimelineBuilder tb = new TimelineBuilder();

		Collage collage = context.getCollage();
		Layout layout = context.getLayout();

		int holeImageCount = Math.min(collage.getImagesInHoles().size(),
				layout.getHoles().size());
		int floatingCount = collage.getFloatingImages().size();
		int totalImages = holeImageCount;
		for (int i = 0; i < floatingCount; i++) {
			if (collage.getFloatingImages().get(i).getType() == Image.TYPE_PHOTO) {
				totalImages++;
			}
		}
		// At least two entries are needed because the slot length is read from entries 0 and 1.
		int keyTimesCount = Math.max(2, totalImages + 1);

		List<Integer> keyTimes = computeEvenTimes(context, keyTimesCount);

		int timeForImage = (keyTimes.get(1) - keyTimes.get(0));
		// Each slide lasts half a slot; for example, key times 1000 and 2000 give 500.
		int animationInterval = timeForImage / 2;

		int tc = 0;
		int prevTime = 0;
		for (int i = 0; i < holeImageCount; i++) {
			Image image = collage.getImagesInHoles().get(i);
			BitmapProvider mp = createImageVideo(context, image);

			SizeAndPosition center = getImageCenterPosition(context, i, mp, 1.0f);

			// While prevTime is still 0 no slide layer is added, so the first image appears
			// without motion. Later images slide over the last animationInterval before prevTime,
			// overlapping the previous image's hold.
			if (prevTime > 0) {
				BitmapLayer bl2 = tb.addProvider(mp, prevTime - animationInterval, animationInterval);
				// The start x is shifted right by at least 1.0, and by the aspect ratio when that
				// is larger, so wider images start further right.
				float offset = Math.max(1.0f, mp.getAspectRatio(context.getContext())) ;
				bl2.setPositionAnimationEased(center.getX() + offset, center.getY(), center.getX(),
						center.getY(), interpolator);
				bl2.setScale(center.getWidthFactor());
				bl2.setRotation(image.getNaturalRotate());
			}
			// tc is shared by both loops, so floating photos take the key times that follow the
			// hole images.
			int time = keyTimes.get(tc++);
			// Holds the image from the previous key time up to this one; the first image's hold
			// starts at 0.
			BitmapLayer bl = tb.addProvider(mp, prevTime, time - prevTime);
			bl.setPosition(center.getX(), center.getY());
			bl.setScale(center.getWidthFactor());
			bl.setRotation(image.getNaturalRotate());
			prevTime = time;
		}

		MovieRenderer.ClipSource clips = context.getClipSource();
		for (int i = 0; i < floatingCount; i++) {
			Image image = collage.getFloatingImages().get(i);
			if (image.getType() != Image.TYPE_PHOTO) {
				continue;
			}
			BitmapProvider mp = clips.getTransitionAt(i);

			// A cropped photo is rendered from its image source instead of the transition clip.
			if (image.hasCrop()) {
				mp = createImageVideoSource(context, image);
			}

			SizeAndPosition center = getFloatingCenterPosition(context, i, mp, 1.05f);

			if (prevTime > 0) {
				BitmapLayer bl = tb.addProvider(mp, prevTime - animationInterval, animationInterval);
				float offset = Math.max(1.0f,mp.getAspectRatio(context.getContext())) ;
				bl.setPositionAnimationEased(center.getX() + offset, center.getY(), center.getX(),
						center.getY(), interpolator);
				bl.setScale(center.getWidthFactor());
				bl.setRotation(image.getNaturalRotate());
			}

			int time = keyTimes.get(tc++);

			BitmapLayer bl = tb.addProvider(mp, prevTime, time - prevTime);
			bl.setPosition(center.getX(), center.getY());
			bl.setScale(center.getWidthFactor());
			bl.setRotation(image.getNaturalRotate());
			prevTime = time;
		}

		// This is a recount for the assembly phase: every floating image, not just photos, plus
		// the background, plus the outro below. For example, 3 hole images, 2 floating images and
		// an outro give 7.
		totalImages = holeImageCount + floatingCount + 1; // 1 is for background

		BitmapProvider outro = clips.getOutroClip();
		if (outro != null) {
			totalImages++;
		}

		int fadeIntervals = totalImages;
		// Entries are staggered by this fraction of one slot; a slot of 1400 split over 7 gives
		// 200.
		int fadeTime = (keyTimes.get(1) - keyTimes.get(0)) / fadeIntervals;

		// Assembly starts half a slot before the last single image's hold ends.
		int firstStart = prevTime - animationInterval;
		int duration = context.getDuration();

		// background
		BitmapProvider introMovie = clips.getIntroClip();
		// The background slides from x 1.5 to the centre, then a second layer keeps it centred
		// until the end of the movie.
		tb.addProvider(introMovie, firstStart, animationInterval).setPositionAnimation(1.5f, 0.5f,
				0.5f, 0.5f).setScale(1.0f);
		tb.addProvider(introMovie, firstStart + animationInterval,
				duration - animationInterval - firstStart).setPositionAnimation(0.5f, 0.5f, 0.5f, 0.5f).setScale(1.0f);

		// start begins one fadeTime after the background and advances by fadeTime per element,
		// carrying on through the floating images and the outro.
		int start = firstStart + fadeTime;
		for (int i = 0; i < holeImageCount; i++) {
			BitmapProvider mp = clips.getClipAt(i);
			SizeAndPosition sp = getHolePosition(context, i);
			BitmapLayer bl = tb.addProvider(mp, start, animationInterval);
			float scale = sp.getWidthFactor();
			float x0 = sp.getX();
			float y0 = sp.getY();
			bl.setPositionAnimation(x0 + 1f, y0, x0, y0).setScale(scale);

			bl = tb.addProvider(mp, start + animationInterval, duration
					- start - animationInterval);
			bl.setPosition(x0, y0).setScale(scale);

			start += fadeTime;
		}

		// Unlike the first phase, this loop includes non-photo floating images, which matches the
		// recount above.
		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
			Image image = collage.getFloatingImages().get(i);
			BitmapProvider mp = clips.getTransitionAt(i);
			applyImageAnimation(context, image, mp, tb, start, start
					+ animationInterval, duration, EntryEffect.FLY_IN_FROM_RIGHT);
			start += fadeTime;
		}

		if (outro != null) {
			applyCollageAnimation(outro, tb, start, start + animationInterval,
					duration, EntryEffect.FLY_IN_FROM_RIGHT);
		}

		return tb;
	}
}
