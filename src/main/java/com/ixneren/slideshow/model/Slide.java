/*
 * Holds one slide of a slideshow: a background image, images layered on top, a list of titles of
 * which the accessors use only the first, a play duration, an entry transition id and pan-and-zoom
 * settings. The slide's kind is derived rather than stored: a video background makes it a video
 * slide, otherwise a title makes it a titled photo slide, otherwise a photo slide. Durations pass
 * through setDurationMs, which clamps them to the photo minimum and can also record them as the
 * user's own choice. clone copies the background, top images and titles through their own clone
 * methods.
 */
package com.ixneren.slideshow.model;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.geometry.FloatMath;

import java.util.ArrayList;
import java.util.List;

public class Slide implements Proguard.Keep {
	public enum SlideType {
		PHOTO,
		PHOTO_WITH_TITLE,
		VIDEO
	};
	
	public static final int USER_DURATION_NOT_SET = -1;
	
	private Image background;
	private List<Image> topImages = new ArrayList<Image>();
	/**
	 * Kept as a float but read back truncated to int by getDurationMs; starts at the default photo
	 * duration, 3000 ms, and clearDuration sets it to 0.
	 */
	private float durationOverride = Slideshow.DEFAULT_PHOTO_SLIDE_DURATION_MS;
	/**
	 * Stays at USER_DURATION_NOT_SET (-1) until setDurationMs is called with setAsUserDesired,
	 * which lets the slideshow tell user-chosen durations from automatic ones.
	 */
	private int userPreferredDurationMs = USER_DURATION_NOT_SET;
	
	private List<SlideTitle> titles = new ArrayList<SlideTitle>();
	
	private String entryTransitionId;
	private boolean allowPanAndZoom = true;
	private float panAndZoomCenterX = -1;
	private float panAndZoomCenterY = -1;
	
	public Slide() {
	}
	
	public Slide(Image background) {
		this.background = background;
	}
	
	public void setBackground(Image background) {
		this.background = background;
	}
	
	
	public Image getBackground() {
		return background;
	}

	public List<Image> getTopImages() {
		return topImages;
	}
	
	public void clearTopImages() {
		topImages.clear();
	}
	
	public void addTopImage(Image i) {
		topImages.add(i);
	}
	
	public void removeTopImage(Image i) {
		topImages.remove(i);
	}
	
	public int getDurationMs() {
		return (int) durationOverride;
	}
	
	public int getUserPreferredDurationMs() {
		return userPreferredDurationMs;
	}
	
	public void resetUserPreferredDurationMs() {
		userPreferredDurationMs = USER_DURATION_NOT_SET;
	}
	
	public void clearDuration() {
		durationOverride = 0;
	}
	
	public void setDurationMs(int ms, boolean setAsUserDesired) {
		// The message is built before assertTrue runs, even when the duration is valid, so a
		// slide without a background is allowed for here.
		Logger2.assertTrue(ms >= Slideshow.MIN_PHOTO_SLIDE_DURATION_MS, "Try to set " + ms + " which is smaller than minimal duration: " + Slideshow.MIN_PHOTO_SLIDE_DURATION_MS + " Background image file path: " + (background == null ? null : background.getEffectivePath()));
		// A value below the minimum is raised to it after the assertion, e.g. 100 becomes 250,
		// which is stored and also saved as the user value when requested.
		ms = FloatMath.max(ms, Slideshow.MIN_PHOTO_SLIDE_DURATION_MS);
		this.durationOverride = ms;
		if (setAsUserDesired) {
			this.userPreferredDurationMs = ms;
		}
	}

	
	public String getEntryTransitionId() {
		return entryTransitionId;
	}
	
	public void setEntryTransitionId(String entryTransitionId) {
		this.entryTransitionId = entryTransitionId;
	}
	
	public boolean isAllowPanAndZoom() {
		return allowPanAndZoom;
	}
	
	public void setAllowPanAndZoom(boolean allowPanAndZoom) {
		this.allowPanAndZoom = allowPanAndZoom;
	}
	
	public float getPanAndZoomCenterX() {
		return panAndZoomCenterX;
	}
	
	public float getPanAndZoomCenterY() {
		return panAndZoomCenterY;
	}
	
	public void setPanAndZoomCenter(float x, float y) {
		panAndZoomCenterX = x;
		panAndZoomCenterY = y;
	}
	
	@Override
	public Slide clone() {
		Slide slide;
		if (background == null) {
			slide = new Slide(); 
		} else {
			slide = new Slide(background.clone());
		}
		for (Image i: topImages) {
			slide.topImages.add(i.clone());
		}
		
		for (SlideTitle t: titles) {
			slide.titles.add(t.clone());
		}
		
		slide.durationOverride = durationOverride;
		slide.userPreferredDurationMs = userPreferredDurationMs;
		
		slide.entryTransitionId = entryTransitionId;
		
		slide.allowPanAndZoom = allowPanAndZoom;
		slide.panAndZoomCenterX = panAndZoomCenterX;
		slide.panAndZoomCenterY = panAndZoomCenterY;
		
		return slide;
	}
	
	public SlideTitle getTitle() {
		// setTitle replaces the whole list, so after it the list holds one title or none.
		return titles.isEmpty() ? null : titles.get(0);
	}
	
	public void setTitle(SlideTitle title) {
		titles.clear();
		if (title != null) {
			titles.add(title);
		}
	}
	
	public SlideType getType() {
		// image type 3 is a video background
		if (background != null && background.getType() == Image.TYPE_VIDEO) {
			return SlideType.VIDEO;
		}
		
		if (getTitle() != null) {
			return SlideType.PHOTO_WITH_TITLE;
		}
		
		return SlideType.PHOTO;
	}
}
