/*
 * Builds a slideshow-like timeline over an ordered list of slots: every image in a hole first,
 * then each floating photo. Frames from buildCollageFrames cover the opening while the first
 * slot's clip moves from its collage place to a centred edge placement. Next, each slot's image is
 * shown alone at its centred placement for one key-time interval. In the following interval the
 * intro clip shows, every earlier slot shrinks back into its collage place, and the final slot
 * moves there from its edge placement; collage frames then run to the end. createAnimation fills
 * placements and edgePlacements before the keyframe helpers read them.
 */
package com.ixneren.collagemaker.lib.animation;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.ArrayList;
import java.util.List;

public class SlotAnimation extends BaseCollageAnimator {
	/**
	 * Entry 0 belongs to the first slot and entry 1 to the last. computeEdgePlacement writes them;
	 * states 1 and 2 of addSlotKeyframe read them.
	 */
	private SizeAndPosition[] edgePlacements = new SizeAndPosition[2];
	/**
	 * Centred placement of each slot's image, indexed by slot position; rebuilt on every
	 * createAnimation call.
	 */
	private List<SizeAndPosition> placements;

	public SlotAnimation() {
	}

	@Override
	public TimelineBuilder createAnimation(final AnimationContext context) {
		Slots slots = new Slots(context);

		fillPlacements(context, slots);
		computeEdgePlacement(context, slots, 0);
		computeEdgePlacement(context, slots, 1);

		// With n slots, intervals 0 to n-1 show the slots, interval n holds the intro clip and the
		// shrink-back, and the last entry marks where the closing collage frames begin.
		int keyTimesCount = slots.getSlotCount() + 2;

		List<Integer> keyTimes = pickKeyTimes(context, keyTimesCount);

		Logger2.assertTrue(keyTimes.size() == keyTimesCount);

		TimelineBuilder tb = new TimelineBuilder();

		// Uses start 0 and length keyTimes[1], the same start-and-length form as the closing call.
		buildCollageFrames(context, tb, 0, keyTimes.get(1));

		int start = keyTimes.get(0);

		if (slots.getSlotCount() > 0) {
			// State 1 moves the first slot's collage clip to edgePlacements[0] between 0 and
			// keyTimes[0].
			addSlotKeyframes(context, tb, slots.getSlot(0), 0, 0, start, 1); // initial
																				// frame

			for (int i = 0, len = slots.getSlotCount(); i < len; i++) {
				// Slot i is shown alone from keyTimes[i] to keyTimes[i + 1]; state 0 places it at
				// placements[i].
				int keyTimeIndex = i + 1;
				start = keyTimes.get(i);
				int duration = keyTimes.get(keyTimeIndex) - start;
				Slot slot = slots.getSlot(i);

				BitmapProvider mp = createImageVideo(context,
						slot.imageFor(i, context.getCollage()));

				addSlotAt(tb, slot, i, start, duration, mp);
			}

			// add intro image
			int keyTimeIndex = keyTimesCount - 1;
			// keyTimeIndex - 1 equals the slot count, so this interval directly follows the last
			// slot's interval.
			start = keyTimes.get(keyTimeIndex - 1);
			int duration = keyTimes.get(keyTimeIndex) - start;
			tb.addProvider(context.getClipSource().getIntroClip(), start,
					duration).setPosition(0.5f, 0.5f).setScaleAnimation(1.0f, 1.0f);

			// shrink all to their outro locations
			for (int i = 0, len = slots.getSlotCount() - 1; i < len; i++) {
				Slot slot = slots.getSlot(i);
				BitmapLayer bl = tb.addProvider(slot.target, start, duration);
				SizeAndPosition se1 = slotPlacement(context, slot);
				SizeAndPosition se0 = placements.get(i);
				bl.setPositionAnimation(se0.getX(), se0.getY(), se1.getX(), se1.getY());
				bl.setScaleAnimation(se0.getWidthFactor(), se1.getWidthFactor());

				// Hole clips finish unrotated; floating clips finish at their own rotate value.
				if (slot.type == Slot.SlotType.IN_HOLE_IMAGES) {
					bl.setRotationAnimation(slot.naturalRotation - slot.rotation, 0);
				} else {
					bl.setRotationAnimation(0, slot.rotation);
				}
			}

			// move to outro of final slot
			Slot finalSlot = slots.getSlot(slots.getSlotCount() - 1);
			addSlotKeyframes(context, tb, finalSlot,
					slots.getSlotCount() - 1, start, duration, 2);

			// final frames of nothing moving, all at outro locations
			int outroStart = keyTimes.get(keyTimeIndex);
			// Runs from the last key time to the end of the movie.
			buildCollageFrames(context, tb, outroStart, context.getDuration()
					- outroStart);
		}

		return tb;
	}

	/**
	 * Must run before computeEdgePlacement, which reads the widths stored here. Slots.getSlot
	 * gives every slot one of the two enum types, so position is set in each case.
	 */
	private void fillPlacements(final AnimationContext context, final Slots slots) {
		placements = new ArrayList<SizeAndPosition>(slots.getSlotCount());
		for (int i = 0, len = slots.getSlotCount(); i < len; i++) {
			Slot s = slots.getSlot(i);
			Image image = s.imageFor(i, context.getCollage());
			SizeAndPosition position = null;

			BitmapProvider mp = createImageVideo(context, image);

			switch (s.type) {
			case FLOATING_IMAGES:
				// s.index is the position in the floating list, not the slot position.
				position = getFloatingCenterPosition(context, s.index, mp, 1.0f);
				break;
			case IN_HOLE_IMAGES:
				position = getImageCenterPosition(context, s.index, mp, 1.0f);
				break;
			}
			placements.add(position);
		}
	}

	private void computeEdgePlacement(final AnimationContext context, final Slots slots,
			final int edge) {
		// Edge 1 selects the last slot and any other value the first. With no placements the
		// method returns and the entry is left as it was; createAnimation reads entries only when
		// slots exist.
		int index = edge == 1 ? slots.getSlotCount() - 1 : 0;
		if (placements.size() == 0) {
			return;
		}

		float width = placements.get(index).getWidthFactor();
		Slot slot = slots.getSlot(index);
		if (slot.type == Slot.SlotType.IN_HOLE_IMAGES) {
			SizeAndPosition holeCenter = getHolePosition(context, slot.index);

			Image imageInHole = context.getCollage().getImagesInHoles().get(
					slot.index);

			BitmapProvider mp = createImageVideo(context, imageInHole);
			SizeAndPosition imageCenter = getImageHolePosition(context,
					slot.index, mp);
			// Passes (0.5, 0.5) and the centred width as the target, matching the floating branch
			// below, which lands on the frame centre.
			edgePlacements[edge] = computeRelativePosition(holeCenter,
					imageCenter, imageInHole, 0.5f, 0.5f, width);

		} else {
			// floating
			SizeAndPosition center = getFloatingImagePosition(context, slot.index);
			// offset moves the centre to (0.5, 0.5) and rescales it to width. For example, a
			// centre of (0.2, 0.7) with factor 0.3 and width 0.6 gives offset (0.3, -0.2, 2.0) and
			// a result of (0.5, 0.5, 0.6).
			SizeAndPosition offset = new SizeAndPosition(0.5f - center.getX(), 0.5f - center.getY(), width / center.getWidthFactor());
			edgePlacements[edge] = new SizeAndPosition(center.getX() + offset.getX(), center.getY() + offset.getY(), center.getWidthFactor() * offset.getWidthFactor());
		}
	}

	/**
	 * Where the slot's clip sits in the finished collage: the hole position for hole slots, the
	 * floating image position otherwise.
	 */
	private SizeAndPosition slotPlacement(final AnimationContext context, final Slot s) {
		return s.type == Slot.SlotType.IN_HOLE_IMAGES ? getHolePosition(
				context, s.index) : getFloatingImagePosition(context, s.index);
	}

	private BitmapLayer addSlotKeyframes(final AnimationContext context,
			final TimelineBuilder tb, final Slot s, final int i, final int start, final int duration,
			final int state) {
		SizeAndPosition center = slotPlacement(context, s);
		// Used for states 1 and 2, which move the slot's collage clip between its collage place
		// and an edge placement.
		return addSlotKeyframe(tb, s, i, start, duration, s.target, center, state);
	}

	private BitmapLayer addSlotAt(final TimelineBuilder tb, final Slot s, final int i, final int start,
			final int duration, final BitmapProvider mp) {
		// State 0 does not read center, so null is passed.
		return addSlotKeyframe(tb, s, i, start, duration, mp, null, 0);
	}

	/**
	 * State 0 holds placements[i] at natural rotation, state 1 moves center to edgePlacements[0],
	 * and state 2 moves edgePlacements[1] to center. Because of this, state 1 fits only the first
	 * slot and state 2 only the last, and i must be the slot position.
	 */
	private BitmapLayer addSlotKeyframe(final TimelineBuilder tb, final Slot s, final int i,
			final int start, final int duration, final BitmapProvider mp, final SizeAndPosition center,
			final int state) {
		BitmapLayer bl = tb.addProvider(mp, start, duration);

		switch (state) {
		case 0:
			SizeAndPosition se = placements.get(i);
			bl.setPosition(se.getX(), se.getY()).setScale(se.getWidthFactor()).setRotation(s.naturalRotation);
			break;
		case 1:
			// move from image center to edge place
			bl.setPositionAnimation(center.getX(), center.getY(), edgePlacements[0].getX(),
					edgePlacements[0].getY());
			bl.setScaleAnimation(center.getWidthFactor(), edgePlacements[0].getWidthFactor());

			if (s.type == Slot.SlotType.IN_HOLE_IMAGES) {
				bl.setRotationAnimation(0, s.naturalRotation - s.rotation);
			} else {
				bl.setRotationAnimation(s.rotation, s.naturalRotation);
			}

			break;
		case 2:
			// from outro end to final place
			bl.setPositionAnimation(edgePlacements[1].getX(), edgePlacements[1].getY(),
					center.getX(), center.getY());
			// Scale starts from placements[i], the same width passed when edgePlacements[1] was
			// computed.
			bl.setScaleAnimation(placements.get(i).getWidthFactor(), center.getWidthFactor());

			if (s.type == Slot.SlotType.IN_HOLE_IMAGES) {
				bl.setRotationAnimation(s.naturalRotation - s.rotation, 0);
			} else {
				bl.setRotationAnimation(s.naturalRotation, s.rotation);
			}
			break;
		}
		return bl;
	}

	/**
	 * One slot: the clip to animate, an index into the hole list or the floating list depending on
	 * type, and the image's rotate and natural rotate values, which Slots.getSlot fills in.
	 */
	public static class Slot {
		float rotation;
		float naturalRotation;

		BitmapProvider target;
		int index;

		public enum SlotType {
			FLOATING_IMAGES, IN_HOLE_IMAGES
		}

		SlotType type;

		public Slot(final BitmapProvider mediaClip, final int index, final SlotType type) {
			this.target = mediaClip;
			this.index = index;
			this.type = type;
		}

		public Image imageFor(final int slotIndex, final Collage collage) {
			return type == SlotType.IN_HOLE_IMAGES ? (collage
					.getImagesInHoles().get(this.index)) : (collage
					.getFloatingImages().get(this.index));
		}
	}

	/**
	 * Slot positions below holeCount are hole images; later positions are floating photos in list
	 * order, with other floating types skipped.
	 */
	public static class Slots {
		private List<Image> rotatingImages;
		private List<Integer> rotatingIndices;
		private int rotatingCount;
		private int holeCount;
		private Collage collage;
		private AnimationContext context;

		public Slots(final AnimationContext context) {
			this.context = context;

			this.collage = context.getCollage();

			// Counts every image in a hole, without limiting it to the layout's hole count.
			holeCount = collage.getImagesInHoles().size();

			List<Image> floatingImages = collage.getFloatingImages();

			rotatingImages = new ArrayList<Image>(floatingImages.size());
			rotatingIndices = new ArrayList<Integer>(floatingImages.size());
			rotatingCount = 0;

			for (int i = 0, len = floatingImages.size(); i < len; i++) {
				Image image = floatingImages.get(i);
				if (image.getType() == Image.TYPE_PHOTO) {
					rotatingImages.add(image);
					rotatingIndices.add(i);
				}
			}
			rotatingCount = rotatingImages.size();
		}

		/**
		 * Builds a new Slot on each call. For example, with 3 hole images and a floating list of
		 * [photo, other, photo], rotatingIndices is [0, 2], so slot 4 maps to floating index 2.
		 */
		public Slot getSlot(final int index) {
			Slot s;
			if (index < holeCount) {
				s = new Slot(context.getClipSource().getClipAt(index), index,
						Slot.SlotType.IN_HOLE_IMAGES);
				s.rotation = collage.getImagesInHoles().get(index).getRotate();
				s.naturalRotation = collage.getImagesInHoles().get(index)
						.getNaturalRotate();
			} else {
				int floatingIndex = index - holeCount;
				int indexInList = rotatingIndices.get(floatingIndex);
				s = new Slot(context.getClipSource().getTransitionAt(
						indexInList), indexInList, Slot.SlotType.FLOATING_IMAGES);
				s.rotation = collage.getFloatingImages().get(indexInList)
						.getRotate();
				s.naturalRotation = collage.getFloatingImages()
						.get(indexInList).getNaturalRotate();
			}

			return s;
		}

		public int getSlotCount() {
			return holeCount + rotatingCount;
		}
	}
}
