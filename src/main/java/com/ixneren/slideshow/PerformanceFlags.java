package com.ixneren.slideshow;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;

/**
 * Whether this device is fast enough for the richer editor animations. Decided once per process
 * from the device year class (2013 or newer), or from the core count before the app context is
 * known.
 */
public class PerformanceFlags {
	private static Boolean highEnd;

	public static boolean isHighEnd() {
		if (highEnd == null) {
			Context context = AppInitializer.getAppContext();
			if (context != null) {
				highEnd = YearClass.get(context) >= YearClass.CLASS_2013;
			} else {
				return Runtime.getRuntime().availableProcessors() >= 4;
			}
		}
		return highEnd;
	}
}
