package com.ixneren.slideshow;

/**
 * Switches of the slideshow maker's screens.
 */
public class SlideshowFeatures {

	/**
	 * In landscape the banner would cover most of the editor's slide list, so banners are shown
	 * in portrait only.
	 */
	public static boolean isLandscapeBannerAllowed() {
		return false;
	}
}
