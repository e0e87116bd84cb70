/*
 * Holds a whole slideshow: the ordered slides, an optional overlay slide, ids for sound,
 * animation, decorator and aspect ratio, background, theme and voice-over settings, and a model
 * version. The constructor is private, so other code gets instances from the two factories, from
 * clone, or from Gson's reflective reading in SlideshowJson. createSlideshow stamps the current
 * version, while createCompatibilitySlideshow lets a legacy loader start at an older one.
 * getAutoPhotoSlideDurationMs derives a duration for a new slide from the first slide still on an
 * automatic duration, scaled by slide type. The legacy duration fields and methods are valid only
 * while the version is 0 and are read during the JSON loader's upgrade.
 */
package com.ixneren.slideshow.model;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a slideshow - collection of slides and some metadata.
 */
public class Slideshow implements Proguard.Keep {

	public static final int DEFAULT_PHOTO_SLIDE_DURATION_MS = 3000;
	public static final int DEFAULT_PHOTO_WITH_TITLE_SLIDE_DURATION_MS = 6000;
	/**
	 * Video default is three photo defaults, 9000 ms, and the titled-photo default is twice, 6000
	 * ms; getAutoPhotoSlideDurationMs scales by these same ratios.
	 */
	public static final int DEFAULT_VIDEO_SLIDE_DURATION_MS = 3*DEFAULT_PHOTO_SLIDE_DURATION_MS;

		
	/**
	 * Min value for photo slide duration.
	 */	
	public static final int MIN_PHOTO_SLIDE_DURATION_MS = 250;
	/**
	 * 500 ms; the video minimum below works out to 750 ms.
	 */
	public static final int MIN_PHOTO_WITH_TITLE_SLIDE_DURATION_MS = MIN_PHOTO_SLIDE_DURATION_MS*2;
	
	/**
	 * Min value for video slide duration.
	 */
	public static final int MIN_VIDEO_SLIDE_DURATION_MS = MIN_PHOTO_SLIDE_DURATION_MS*3;

	public static final int MAX_PHOTO_SLIDE_DURATION_MS = 20000;
	public static final int MAX_VIDEO_SLIDE_DURATION_MS = 60000;

	/**
	 * Version 0: Has no version number, but uses the durationType/durationValue
	 * to keep track of total time for photo slideshow
	 * 
	 * Version 1: Each photo slide has saved duration.
	 * 
	 * Version 2: The duration is saved as user set or auto set. Videos are volume 0.8 at most.
	 * 
	 */
	public static final int CURRENT_SLIDESHOW_MODEL_VERSION = 2; 
	
	/**
	 * Version number under which the legacy duration fields are meaningful; the legacy accessors
	 * assert the version equals it.
	 */
	private static final int LEGACY_DURATION_PER_SLIDE = 0;
	public static final int OVERLAY_SLIDE_INDEX = -1;
	
	private String title;
	
	private List<Slide> slides = new ArrayList<Slide>();

	private String soundId;
	private String animationId;
	private String decoratorId;
	private Image customBackgroundImage;
	private int customBackgroundColor;
	
	private String aspectRatioId;
	private Slide overlaySlide;
	private boolean allowPanAndZoomOnImages = true;
	private boolean playSoundEffects = true;
	private int themeColor = -1;
	
	private String voiceOverFileName;
	private float voiceOverVolume = 0.8f;
	
	/**
	 * Starts at 0, the legacy version, unless a factory sets it; SlideshowJson's upgrade compares
	 * it to CURRENT_SLIDESHOW_MODEL_VERSION and then raises it.
	 */
	private int version = 0;

	/**
	 * Legacy duration mode: 0 means durationValue is each slide's duration, any other value means
	 * it is a total shared among slides without their own duration.
	 */
	private int durationType = 0;
	
	private float durationValue = DEFAULT_PHOTO_SLIDE_DURATION_MS;
		
	private Slideshow(){
	}
	
	public static Slideshow createSlideshow() {
		Slideshow s = new Slideshow();
		
		s.version = CURRENT_SLIDESHOW_MODEL_VERSION;
		// The field default is true, so only fresh slideshows start with sound effects off;
		// compatibility slideshows keep them on.
		s.setPlaySoundEffects(false);
		
		return s;
	}
	
	public static Slideshow createCompatibilitySlideshow(int version) {
		Slideshow s = new Slideshow();
		
		s.version = version;
		
		return s;
	}
	

	/**
	 * Takes the first slide with no user-preferred duration and a non-video background; every
	 * slide visited must have a background. A titled slide's duration is first scaled to the photo
	 * scale, e.g. 4000 ms becomes 4000/6000*3000 = 2000 ms. A found value of 0 keeps the search
	 * going, and if nothing qualifies the result falls back to 3000 ms.
	 */
	public int getAutoPhotoSlideDurationMs(Slide.SlideType slideTypeForAutoDuration) {
		float photoSlideDurationMs = 0;
		
		for (int i=0; i < slides.size() && photoSlideDurationMs == 0; i++) {
			Slide s = slides.get(i); 
			// image type 3 is a video background
			if (s.getUserPreferredDurationMs() == Slide.USER_DURATION_NOT_SET && s.getBackground().getType() != Image.TYPE_VIDEO) {
				if (s.getType() == Slide.SlideType.PHOTO_WITH_TITLE) {
					// scale the duration back to regular durations
					photoSlideDurationMs = (s.getDurationMs() / (float) DEFAULT_PHOTO_WITH_TITLE_SLIDE_DURATION_MS) * DEFAULT_PHOTO_SLIDE_DURATION_MS;
				} else {
					photoSlideDurationMs = s.getDurationMs();
				}
			}
		}
		
		if (photoSlideDurationMs == 0) {
			photoSlideDurationMs = DEFAULT_PHOTO_SLIDE_DURATION_MS;
		}
		
		// Scales the photo value to the requested type: from 2000 ms, a titled slide gets
		// 6000*2000/3000 = 4000 ms and a video gets 9000*2000/3000 = 6000 ms; PHOTO keeps it
		// unchanged.
		if (slideTypeForAutoDuration == Slide.SlideType.PHOTO_WITH_TITLE) {
			photoSlideDurationMs = DEFAULT_PHOTO_WITH_TITLE_SLIDE_DURATION_MS * photoSlideDurationMs / DEFAULT_PHOTO_SLIDE_DURATION_MS;
		} else if (slideTypeForAutoDuration == Slide.SlideType.VIDEO) {
			photoSlideDurationMs = DEFAULT_VIDEO_SLIDE_DURATION_MS * photoSlideDurationMs / DEFAULT_PHOTO_SLIDE_DURATION_MS;
		}
		
		return (int) photoSlideDurationMs;
		
	}
	
	public int getSlideDurationMs(int index) {
		// An index outside 0..size()-1 makes the list throw, as in getSlide.
		return slides.get(index).getDurationMs();
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSoundId() {
		return soundId;
	}
	
	public void setSoundId(String id) {
		this.soundId = id;
	}
	
	public String getAnimationId() {
		return animationId;
	}
	
	public void setAnimationId(String id) {
		this.animationId = id;
	}
	
	public String getDecoratorId() {
		return decoratorId;
	}
	
	public void setDecoratorId(String id) {
		this.decoratorId = id;
	}
	
	public Image getCustomBackgroundImage() {
		return customBackgroundImage;
	}
	
	public void setCustomBackgroundImage(Image image) {
		this.customBackgroundImage = image;
	}
	
	public int getCustomBackgroundColor() {
		return customBackgroundColor;
	}
	
	public void setCustomBackgroundColor(int color) {
		this.customBackgroundColor = color;
	}

	
	/**
	 * Returns the live list, so changes made through it change this slideshow.
	 */
	public List<Slide> getSlides() {
		return slides;
	}
	
	public Slide getSlide(int index) {
		return slides.get(index);
	}
	
	public void addSlide(Slide slide) {
		slides.add(slide);
	}
	
	public int size() {
		return slides.size();
	}
	
	public boolean isEmpty() {
		return slides.size() == 0;
	}
	
	public void setAspectRatioId(String id) {
		this.aspectRatioId = id;
	}
	
	public String getAspectRatioId() {
		return aspectRatioId;
	}

	public Slide getOverlaySlide() {
		return overlaySlide;
	}

	public void setOverlaySlide(Slide overlaySlide) {
		this.overlaySlide = overlaySlide;
	}

	public boolean isAllowPanAndZoomOnImages() {
		return allowPanAndZoomOnImages;
	}

	public void setAllowPanAndZoomOnImages(boolean allowPanAndZoomOnImages) {
		this.allowPanAndZoomOnImages = allowPanAndZoomOnImages;
	}
	
	public boolean isPlaySoundEffects() {
		return playSoundEffects;
	}

	public void setPlaySoundEffects(boolean playSoundEffects) {
		this.playSoundEffects = playSoundEffects;
	}

	public int getThemeColor() {
		return themeColor;
	}

	public void setThemeColor(int themeColor) {
		this.themeColor = themeColor;
	}

	public String getVoiceOverFileName() {
		return voiceOverFileName;
	}

	public void setVoiceOverFileName(String voiceOverFileName) {
		this.voiceOverFileName = voiceOverFileName;
	}

	public float getVoiceOverVolume() {
		return voiceOverVolume;
	}

	public void setVoiceOverVolume(float voiceOverVolume) {
		this.voiceOverVolume = voiceOverVolume;
	}
	
	

	public int getVersion() {
		return version;
	}

	void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Slides are copied through Slide.clone, but customBackgroundImage and overlaySlide are
	 * assigned as they are, so the copy shares those two objects with the original.
	 */
	@Override
	public Slideshow clone() {
		Slideshow s = new Slideshow();
		
		for (Slide slide: slides) {
			s.slides.add(slide.clone());
		}
		
		s.title = title;
		s.soundId = soundId;
		s.animationId = animationId;
		s.decoratorId = decoratorId;

		s.customBackgroundImage = customBackgroundImage;
		s.customBackgroundColor = customBackgroundColor;

		s.durationType = durationType;
		s.durationValue = durationValue;
		
		s.aspectRatioId = aspectRatioId;
		s.overlaySlide = overlaySlide;
		s.allowPanAndZoomOnImages = allowPanAndZoomOnImages;
		s.playSoundEffects = playSoundEffects;
		s.themeColor = themeColor;
		
		s.voiceOverFileName = voiceOverFileName; 
		s.voiceOverVolume = voiceOverVolume;
		
		s.version = version;
		
		return s;
	}

	/**
	 * Each field is mixed in with the multiply-by-31 step in a fixed order, except the two flags,
	 * which multiply the running value by 11 or 7 when true; the custom background contributes the
	 * hash of its path.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result
				+ ((animationId == null) ? 0 : animationId.hashCode());
		result = prime * result
				+ ((decoratorId == null) ? 0 : decoratorId.hashCode());
		result = prime
				* result
				+ ((customBackgroundImage == null) ? 0
						: customBackgroundImage.getPath().hashCode());
		result = prime * result + customBackgroundColor;
		result = prime * result + durationType;
		result = prime * result + Float.floatToIntBits(durationValue);
		result = prime * result + ((slides == null) ? 0 : slides.hashCode());
		result = prime * result + ((soundId == null) ? 0 : soundId.hashCode());
		result = prime * result
				+ ((aspectRatioId == null) ? 0 : aspectRatioId.hashCode());
		result = prime * result
				+ ((overlaySlide == null) ? 0 : overlaySlide.hashCode());
		result = result * (allowPanAndZoomOnImages ? 11 : 1);
		result = result * (playSoundEffects ? 7 : 1);
		result = prime * result + version;
		result = prime * result + themeColor;
		result = prime * result + (voiceOverFileName == null ? 0 : voiceOverFileName.hashCode()); 
		result = prime * result + Float.floatToIntBits(voiceOverVolume);
		return result;
	}

	/**
	 * Compares the fields hashCode uses, with equals for objects and bit patterns for floats, so
	 * NaN equals NaN while 0.0 and -0.0 differ; slide lists compare element by element through
	 * List.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Slideshow))
			return false;
		
		Slideshow other = (Slideshow) obj;

		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		if (animationId == null) {
			if (other.animationId != null)
				return false;
		} else if (!animationId.equals(other.animationId))
			return false;
		if (decoratorId == null) {
			if (other.decoratorId != null)
				return false;
		} else if (!decoratorId.equals(other.decoratorId))
			return false;
		if (customBackgroundImage == null) {
			if (other.customBackgroundImage != null)
				return false;
		} else if (!customBackgroundImage.equals(other.customBackgroundImage))
			return false;
		if (durationType != other.durationType)
			return false;
		if (customBackgroundColor != other.customBackgroundColor)
			return false;
		if (Float.floatToIntBits(durationValue) != Float
				.floatToIntBits(other.durationValue))
			return false;
		if (slides == null) {
			if (other.slides != null)
				return false;
		} else if (!slides.equals(other.slides))
			return false;
		if (soundId == null) {
			if (other.soundId != null)
				return false;
		} else if (!soundId.equals(other.soundId))
			return false;
		if (aspectRatioId == null) {
			if (other.aspectRatioId != null)
				return false;
		} else if (!aspectRatioId.equals(other.aspectRatioId))
			return false;
		if (overlaySlide == null) {
			if (other.overlaySlide != null)
				return false;
		} else if (!overlaySlide.equals(other.overlaySlide))
			return false;
		if (allowPanAndZoomOnImages != other.allowPanAndZoomOnImages)
			return false;
		if (playSoundEffects != other.playSoundEffects)
			return false;
		if (themeColor != other.themeColor)
			return false;
		if (voiceOverFileName == null) {
			if (other.voiceOverFileName != null)
				return false;
		} else if (!voiceOverFileName.equals(other.voiceOverFileName))
			return false;
		if (Float.floatToIntBits(voiceOverVolume) != Float.floatToIntBits(other.voiceOverVolume))
			return false;

		if (version != other.version)
			return false;
		
		return true;
	}
	
	
	/**
	 * Only for loaders starting from version 0, as the legacy deserializer does through
	 * createCompatibilitySlideshow(0).
	 */
	void setLegacyDurationType(int durationType) {
		Logger2.assertTrue(version == LEGACY_DURATION_PER_SLIDE);
		this.durationType = durationType;
	}
	
	void setLegacyDurationValue(float durationValue) {
		Logger2.assertTrue(version == LEGACY_DURATION_PER_SLIDE);
		this.durationValue = durationValue;
	}
	
	/**
	 * A slide's own duration wins unless it is -1. Otherwise durationType 0 returns durationValue
	 * as the per-slide duration; any other type treats it as a total, and what remains after the
	 * fixed slides is split evenly among the slides at -1, never below 250 ms. Example: total
	 * 10000, one fixed slide of 2000 and two unset slides gives (10000-2000)/2 = 4000 ms.
	 */
	int getLegacySlideDurationMs(int slideNum) {
		Logger2.assertTrue(version == LEGACY_DURATION_PER_SLIDE);
		
		int duration = slides.get(slideNum).getDurationMs();
		if (duration != -1) {
			return duration;
		}
		
		if (durationType == 0) {
			return (int) durationValue;
		}
		
		//fix previous version's fixed duration per slide
		int totalSlidesDurationMs = (int) durationValue;
		int slidesLeft = 0;
		float durationTakenByFixedSlides = 0;
		
		for (Slide s: slides) {
			if (s.getDurationMs() == -1) {
				slidesLeft += 1;
			} else {
				durationTakenByFixedSlides += s.getDurationMs();
			}
		}
		
		int durationLeft = (int) (totalSlidesDurationMs - durationTakenByFixedSlides);
		
		// Guards the division below when no slide is at -1.
		if (slidesLeft == 0) {
			return Integer.MAX_VALUE;
		}
		
		return Math.max(durationLeft / slidesLeft, MIN_PHOTO_SLIDE_DURATION_MS);
		
	}
}
