/*
 * Plays the collage's hole images and then its photo floating images one after another, as strips
 * that slide right to left across the screen. It then flies the frame and every image in from the
 * right to their collage places, and holds them there until the end. The last key time is split
 * into units. Each image gets as many units as its scale, with a minimum of one, and one extra
 * unit is kept for the fly-in.
 */
package com.ixneren.collagemaker.lib.animation;

import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.ArrayList;
import java.util.List;

public class FlyInSequenceTransition extends BaseCollageAnimator {

	@Override
	public TimelineBuilder createAnimation(AnimationContext context) {
		TimelineBuilder animation = new TimelineBuilder();
		Collage collage = context.getCollage();
		Layout layout = context.getLayoutFor(collage);

		int numImages = Math.min(collage.getImagesInHoles().size(), layout.getHoles().size());
		int numFloatingImages = collage.getFloatingImages().size();


		List<Integer> times = context.getKeyTimes();
		// Key times must not be empty, because the last one is the length of the whole sliding
		// sequence.
		int lastKeyTime = times.get(times.size() - 1);

		List<BitmapProvider> clips = new ArrayList<BitmapProvider>();
		List<BitmapProvider> floatingClips = new ArrayList<BitmapProvider>();
		
		float durationUnits = 0;
		int timeUnits = 0;
		float scaleSum = 0;
		for (int i = 0; i < numImages; i++) {
			Image image = collage.getImagesInHoles().get(i);
			BitmapProvider clip = createImageVideo(context, image);
			clips.add(clip);
			// Clamping to 1 keeps every image at least one unit long, however small its scale.
			scaleSum += Math.max(1, getImageScale(context, image, clip));
		}

		for (int i = 0; i < numFloatingImages; i++) {
			Image image = collage.getFloatingImages().get(i);
			// Non-photo floating images get no clip and take no time, so floatingClips can be
			// shorter than the floating list.
			if (image.getType() == Image.TYPE_PHOTO) {
				BitmapProvider clip = context.getClipSource().getTransitionAt(i);
				// A cropped photo is rendered from the image itself in place of the clip source's
				// transition clip.
				if (image.hasCrop()) {
					clip = createImageVideoSource(context, image);
				}
				floatingClips.add(clip);
				scaleSum += Math.max(1, getImageScale(context, image, clip));
			}
		}
		
		timeUnits = 1;
		durationUnits = scaleSum + timeUnits;
		// Example: a last key time of 6000 ms with two hole images of scale 1 and 2 gives scaleSum
		// 3, durationUnits 4 and a unit of 1500 ms.
		float timeUnitSizeMs = lastKeyTime / durationUnits;

		/* IMAGES IN HOLES */
		int tl = 0;
		for (int i = 0; i < numImages; i++) {
			Image image = collage.getImagesInHoles().get(i);
			BitmapProvider clip = clips.get(i);
			SizeAndPosition imgCenterPosition = getImageCenterPosition(context, i, clip, 1f);
			float scaleFactor = Math.max(1, getImageScale(context, image, clip));

			int timeSlot = (int)(timeUnitSizeMs * scaleFactor);

			// Each layer runs one unit past its slot, so it overlaps the next strip as it leaves.
			// With the example above, the first image plays 0–3000 ms, the second plays 1500–6000
			// ms, and tl ends at 4500.
			BitmapLayer l = animation.addProvider(clip, tl, (int)(timeUnitSizeMs) + timeSlot);
			// The strip moves from off the right edge to off the left, by half its scale on each
			// side, so a scale-2 image goes from x 2.0 to x -1.0.
			l.setPositionAnimation(scaleFactor/2f + 1.0f, imgCenterPosition.getY(),
					-scaleFactor/2f, imgCenterPosition.getY());
			l.setScale(imgCenterPosition.getWidthFactor());
			l.setRotation(image.getNaturalRotate());

			tl += timeSlot;
		}

		/* FLOATING IMAGES */
		int floatingImageNum = 0;
		for (int i = 0; i < numFloatingImages; i++) {
			Image image = collage.getFloatingImages().get(i);
			
			if (image.getType() == Image.TYPE_PHOTO) {
				// floatingImageNum counts only photos, which matches the order clips were added
				// above, while i still indexes the collage's list.
				BitmapProvider clip = floatingClips.get(floatingImageNum);

				SizeAndPosition imgCenterPosition = getFloatingCenterPosition(context, i, clip, 1f);

				float scaleFactor = Math.max(1, getImageScale(context, image, clip));
				int timeSlot = (int)(timeUnitSizeMs * scaleFactor);

				BitmapLayer l = animation.addProvider(clip, tl, (int)(timeUnitSizeMs) + timeSlot);
				l.setPositionAnimation(scaleFactor/2f + 1.0f, imgCenterPosition.getY(),
						-scaleFactor/2f, imgCenterPosition.getY());
				l.setScale(imgCenterPosition.getWidthFactor());
				l.setRotation(image.getNaturalRotate());


				tl += timeSlot;
				++floatingImageNum;
			}
		}

		/* FRAME */
		MovieRenderer.ClipSource clipSource = context.getClipSource();
		
		int duration = context.getDuration();

		int tlIntro = tl;

		// The fly-in takes one unit, starting when the last strip's slot ends, which is 4500 to
		// 6000 ms in the example.
		int tlOutro = tl + (int) timeUnitSizeMs;

		/* INTRO / OUTRO */
		BitmapProvider frameIntro = clipSource.getIntroClip();
		{
			BitmapLayer l = animation.addProvider(frameIntro, tlIntro, tlOutro-tlIntro);
			// The frame slides in from one unit of x to the right; the next layer then holds it
			// centred until the movie's duration.
			l.setPositionAnimation(1.5f, 0.5f, 0.5f, 0.5f);
			l.setScale(1);
		}
		{
			BitmapLayer l = animation.addProvider(frameIntro, tlOutro, duration-tlOutro);
			l.setPositionAnimation(0.5f, 0.5f, 0.5f, 0.5f);
			l.setScale(1);
		}

		/* IMAGES IN HOLES */
		for (int i = 0; i < numImages; i++) {
			BitmapProvider clip = clipSource.getClipAt(i);

			SizeAndPosition pos = getHolePosition(context, i);

			float scaleSize = pos.getWidthFactor();
			float holeX = pos.getX();
			float holeY = pos.getY();

			BitmapLayer l = animation.addProvider(clip, tlIntro, tlOutro-tlIntro);
			// Each hole image starts one unit of x to the right of its hole and lands in it at the
			// same time as the frame.
			l.setPositionAnimation(holeX + 1.0f, holeY, holeX, holeY).setScale(scaleSize);

			BitmapLayer lOutro = animation.addProvider(clip, tlOutro, duration-tlOutro);
			lOutro.setPivot(pos.getX(), pos.getY());
			lOutro.setPositionAnimation(holeX, holeY, holeX, holeY);
			lOutro.setScale(scaleSize);
		}

		/*FLOATING IMAGES */
		for (int i = 0; i < numFloatingImages; i++) {
			Image image = collage.getFloatingImages().get(i);
			BitmapProvider clip = clipSource.getTransitionAt(i);

			// Every floating image, of any type, goes to the shared fly-in helper with the clip
			// source's transition clip.
			applyImageAnimation(context, image, clip, animation, tlIntro, tlOutro, duration, EntryEffect.FLY_IN_FROM_RIGHT);
		}

		/* COLLAGE ANIMATION */
		BitmapProvider clip = clipSource.getOutroClip();
		// Without an outro clip, no collage-wide animation is added.
		if (clip != null) {
			applyCollageAnimation(clip, animation, tlIntro, tlOutro, duration, EntryEffect.FLY_IN_FROM_RIGHT);
		}

		return animation;
	}

}
