package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.Proguard;

/**
 * Information about the known apps.
 * 
 */
public enum IxnerenAppInfo implements Proguard.Keep {
	/**
	 * Short names are stored and looked up by valueOfShortName, so existing ones must not change
	 * or repeat.
	 */
	FACE_CHANGER("com.ixneren.facechanger", "fc"), FACE_CHANGER2("com.ixneren.facechanger2", "fc2"), COLLAGE_MAKER(
			"com.ixneren.collagemaker", "pcm"), VIDEO_COLLAGE_MAKER("com.ixneren.collagemaker.video", "vcm"), SLIDESHOW_MAKER(
			"com.ixneren.slideshow", "sm"), FACE_EDITOR("com.ixneren.faceeditor", "fe"), TALKING_FRIENDS(
			"com.ixneren.talkingfriends", "tf"), VOICE_CHANGER("com.ixneren.voicechanger", "vc"), PHOTOBOOTH(
			"com.ixneren.photobooth", "pb"), XAPPS_COLLAGE_MAKER("com.xapps.collage", "xcm"), MOVIE_MAKER(
			"com.ixneren.moviemaker", "mm"), 
	
	/**
	 * Has no package or short name. Both lookups skip it, and it is returned when nothing matches.
	 */
	UNKNOWN(null, null),
	
	;

	private final String packageName;
	private final String shortName;

	private IxnerenAppInfo(String packageName, String shortName) {
		this.packageName = packageName;
		this.shortName = shortName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * A very short name for the app. This should be used if exact enum values are lost (for example 
	 * due to shrinking). This name should not be changed.
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * 
	 * @return The app info of the current app, or {@link #UNKNOWN} if not in values
	 */
	public static IxnerenAppInfo getCurrentApp(Context context) {
		String currentPackage = AlertUtils.getPackageName(context);
		for (IxnerenAppInfo app : values()) {
			// Skipped because its null package name would fail the equals call below.
			if (app == UNKNOWN) {
				continue;
			}
			
			if (app.getPackageName().equals(currentPackage)) {
				return app;
			}
		}
		return UNKNOWN;
	}
	
	public static boolean isInstalled(Context context, IxnerenAppInfo app) {
		return AlertUtils.isPackageInstalled(context, app.getPackageName());
	}

	/**
	 * 
	 * @param shortName The short name (previously from {@link #getShortName()})
	 * @return The enum value with this short name, or {@link #UNKNOWN} if does not exist
	 */
	public static IxnerenAppInfo valueOfShortName(String shortName) {
		for (IxnerenAppInfo app : values()) {
			if (app == UNKNOWN) {
				continue;
			}
			
			// A null argument never matches, so valueOfShortName(null) returns UNKNOWN.
			if (app.getShortName() != null && app.getShortName().equals(shortName)) {
				return app;
			}
		}
		return UNKNOWN;
	}

}
