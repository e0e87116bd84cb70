/*
 * Applies user edits to a clone of a Slideshow and records what each edit invalidates in two
 * flags: hasUnsavedChanges makes save write the JSON config, and needsPreviewRender makes save
 * rebuild the thumbnail. Changes are recorded through markChanged, which gets true when an edit
 * touches the first slide, the overlay, the background or the aspect ratio; several mutators also
 * invalidate the SlideListView that the constructor registers this editor with.
 * distributeDurations recomputes slide durations to fit a target total, treating user-set
 * durations as proportions. Callers edit through these methods and then call save to persist.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.MediaDateReader;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.model.SlideshowJson;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SlideshowEditor {
    private static final String TAG = "i";
    private Slideshow slideshow;
    private String slideshowId;
    private boolean needsPreviewRender = false;
    private boolean hasUnsavedChanges = false;
    private SlideListView slideListView;

    /**
     * Edits go to slideshow.clone() rather than the passed instance; the incoming
     * hasUnsavedChanges lets a caller start an editor that already owes a save.
     */
    public SlideshowEditor(final SlideListView slideListView, Slideshow slideshow, String slideshowId, boolean hasUnsavedChanges){
        this.slideListView = slideListView;
        this.slideshow = slideshow.clone();
        this.slideshowId = slideshowId; 
        this.hasUnsavedChanges = hasUnsavedChanges;
        slideListView.setEditor(this);
    }

    Slideshow getSlideshow(){
        return slideshow;
    }
    
    String getSlideshowId(){
        return slideshowId;
    }

    public int getSlideCount() {
        return slideshow.size();
    }

    /**
     * Each appended slide gets the current animation's transition applied at its new index before
     * the next one is added. A preview is requested only when the slideshow was empty beforehand,
     * because then the first slide is new; an empty list returns without marking anything.
     */
    void addSlides(List<Slide> list) {
        if (list.isEmpty()) { return; }
        SlideTransitions.TransitionHandler th = SlideTransitions.getHandler(getAnimationId());
        boolean isEmpty = slideshow.isEmpty();
        for (Slide slide : list) {
            slideshow.getSlides().add(slide);
            th.applyTo(slideshow, slideshow.getSlides().size() - 1);
        }
        slideListView.invalidate();

        markChanged(isEmpty);
    }
    
    /**
     * Sticky merge: once any edit asks for a preview render it stays requested until save produces
     * a thumbnail, even if later edits pass false.
     */
    void markChanged(boolean shouldRenderPreview) {
        hasUnsavedChanges = true;
        needsPreviewRender = needsPreviewRender || shouldRenderPreview;
    }

    void removeSlide(int slideIndex) {
        slideshow.getSlides().remove(slideIndex);
        slideListView.invalidate();
        // Only removing index 0 changes which slide comes first, hence the preview request.
        markChanged(slideIndex == 0);
    }

    void duplicateSlide(int slideIndex) {
        Slide slideToDuplicate = slideshow.getSlides().get(slideIndex);
        Slide twin = slideToDuplicate.clone();
        // The twin goes right after its source, at slideIndex + 1, which is at least 1, so the
        // first slide never changes and no preview is requested.
        slideshow.getSlides().add(slideIndex + 1, twin);
        slideListView.invalidate();
        markChanged(false);
    }

    void insertSlide(Slide slide, int position) {
        slideshow.getSlides().add(position, slide);
        // This does not invalidate the list view; a preview is needed only for an insert at the
        // front.
        markChanged(position == 0);
    }

    void swapSlides(int index1, int index2) {
        Slide slide1 = slideshow.getSlides().get(index1);
        Slide slide2 = slideshow.getSlides().get(index2);
        slideshow.getSlides().set(index1, slide2);
        slideshow.getSlides().set(index2, slide1);
        // A swap involving index 0 replaces the first slide, e.g. swapSlides(0, 3) requests a
        // preview while swapSlides(2, 3) does not.
        markChanged(index1 == 0 || index2 == 0);
    }

    /**
     * Sorts in place by each background's image date string, case-insensitively, and negates the
     * comparison when ascending is false. The pre-sort copy is compared with the result, so true
     * and a preview request come only when the order actually moved; Collections.sort is stable,
     * so slides with equal keys keep their relative order.
     */
    boolean sortSlidesByBackground(final boolean ascending) {
        List<Slide> unsorted = new ArrayList<>();
        unsorted.addAll(slideshow.getSlides()); // clone

        Collections.sort(slideshow.getSlides(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSlides((Slide) o1, (Slide) o2);
            }

            public int compareSlides(Slide slide1, Slide slide2) {
                String sortKey1 = SlideshowEditor.getSlideSortKey(slide1);
                String sortKey2 = SlideshowEditor.getSlideSortKey(slide2);
                int direction = ascending ? 1 : -1;
                return direction * String.CASE_INSENSITIVE_ORDER.compare(sortKey1, sortKey2);
            }
        });
        if (!unsorted.equals(slideshow.getSlides())) {
            markChanged(true);
            return true;
        }
        return false;
    }

    /**
     * The key is whatever MediaDateReader.readImageDate returns for the background's path,
     * compared as a string.
     */
    private static String getSlideSortKey(Slide slide) {
        String backgroundImagePath = slide.getBackground().getPath();
        return MediaDateReader.readImageDate(backgroundImagePath);
    }

    void setSlide(Context context, int slideIndex, Slide slide) {
        boolean shouldRenderPreview = true;
        // A slide that isDefaultOverlaySlide accepts is stored as no overlay (null); overlay edits
        // always request a preview, ordinary slides only at index 0.
        if (slideIndex == Slideshow.OVERLAY_SLIDE_INDEX) { // overlay slide
            setOverlaySlide(isDefaultOverlaySlide(context, slide) ? null : slide);
        } else {
            slideshow.getSlides().set(slideIndex, slide);
            shouldRenderPreview = (slideIndex == 0);
        }
        slideListView.invalidate();
        markChanged(shouldRenderPreview);
    }

    /**
     * Skips everything, including markChanged, when the title is unchanged (both null, or equal);
     * otherwise stores it and refreshes that slide's row in the list view.
     */
    void setSlideTitle(int slideIndex, SlideTitle slideTitle) {
        Slide slide = getSlide(slideIndex);
        SlideTitle previousSlideTitle = slide.getTitle();
        if (slideTitle == null && previousSlideTitle == null) {
            return;
        }

        if (slideTitle != null && previousSlideTitle != null && slideTitle.equals(previousSlideTitle)) {
            return;
        }

        // Only a non-video slide without a user-chosen duration follows its title: adding one
        // switches to the slideshow's PHOTO_WITH_TITLE auto duration, removing one switches back
        // to PHOTO, and replacing one title with another keeps the duration.
        if (slide.getUserPreferredDurationMs() == Slide.USER_DURATION_NOT_SET && slide.getType() != Slide.SlideType.VIDEO) {
            // for non-video slides
            //    if user did not set previous time
            //      if the title was removed, set the duration based on the non-title photo
            //      if title was added, set to add title mode
            if (previousSlideTitle == null && slideTitle != null) {
                // title was added
                slide.setDurationMs(getSlideshow().getAutoPhotoSlideDurationMs(Slide.SlideType.PHOTO_WITH_TITLE), false);
            } else if (previousSlideTitle != null && slideTitle == null) {
                // title was removed
                slide.setDurationMs(getSlideshow().getAutoPhotoSlideDurationMs(Slide.SlideType.PHOTO), false);
            }
        }

        slide.setTitle(slideTitle);
        slideListView.refreshSlide(slideIndex);
        slideListView.invalidate();
        markChanged(false);
    }

    /**
     * SET_BY_USER passes true to setDurationMs; RESET_USER_TIME still applies newDurationMs but
     * then clears the stored user preference.
     */
    void setSlideDuration(int position, int newDurationMs, DurationChangeType durationChangeType) {
        Slide slide = getSlide(position);
        slide.setDurationMs(newDurationMs, durationChangeType == DurationChangeType.SET_BY_USER);
        if (durationChangeType == DurationChangeType.RESET_USER_TIME) {
            slide.resetUserPreferredDurationMs();
        }
        markChanged(false);
    }

    void setOverlaySlide(com.ixneren.slideshow.model.Slide slide) {
        slideshow.setOverlaySlide(slide);
        markChanged(true);
    }

    com.ixneren.slideshow.model.Slide getSlide(int slideIndex) {
        // OVERLAY_SLIDE_INDEX selects the overlay, which may be null; any other index goes
        // straight to the slide list and must be in range.
        if (slideIndex == Slideshow.OVERLAY_SLIDE_INDEX) { return slideshow.getOverlaySlide(); } else {
            return slideshow.getSlides().get(slideIndex);
        }
    }

    String getAnimationId() {
        return slideshow.getAnimationId();
    }

    /**
     * The new animation's handler is applied to the whole slideshow before its id is stored, and
     * addSlides reads the stored id to style later additions.
     */
    void setAnimationId(String animationId) {
        SlideTransitions.TransitionHandler th = SlideTransitions.getHandler(animationId);
        th.applyTo(slideshow);
        slideshow.setAnimationId(animationId);
        markChanged(false);
    }

    String getDecoratorId() {
        return slideshow.getDecoratorId();
    }

    void setDecoratorId(String decoratorId) {
        if (!decoratorId.equals(getDecoratorId())) {
            slideshow.setDecoratorId(decoratorId);
            markChanged(false);
        }
    }

    int getThemeColor() {
        return slideshow.getThemeColor();
    }

    void setThemeColor(int color) {
        if (color != getThemeColor()) {
            slideshow.setThemeColor(color);
            markChanged(false);

            // Only a real colour change drops the list view's thumbnails.
            slideListView.clearThumbnails();
        }
    }

    void setCustomBackgroundImage(Image image) {
        // A null image always counts as a change, even when no custom background was set, so
        // clearing always marks the slideshow changed.
        if (image == null || !image.equals(slideshow.getCustomBackgroundImage())) {
            slideshow.setCustomBackgroundImage(image);
            markChanged(true);
        }
    }

    void setCustomBackgroundColor(int color) {
        slideshow.setCustomBackgroundColor(color);
        markChanged(true);
    }

    String getSoundId() {
        return slideshow.getSoundId();
    }

    void setSoundId(String soundId, boolean force) {
        // soundId must be non-null, since equals is called on it; an unchanged id marks nothing.
        if (!soundId.equals(getSoundId())) {
            slideshow.setSoundId(soundId);
            markChanged(false);
        }
    }

    boolean isAllowPanAndZoomOnImages() {
        return slideshow.isAllowPanAndZoomOnImages();
    }

    void setAllowPanAndZoomOnImages(boolean allow) {
        if (allow != slideshow.isAllowPanAndZoomOnImages()) {
            slideshow.setAllowPanAndZoomOnImages(allow);
            markChanged(false);
        }
    }

    void setSlideAllowPanAndZoom(int slideIndex, boolean allow) {
        Slide slide = getSlide(slideIndex);
        if (allow != slide.isAllowPanAndZoom()) {
            slide.setAllowPanAndZoom(allow);
            markChanged(false);
        }
    }

    boolean isPlaySoundEffects() {
        return slideshow.isPlaySoundEffects();
    }

    void setPlaySoundEffects(boolean playSoundEffects) {
        if (playSoundEffects != slideshow.isPlaySoundEffects()) {
            slideshow.setPlaySoundEffects(playSoundEffects);
            markChanged(false);
        }
    }

    enum DurationChangeType {
        SET_BY_USER, RESET_USER_TIME
    }

    /**
     * Clears every slide's duration, then fills targetDurationMs in stages. Slides without a user
     * duration share, weighted by type, the time left after subtracting all user durations. Then
     * each user-set group (photos, titled photos, videos) in turn divides its own reserved total
     * plus any leftover in proportion to its users' choices. A final pass lifts slides below their
     * minimum, and any surplus goes to the last slide.
     */
    void distributeDurations(int targetDurationMs) {
        List<Slide> autoDurationSlides = new ArrayList<>();
        List<Slide> userDurationPhotoSlides = new ArrayList<>();
        List<Slide> userDurationPhotoTitledSlides = new ArrayList<>();
        List<Slide> userDurationVideoSlides = new ArrayList<>();

        int totalUserDefinedPhotoMs = 0;
        int totalUserDefinedTitledPhotoMs = 0;
        int totalUserDefinedVideoMs = 0;
        int numOfAutoVideos = 0;
        int numOfAutoTitledPhotos = 0;

        // Partition by whether the user chose a duration and by type; the counters let
        // estimateMsPerWeightUnit work out how many plain photos remain.
        for (Slide slide : slideshow.getSlides()) {
            slide.clearDuration();

            if (slide.getUserPreferredDurationMs() == Slide.USER_DURATION_NOT_SET) {
                // auto-set duration
                
                autoDurationSlides.add(slide);
                if (slide.getType() == Slide.SlideType.VIDEO) {
                    numOfAutoVideos++;
                } else if (slide.getType() == Slide.SlideType.PHOTO_WITH_TITLE) {
                    numOfAutoTitledPhotos++;
                }
            } else {
                // user-set duration
                
                if (slide.getType() == Slide.SlideType.VIDEO) {
                    userDurationVideoSlides.add(slide);
                    totalUserDefinedVideoMs += slide.getUserPreferredDurationMs();
                } else if (slide.getType() == Slide.SlideType.PHOTO_WITH_TITLE) {
                    userDurationPhotoTitledSlides.add(slide);
                    totalUserDefinedTitledPhotoMs += slide.getUserPreferredDurationMs();
                } else {
                    userDurationPhotoSlides.add(slide);
                    totalUserDefinedPhotoMs += slide.getUserPreferredDurationMs();
                }
            }
        }

        // Time reserved for user-set slides is held back here and added back group by group before
        // each later loop.
        int remainingMs = targetDurationMs - totalUserDefinedPhotoMs -  
                totalUserDefinedTitledPhotoMs - totalUserDefinedVideoMs;
        
        // first fill all the non-user-defined slides
        int totalAdded = 1;
        // Each pass recomputes the per-unit share from what is still unspent and adds it on top of
        // earlier passes; it stops when no automatic slide is left, 10 ms or less remains, or a
        // pass adds nothing.
        while (autoDurationSlides.size() > 0 && remainingMs > 10 && totalAdded > 0) {
            int msPerWeightUnit = estimateMsPerWeightUnit(numOfAutoVideos, numOfAutoTitledPhotos, autoDurationSlides, remainingMs);
            
            totalAdded = 0;
            Iterator<Slide> it = autoDurationSlides.iterator(); 
            // A share of 10 ms or less ends the pass without touching further slides; totalAdded
            // can then stay 0, which ends the outer loop.
            while (it.hasNext() && msPerWeightUnit > 10) {
                Slide slide = it.next();
                if (slide.getType() == Slide.SlideType.VIDEO) {
                    // A video gets msPerWeightUnit scaled by DEFAULT_VIDEO/DEFAULT_PHOTO, formed
                    // in long so the product cannot overflow int, never below the video minimum,
                    // and is then capped at the clip length; if metadata cannot be read the length
                    // stays Integer.MAX_VALUE, so no cap applies.
                    int runningTime = (int) Math.max(Slideshow.MIN_VIDEO_SLIDE_DURATION_MS, (slide.getDurationMs() + ((long) msPerWeightUnit * Slideshow.DEFAULT_VIDEO_SLIDE_DURATION_MS/Slideshow.DEFAULT_PHOTO_SLIDE_DURATION_MS)));
                    int videoDuration = Integer.MAX_VALUE;
                    try {
                        videoDuration = (int) VideoMetadataCache.getInstance().getDuration(slide.getBackground().getPath());
                    } catch (IOException e) {
                        // unable to load video metadata, just go with a ton of time
                    }
                    int existingDuration = slide.getDurationMs();
                    runningTime = Math.min(videoDuration, runningTime);
                    slide.setDurationMs(runningTime, false);
                    totalAdded += runningTime - existingDuration;

                    // if the slide is full (1 loop)
                    if (runningTime == videoDuration || runningTime == Slideshow.MIN_VIDEO_SLIDE_DURATION_MS) {
                        it.remove();
                        numOfAutoVideos--;                        
                    }
                } else if (slide.getType() == Slide.SlideType.PHOTO_WITH_TITLE) {
                    int existingDuration = slide.getDurationMs();
                    // Titled photos are weighted by DEFAULT_PHOTO_WITH_TITLE/DEFAULT_PHOTO and
                    // leave the pool, with their counter, once the result sits exactly at their
                    // minimum.
                    int runningTime = (int)Math.max(Slideshow.MIN_PHOTO_WITH_TITLE_SLIDE_DURATION_MS, existingDuration  + ((long) msPerWeightUnit * Slideshow.DEFAULT_PHOTO_WITH_TITLE_SLIDE_DURATION_MS/Slideshow.DEFAULT_PHOTO_SLIDE_DURATION_MS));                    
                    slide.setDurationMs(runningTime, false);
                    totalAdded += runningTime - existingDuration;
                    
                    if (runningTime == Slideshow.MIN_PHOTO_WITH_TITLE_SLIDE_DURATION_MS) {
                        it.remove();
                        numOfAutoTitledPhotos--;
                    }
                } else {
                    int existingDuration = slide.getDurationMs();
                    // Plain photos have weight 1 and need no counter, because
                    // estimateMsPerWeightUnit derives their number from the list size.
                    int runningTime = (int)Math.max(Slideshow.MIN_PHOTO_SLIDE_DURATION_MS, existingDuration + msPerWeightUnit);
                    slide.setDurationMs(runningTime, false);
                    totalAdded += runningTime - existingDuration;
                    
                    if (runningTime == Slideshow.MIN_PHOTO_SLIDE_DURATION_MS) {
                        it.remove();
                    }
                }
            }
            
            // totalAdded is the real increase, including any raise to a minimum, so remainingMs
            // can drop below zero when minimums exceed the budget.
            remainingMs -= totalAdded;
        }

        // then divide the remaining time between the manually given slides
        remainingMs += totalUserDefinedPhotoMs;
        totalAdded = 1;
        // Each user-set photo gets remainingMs times its share of the group's user total, floored
        // at the photo minimum. E.g. target 10000 with only two user photos of 2000 and 6000:
        // remainingMs becomes 2000 + 8000 = 10000, split 2500 and 7500.
        while (userDurationPhotoSlides.size() > 0 && totalUserDefinedPhotoMs > 0 && remainingMs > 10 && totalAdded > 0) {
            totalAdded = 0;
            Iterator<Slide> it = userDurationPhotoSlides.iterator();
            while (it.hasNext()) {
                Slide slide = it.next();
                float fractionOfTotal = (float)slide.getUserPreferredDurationMs() / totalUserDefinedPhotoMs;
                int timeSliceMs = (int)Math.max(Slideshow.MIN_PHOTO_SLIDE_DURATION_MS, remainingMs * fractionOfTotal);
                slide.setDurationMs(slide.getDurationMs() + timeSliceMs, false);
                
                totalAdded += timeSliceMs;
                if (timeSliceMs == Slideshow.MIN_PHOTO_SLIDE_DURATION_MS) { it.remove(); }
            }
            
            remainingMs -= totalAdded;
        }

        remainingMs += totalUserDefinedTitledPhotoMs;
        totalAdded = 1;
        // Same proportional split for user-set titled photos, floored at their own minimum.
        while (userDurationPhotoTitledSlides.size() > 0 && totalUserDefinedTitledPhotoMs > 0 && remainingMs > 10 && totalAdded > 0) {
            totalAdded = 0;
            Iterator<Slide> it = userDurationPhotoTitledSlides.iterator();
            while (it.hasNext()) {
                Slide slide = it.next();
                float fractionOfTotal = (float)slide.getUserPreferredDurationMs() / totalUserDefinedTitledPhotoMs;
                int timeSliceMs = (int)Math.max(Slideshow.MIN_PHOTO_WITH_TITLE_SLIDE_DURATION_MS, remainingMs * fractionOfTotal);
                slide.setDurationMs(slide.getDurationMs() + timeSliceMs, false);
                
                totalAdded += timeSliceMs;
                if (timeSliceMs == Slideshow.MIN_PHOTO_WITH_TITLE_SLIDE_DURATION_MS) { it.remove(); }
            }
            
            remainingMs -= totalAdded;
        }

        remainingMs += totalUserDefinedVideoMs;
        totalAdded = 1;
        // Videos are also capped per pass at the smaller of the playable length and 110% of the
        // user's choice; e.g. a user choice of 10000 ms on a clip playable for 9000 ms caps at
        // 9000. A slide leaves once it hits the cap or the minimum.
        while (userDurationVideoSlides.size() > 0 && totalUserDefinedVideoMs > 0 && remainingMs > 10 && totalAdded > 0) {
            totalAdded = 0;
            Iterator<Slide> it = userDurationVideoSlides.iterator();
            while (it.hasNext()) {
                Slide slide = it.next();
                float fractionOfTotal = (float)slide.getUserPreferredDurationMs() / totalUserDefinedVideoMs;
                int videoDurationMs = Integer.MAX_VALUE;
                try {
                    // If getDuration throws, the offset and speed adjustments are skipped and
                    // Integer.MAX_VALUE leaves only the 110% cap.
                    videoDurationMs = (int)VideoMetadataCache.getInstance().getDuration(slide.getBackground().getPath());
                    // truncate according to video offset
                    videoDurationMs -= slide.getBackground().getVideoOffsetMs();
                    // adjust in case it is a fast-forward
                    videoDurationMs /= slide.getBackground().getVideoSpeedFactor();
                } catch (IOException e) {
                    // unable to read metadata
                }
                
                // cap to userTime x 110%
                int userTime = (int)(slide.getUserPreferredDurationMs() * 1.1f);
                int slideMaxTime = Math.min(videoDurationMs, userTime);
                int timeSliceMs = Math.min(slideMaxTime, (int)Math.max(Slideshow.MIN_VIDEO_SLIDE_DURATION_MS, remainingMs * fractionOfTotal));
                slide.setDurationMs(slide.getDurationMs() + timeSliceMs, false);
                
                totalAdded += timeSliceMs;
                if (timeSliceMs == slideMaxTime || timeSliceMs == Slideshow.MIN_VIDEO_SLIDE_DURATION_MS) { it.remove(); }
            }
            
            remainingMs -= totalAdded;
        }

        // after everything was completed, raise any slide that ended up below its minimum duration
        for (com.ixneren.slideshow.model.Slide slide : slideshow.getSlides()) {
            // Titled photos use the plain photo minimum here, and every raise is charged to
            // remainingMs before the surplus check.
            int minDuration = slide.getType() == Slide.SlideType.VIDEO ? Slideshow.MIN_VIDEO_SLIDE_DURATION_MS : Slideshow.MIN_PHOTO_SLIDE_DURATION_MS;
            if (slide.getDurationMs() < minDuration) {
                remainingMs -= minDuration - slide.getDurationMs();
                slide.setDurationMs(minDuration, false);
            }
        }
        
        // Only a positive remainder is added to the last slide; a negative one, an overrun from
        // minimums, is left as is.
        if (remainingMs > 0) {
            Logger2.logError(TAG, "Ended up with excess time, adding it to last slide duration. Excess time in ms was: " + remainingMs);
            com.ixneren.slideshow.model.Slide lastSlide = slideshow.getSlide(slideshow.getSlides().size() - 1);
            lastSlide.setDurationMs(lastSlide.getDurationMs() + remainingMs, false);
        }
        
        markChanged(false);
    }
    
    /**
     * Returns ms per weight unit, where a plain photo weighs 1 and videos and titled photos weigh
     * their default duration divided by the photo default. E.g. with a video weight of 2, two auto
     * videos and three plain photos in a five-slide list and 7000 ms left: 7000 / (4 + 0 + 3) =
     * 1000, so each photo gets 1000 and each video 2000.
     */
    private int estimateMsPerWeightUnit(int numOfVideos, int numOfTitledPhotos, List<Slide> slides, float remainingMs) {
        float photoSlideMs = Slideshow.DEFAULT_PHOTO_SLIDE_DURATION_MS;
        float videoWeights = (Slideshow.DEFAULT_VIDEO_SLIDE_DURATION_MS/photoSlideMs) * numOfVideos;
        float titledPhotoWeights = (Slideshow.DEFAULT_PHOTO_WITH_TITLE_SLIDE_DURATION_MS/photoSlideMs) * numOfTitledPhotos;
        int regularPhotoAmount = slides.size() - numOfTitledPhotos - numOfVideos;
        return (int) (remainingMs/(videoWeights + titledPhotoWeights + regularPhotoAmount));
    }

    String getAspectRatioId() {
        String aspectRatioId = slideshow.getAspectRatioId();
        // A slideshow without a stored ratio reports 1x1, so setting the 1x1 label on it counts as
        // no change.
        if (aspectRatioId == null) {
            aspectRatioId = AspectRatio.RATIO_1x1.getLabel();
        }

        return aspectRatioId;
    }

    /**
     * On a real change every slide's background layout is recomputed for the new ratio and a
     * preview is requested; otherwise returns false and marks nothing.
     */
    boolean setAspectRatioId(String aspectRatioId) {
        if (!aspectRatioId.equals(getAspectRatioId())) {
            slideshow.setAspectRatioId(aspectRatioId);

            AspectRatio newAspectRatio = AspectRatio.findByLabel(aspectRatioId);
            for (Slide slide : slideshow.getSlides()) {
                SlideshowRenderer.refreshImageLayout(slide.getBackground(), newAspectRatio);
            }

            markChanged(true);
            return true;
        }

        return false;
    }
    
    boolean hasUnsavedChangesFlag() {
        return hasUnsavedChanges;
    }

    /**
     * Writes the config only when hasUnsavedChanges is set, deleting the file at getConfigPath
     * first, and returns true only in that case. The thumbnail step is separate:
     * needsPreviewRender clears only when the synchronous thumbnail is non-null, so a failed
     * render is retried on the next save, while saveThumbnailAsync is started whenever the flag
     * was set.
     */
    boolean save(Context activity) {
        boolean saved = false;
        if (hasUnsavedChanges) {
            String id = slideshowId;
            Logger2.logError(TAG, "Saving slideshow: " + id);
            boolean deletedOldRenderFile = FileUtils.deleteFile(SlideshowStorage.getConfigPath(activity, id));
            if (deletedOldRenderFile) {
                Logger2.logError(TAG, "Deleted rendered video configuration file of: " + id);
            }
            SlideshowStorage.saveConfig(activity, id, SlideshowJson.slideshowToJson(slideshow));
            hasUnsavedChanges = false;
            saved = true;
        }

        if (needsPreviewRender) {
            Bitmap thumbnail = SlideshowRenderer.createSlideshowThumbnail(activity, slideshow, slideshowId);
            if (thumbnail != null) {
                SlideshowStorage.saveThumb(activity, slideshowId, thumbnail);
                needsPreviewRender = false;
            }

            SlideshowRenderer.saveThumbnailAsync(activity, slideshow, slideshowId);
        }

        return saved;
    }
    
    
    /**
     * True for an overlay whose top image list is empty, or holds a single text image whose parsed
     * TextSpec text equals the overlay_slide_default_text string; a null slide, a null list or any
     * other content gives false.
     */
    public static boolean isDefaultOverlaySlide(Context context, Slide overlaySlide) {
        if (overlaySlide != null && overlaySlide.getTopImages() != null) {
            if (overlaySlide.getTopImages().size() == 0) { return true; }
            if (overlaySlide.getTopImages().size() == 1) {
                Image topImage = overlaySlide.getTopImages().get(0);
                if (topImage.getType() == Image.TYPE_TEXT) {
                    TextSpec ts = new Gson().fromJson(topImage.getExtraProperties(), TextSpec.class);
                    if (ts.getText().equals(context.getString(ResourceIds.StringIds.overlay_slide_default_text))) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
}
