package com.ixneren.slideshow;

import android.os.Build;

/**
 * Work-arounds for devices that misbehave.
 */
public class DeviceQuirks {

	/**
	 * Samsung's pre-Lollipop firmware draws its own overscroll effect and breaks views that
	 * scroll past their edges (the photo picker's selected-images strip).
	 */
	public static boolean shouldPreventOverscroll() {
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
	}
}
