/*
 * Builds a slideshow timeline that gives one evenly timed slide to each hole image and to each
 * photo-type floating image, then shows the full collage. Slide end times come from
 * computeEvenTimes. prevSlideEndTime and nextSlide carry over from the hole loop into the floating
 * loop, so floating slides continue where the hole slides stopped. Each slide is bracketed by
 * flashes of one solid colour: the slide fades in from the colour over its first 350 ms and fades
 * back to it over its last 350 ms. The time left after the last slide goes to buildCollageFrames,
 * with a fading flash over its start.
 */
package com.ixneren.collagemaker.lib.animation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.StaticBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.List;

public class ColorFlashAnimator extends BaseCollageAnimator {

    /**
     * The white default is always replaced, because the only constructor sets this field.
     */
    private int backgroundColor = Color.WHITE;

    public ColorFlashAnimator(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public TimelineBuilder createAnimation(AnimationContext animContext) {

        TimelineBuilder b = new TimelineBuilder();
        Collage collage = animContext.getCollage();
        int duration = animContext.getDuration();


        Layout layout = animContext.getLayoutFor(collage);
        // Only positions that have both an image and a hole get a slide; with 5 images and 4
        // holes, 4 slides are made.
        int numHoles = Math.min(collage.getImagesInHoles().size(), layout.getHoles().size());
        int numFloating = collage.getFloatingImages().size();

        int numSlides = numHoles;

        // only floating images of type 0 get their own slide
        for (int i=0; i<numFloating; i++) {
            if (collage.getFloatingImages().get(i).getType() == Image.TYPE_PHOTO) {
                numSlides++;
            }
        }

        // At least two slots are always requested; end times that no slide uses are never read.
        numSlides = Math.max(2, numSlides);

        List<Integer> slidesEndTime = computeEvenTimes(animContext, numSlides);
        int prevSlideEndTime = 0;
        int nextSlide = 0;

        int flashDurationMS = 350;

        // A small solid-colour bitmap that every flash layer shares; eraseColor fills it with
        // backgroundColor.
        Bitmap bitmap = Bitmap.createBitmap(64, 64,  Bitmap.Config.RGB_565);
        bitmap.eraseColor(backgroundColor);
        StaticBitmapSource flashSource = new StaticBitmapSource(bitmap);

        for (int i=0; i<numHoles; i++) {

            Image img = collage.getImagesInHoles().get(i);

            BitmapProvider slide = createImageVideo(animContext, img);
            SizeAndPosition p = getImageCenterPosition(animContext, i, slide, 1.05f);
            int slideEndTime = slidesEndTime.get(nextSlide++);
            int slideDuration = slideEndTime-prevSlideEndTime;

            // The slide runs from the end of the previous slide to its own end time.
            BitmapLayer imageLayer = b.addProvider(slide, prevSlideEndTime, slideDuration);
            imageLayer.setPosition(p.getX(), p.getY());
            imageLayer.setScale(p.getWidthFactor());
            imageLayer.setRotation(img.getNaturalRotate());

            // Starts opaque at the slide start and fades out over 350 ms to reveal the image.
            BitmapLayer flash1 = b.addProvider(flashSource, prevSlideEndTime, flashDurationMS);
            flash1.setPosition(0.5f, 0.5f);
            flash1.setScale(1f);
            flash1.setAlphaAnimation(1.0f, 0.0f);


            // Ends exactly at slideEndTime and goes from transparent to opaque; a slide ending at
            // 3000 ms flashes from 2650 to 3000.
            BitmapLayer flash2 = b.addProvider(flashSource, slideEndTime-flashDurationMS, flashDurationMS);
            flash2.setPosition(0.5f, 0.5f);
            flash2.setScale(1f);
            flash2.setAlphaAnimation(0.0f, 1.0f);

            // The next slide starts where this one ended.
            prevSlideEndTime = slideEndTime;
        }
        for (int i=0; i<numFloating; i++) {

            Image img = collage.getFloatingImages().get(i);
            // Non-photo images are skipped without using an end time, which matches the count made
            // when numSlides was computed.
            if (img.getType()!= Image.TYPE_PHOTO) {
                continue;
            }

            // Index i counts the whole floating list, skipped images included, so the clip index
            // matches the image's place in the collage.
            BitmapProvider slide = animContext.getClipSource().getTransitionAt(i);

            // Cropped images use a source built from the image itself instead of the prepared
            // clip.
            if (img.hasCrop()) {
                slide = createImageVideoSource(animContext, img);
            }
            SizeAndPosition p = getFloatingCenterPosition(animContext, i, slide, 1.05f);
            int slideEndTime = slidesEndTime.get(nextSlide++);
            int slideDuration = slideEndTime-prevSlideEndTime;

            BitmapLayer imageLayer = b.addProvider(slide, prevSlideEndTime, slideDuration);
            imageLayer.setPosition(p.getX(), p.getY());
            imageLayer.setScale(p.getWidthFactor());
            imageLayer.setRotation(img.getNaturalRotate());


            BitmapLayer flash1 = b.addProvider(flashSource, prevSlideEndTime, flashDurationMS);
            flash1.setPosition(0.5f, 0.5f);
            flash1.setScale(1f);
            flash1.setAlphaAnimation(1.0f, 0.0f);


            BitmapLayer flash2 = b.addProvider(flashSource, slideEndTime-flashDurationMS, flashDurationMS);
            flash2.setPosition(0.5f, 0.5f);
            flash2.setScale(1f);
            flash2.setAlphaAnimation(0.0f, 1.0f);

            prevSlideEndTime = slideEndTime;
        }

        // The remaining time is measured against the total duration, not taken from the even end
        // times.
        int finalSlideDuration = duration-prevSlideEndTime;

        buildCollageFrames(animContext, b, prevSlideEndTime, finalSlideDuration);

        // The outro flash lasts 700 ms or half of the remaining time, whichever is less; 1000 ms
        // remaining gives a 500 ms flash.
        BitmapLayer outro = b.addProvider(flashSource, prevSlideEndTime, Math.min(flashDurationMS*2, finalSlideDuration/2));
        outro.setPosition(0.5f, 0.5f);
        outro.setScale(1f);
        outro.setAlphaAnimation(1f, 0f);


        return b;
    }

}
