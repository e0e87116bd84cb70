/*
 * Shows the hole images and then the photo floating images, each in its own slot between evenly
 * spaced times. Each one turns in edge-on about the vertical axis at the start of its slot and
 * turns away at the end. The frame shows before the first slot and turns away as the first image
 * turns in, then turns back after the last slot and stays to the end. Both image loops and the
 * frame share the slot times, the turn length and the running start time tl.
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

public class RotatingStripTransition extends BaseCollageAnimator {
	@Override
	public TimelineBuilder createAnimation(AnimationContext context) {
		Collage collage = context.getCollage();
		Layout layout = context.getLayout();
		MovieRenderer.ClipSource clipSource = context.getClipSource();
		int numImages = Math.min(collage.getImagesInHoles().size(), layout.getHoles().size());
		
		// Only photo floating images take a slot.
		int extra = 0;
		for (int i=0; i<collage.getFloatingImages().size(); i++) {
			if (collage.getFloatingImages().get(i).getType() == Image.TYPE_PHOTO) {
				extra++;
			}
		}
		
		// The call asks for two more times than there are images, and never fewer than 2, so 3
		// hole images and 1 photo ask for 6.
		List<Integer> timeArray = computeEvenTimes(context, Math.max(2, (numImages + extra + 1) + 1));
		
		int duration = context.getDuration();
		TimelineBuilder animation = new TimelineBuilder();
		
		
		int minDuration = Integer.MAX_VALUE;
		for (int i=0; i<timeArray.size()-1; i++) {
			minDuration = Math.min(minDuration, timeArray.get(i+1) - timeArray.get(i));
		}
		// Each turn takes a quarter of the shortest gap between times, capped at 400 ms, so gaps
		// of 1000 ms give 250 ms and gaps of 2000 ms give 400 ms.
		int turnDuration = Math.min((int)(minDuration * 0.25f), 400);
		
		int tl = timeArray.get(0);
		int imgIndex = 0;
		// The loop ends when either the times or the hole images run out.
		for (int i=1; i<timeArray.size() &&  imgIndex < numImages; i++, imgIndex++) {
			int tn = timeArray.get(i);
			Image image = collage.getImagesInHoles().get(imgIndex);
			BitmapProvider clip = createImageVideo(context, image);
			SizeAndPosition imgCenterPosition = getImageCenterPosition(context, imgIndex, clip, 1f);
			
			//middle
			{
				// The still middle part fills the slot between the turn-in and the turn-out, so a
				// slot longer than two turns leaves it a positive length.
				BitmapLayer p = animation.addProvider(clip, tl+turnDuration, tn-tl-turnDuration*2);
				p.setPivot(imgCenterPosition.getX(), imgCenterPosition.getY());
				p.setScale(imgCenterPosition.getWidthFactor());
				p.setRotation(image.getNaturalRotate());
			}
			
			//prev
			{
				BitmapLayer p = animation.addProvider(clip, tl, turnDuration);
				p.setPivot(imgCenterPosition.getX(), imgCenterPosition.getY());
				p.setScale(imgCenterPosition.getWidthFactor());
				p.setRotation(image.getNaturalRotate());
				// At -90 degrees the image is edge-on, so it seems to swing in from nothing.
				p.setYRotationAnimation(-90f, 0f);
			}
			
			//next
			{
				BitmapLayer p = animation.addProvider(clip, tn-turnDuration, turnDuration);
				p.setPivot(imgCenterPosition.getX(), imgCenterPosition.getY());
				p.setScale(imgCenterPosition.getWidthFactor());
				p.setRotation(image.getNaturalRotate());
				p.setYRotationAnimation(0f, 90f);
			}
			
			
			tl = tn;
		}
		
		/* FLOATING IMAGES */
		int imgNum = 0;
		for (int i=0; i<collage.getFloatingImages().size(); i++) {
			Image image = collage.getFloatingImages().get(i);
			
			if (image.getType() == Image.TYPE_PHOTO) {
				BitmapProvider clip = clipSource.getTransitionAt(i);
				if (image.hasCrop()) {
					clip = createImageVideoSource(context, image);
				}
				// time slots continue after those used by the images in holes
				int tn = timeArray.get(numImages + imgNum + 1);
				// Unlike the hole images, floating layers get no natural rotation.
				SizeAndPosition imgCenterPosition = getFloatingCenterPosition(context, i, clip, 1f);
				{
					BitmapLayer p = animation.addProvider(clip, tl+turnDuration, tn-tl-turnDuration*2);
					p.setPivot(imgCenterPosition.getX(), imgCenterPosition.getY());
					p.setScale(imgCenterPosition.getWidthFactor());
				}
				
				//prev
				{
					BitmapLayer p = animation.addProvider(clip, tl, turnDuration);
					p.setPivot(imgCenterPosition.getX(), imgCenterPosition.getY());
					p.setScale(imgCenterPosition.getWidthFactor());
					p.setYRotationAnimation(-90f, 0f);
				}
				
				//next
				{
					BitmapLayer p = animation.addProvider(clip, tn-turnDuration, turnDuration);
					p.setPivot(imgCenterPosition.getX(), imgCenterPosition.getY());
					p.setScale(imgCenterPosition.getWidthFactor());
					p.setYRotationAnimation(0f, 90f);
				}
				
				
				tl = tn;
				imgNum++;
			}
		}
		
		/* FRAME */
		int t1 = timeArray.get(0);
		BitmapProvider frame = createFrameSource(context);
		{
			BitmapLayer p = animation.addProvider(frame, 0, t1-turnDuration);
			p.setPivot(0.5f, 0.5f);
			p.setScale(1);
		}
		{
			int startTime =  t1-turnDuration;
			BitmapLayer p = animation.addProvider(frame, startTime, turnDuration);
			p.setPivot(0.5f, 0.5f);
			p.setScale(1);
			// The frame finishes turning away at t1, just as the first image starts turning in.
			p.setYRotationAnimation(0, 90f);
		}
		{
			// tl now holds the end of the last slot used, so the frame turns back in as the last
			// image finishes turning away.
			BitmapLayer p = animation.addProvider(frame, tl, turnDuration);
			p.setPivot(0.5f, 0.5f);
			p.setScale(1);
			p.setYRotationAnimation(-90f, 0f);
		}
		{
			int startTime = tl+turnDuration;
			// The last frame layer runs from the end of that turn to the movie's duration.
			BitmapLayer p = animation.addProvider(frame, startTime, duration-startTime);
			p.setPivot(0.5f, 0.5f);
			p.setScale(1);
		}
		
		return animation;
	}

}
