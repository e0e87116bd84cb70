/*
 * Builds a zoom-and-rotate timeline over key times from computeEvenTimes, with the background
 * intro clip shown for the whole movie. Each hole image and then each floating photo is shown
 * enlarged, drifting toward a random jitter offset and scale. Each layer spans two intervals, so
 * the next image fades in while the previous one is still shown. The last three key times drive
 * the ending: hole clips appear and move into their holes, floating photos move and turn into
 * their collage places, and other floating images fade in. From endTime on, everything holds.
 */
package com.ixneren.collagemaker.lib.animation;

import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.common.geometry.Interpolation;

import java.util.List;
import java.util.Random;

public class ZoomRotateAnimation extends BaseCollageAnimator {

	@Override
	public TimelineBuilder createAnimation(final AnimationContext context) {
		Random rand = context.getRandom();
		Collage collage = context.getCollage();
		Layout layout = context.getLayout();
		MovieRenderer.ClipSource clips = context.getClipSource();

		int totalImages = Math.min(collage.getImagesInHoles().size(),
				layout.getHoles().size());
		// Number of hole images actually animated.
		int startingImages = totalImages;

		boolean hasRotating = false;
		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
			if (collage.getFloatingImages().get(i).getType() == Image.TYPE_PHOTO) {
				totalImages++;
				hasRotating = true;
			}
		}

		// With no floating photos, one extra key time is reserved so the last hole image starts on
		// shrinkStartTime. For example, 2 hole images give 4 key times, and the second image
		// starts at key time 1, which is shrinkStartTime.
		if (startingImages > 0 && !hasRotating) {
			totalImages++;
		}

		// Reserves the final key time, endTime.
		totalImages++;
		BitmapProvider outro = clips.getOutroClip();

		// At least three entries, so endTime, sizeSteadyStartTime and shrinkStartTime all exist.
		int keyTimesCount = Math.max(3, totalImages);

		List<Integer> keyTimes = computeEvenTimes(context, keyTimesCount);

		int endTime = keyTimes.get(keyTimes.size() - 1);
		int sizeSteadyStartTime = keyTimes.get(keyTimes.size() - 2);
		int shrinkStartTime = keyTimes.get(keyTimes.size() - 3);

		int duration = context.getDuration();

		TimelineBuilder tb = new TimelineBuilder();

		BitmapProvider introMovie = clips.getIntroClip();
		tb.addProvider(introMovie, 0, duration).setPosition(0.5f, 0.5f).setScaleAnimation(1.0f, 1.0f);

		int keyTimeIndex = 0;
		int prevTime = 0;

		for (int i = 0; i < startingImages; i++) {
			// Only when there are no floating photos does the last hole image fade straight into
			// its hole clip.
			boolean isLast = i == (startingImages - 1) && !hasRotating;
			SizeAndPosition holeCenter = getHolePosition(context, i);

			BitmapProvider holeMovie = clips.getClipAt(i);

			// Every hole clip rests in its hole from endTime to the end of the movie.
			BitmapLayer holeLayer = tb.addProvider(holeMovie, endTime, duration
					- endTime);
			holeLayer.setPosition(holeCenter.getX(), holeCenter.getY());
			holeLayer.setScale(holeCenter.getWidthFactor());

			Image imageInHole = collage.getImagesInHoles().get(i);

			BitmapProvider mp = createImageVideo(context, imageInHole);

			SizeAndPosition center = getImageCenterPosition(context, i, mp, 1.1f);

			int startTime = keyTimes.get(keyTimeIndex++);
			// Each image layer runs from the previous image's start to the next key time, so it
			// overlaps the next image's layer by one interval.
			int endOriginal = keyTimes.get(keyTimeIndex);
			int endRotateScale = sizeSteadyStartTime;

			Jitter targetJitter = pickRandomJitter(context);
			float centerY = center.getY() + targetJitter.getOffsetY();
			float centerX = center.getX() + targetJitter.getOffsetX();
			float outWidth = center.getWidthFactor();
			float outRotateWidth = outWidth * targetJitter.getScale();

			if (isLast) {
				SizeAndPosition finalCenter = getImageHolePosition(context, i, mp);
				// The last image's own layer ends at startTime. It then holds at its jittered
				// place while fading out until sizeSteadyStartTime, and its hole clip fades in
				// over that same interval.
				BitmapLayer layer = tb.addProvider(mp, prevTime, startTime - prevTime);
				layer.setPositionAnimation(center.getX(), center.getY(), centerX, centerY);
				layer.setScaleAnimation(center.getWidthFactor(),outRotateWidth);
				layer.setAlphaAnimation(prevTime == 0 ? 1 : 0, 1);
				layer.setRotation(imageInHole.getNaturalRotate());

				layer = tb.addProvider(mp, startTime, sizeSteadyStartTime - startTime);
				layer.setPosition(centerX, centerY);
				layer.setScale(outRotateWidth);
				layer.setAlphaAnimation(1, 0);
				layer.setRotation(imageInHole.getNaturalRotate());

				// r takes the jittered centre and width as its target. The next layer carries the
				// hole clip from r into its hole and unwinds the rotation to 0.
				SizeAndPosition r = computeRelativePosition(holeCenter,
						finalCenter, imageInHole, centerX, centerY, outRotateWidth);
				layer = tb.addProvider(holeMovie, shrinkStartTime, sizeSteadyStartTime
						- shrinkStartTime);
				layer.setPosition(r.getX(), r.getY());
				layer.setScale(r.getWidthFactor());
				layer.setRotation(-imageInHole.getRotate() + imageInHole.getNaturalRotate());
				layer.setAlphaAnimation(0, 2);

				layer = tb.addProvider(holeMovie, sizeSteadyStartTime, endTime - sizeSteadyStartTime);
				layer.setPositionAnimation(r.getX(), r.getY(), holeCenter.getX(), holeCenter.getY());
				layer.setScaleAnimation(r.getWidthFactor(), holeCenter.getWidthFactor());
				layer.setRotationAnimation(-imageInHole.getRotate() + imageInHole.getNaturalRotate(), 0);
			} else {
				BitmapLayer layer = tb.addProvider(mp, prevTime, endOriginal - prevTime);
				layer.setPositionAnimation(center.getX(), center.getY(), centerX, centerY);
				layer.setScaleAnimation(center.getWidthFactor(),outRotateWidth);
				// Only a layer that begins at time 0 starts opaque; later layers fade in from
				// alpha 0.
				layer.setAlphaAnimation(prevTime == 0 ? 1 : 0, 2);
				layer.setRotation(imageInHole.getNaturalRotate());

				// Other hole clips appear at 1.5 times the hole width at a random spot, remapped
				// with bounds 0.3 and 0.7. Between sizeSteadyStartTime and endTime they move and
				// shrink into the hole.
				float scale = 1.5f * holeCenter.getWidthFactor();
				float startX = Interpolation.remap(0, 1, rand.nextFloat(), 0.3f, 0.7f);
				float startY = Interpolation.remap(0, 1, rand.nextFloat(), 0.3f, 0.7f);

				layer = tb.addProvider(holeMovie, shrinkStartTime,
						sizeSteadyStartTime - shrinkStartTime);
				layer.setPosition(startX, startY);
				layer.setScale(scale);

				layer = tb.addProvider(holeMovie, sizeSteadyStartTime,
						endTime - sizeSteadyStartTime);
				layer.setPositionAnimation(startX, startY,
						holeCenter.getX(), holeCenter.getY());
				layer.setScaleAnimation(scale, holeCenter.getWidthFactor());
			}
			prevTime = startTime;
		}

		// The last floating photo in the list, compared by reference below.
		Image lastImage = null;
		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
			Image image = collage.getFloatingImages().get(i);
			if (image.getType() == Image.TYPE_PHOTO) {
				lastImage = image;
			}
		}
		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
			Image image = collage.getFloatingImages().get(i);
			BitmapProvider mp;

			if (image.getType() == Image.TYPE_PHOTO) {
				mp = clips.getTransitionAt(i);

				if (image.hasCrop()) {
					mp = createImageVideoSource(context, image);
				}

				SizeAndPosition center = getFloatingCenterPosition(context, i, mp, 1.1f);

				int startTime = keyTimes.get(keyTimeIndex++);
				int endOriginal = keyTimes.get(keyTimeIndex);

				if (image == lastImage) {
					// With two or more animated images in total, the last photo's startTime is
					// sizeSteadyStartTime. Its first layer therefore hands over directly to the
					// move-into-place layer.
					endOriginal = startTime;// chain into next
				}

				Jitter targetJitter = pickRandomJitter(context);
				float centerY = center.getY() + targetJitter.getOffsetY();
				float centerX = center.getX() + targetJitter.getOffsetX();
				float outWidth = center.getWidthFactor();
				float outRotateWidth = outWidth * targetJitter.getScale();

				BitmapLayer layer = tb.addProvider(mp, prevTime, endOriginal - prevTime);
				layer.setPositionAnimation(center.getX(), center.getY(), centerX, centerY);
				layer.setScaleAnimation(center.getWidthFactor(),outRotateWidth);
				layer.setAlphaAnimation(prevTime == 0 ? 1 : 0, 2);
				
				layer.setRotation(image.getNaturalRotate());

				// Every photo moves, scales and turns from its jittered view to its collage place
				// over the final interval. applyImageAnimation then covers endTime to the end of
				// the movie.
				layer = tb.addProvider(mp, sizeSteadyStartTime, endTime - sizeSteadyStartTime);
				layer.setPositionAnimation(centerX,	centerY, image.getCenterXRatio(), image.getCenterYRatio());
				layer.setScaleAnimation(outRotateWidth, image.getWidthRatio());
				layer.setRotationAnimation(image.getNaturalRotate(), image.getRotate());

				applyImageAnimation(context, image, mp, tb, endTime, duration,
						duration, EntryEffect.NONE);

				prevTime = startTime;
			} else {
				mp = clips.getTransitionAt(i);
				// Non-photo floating images fade in during the final interval.
				applyImageAnimation(context, image, mp, tb, sizeSteadyStartTime,
						endTime, duration, EntryEffect.FADE_IN);
			}
		}

		applyCollageAnimation(outro, tb, 0, duration, duration, EntryEffect.NONE);

		return tb;
	}
}
