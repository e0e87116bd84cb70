package com.ixneren.common.android;

import android.os.Looper;

/**
 * Debug checks and log lines of the ad providers.
 */
public class DebugUtil {

	public static void assertMainThread() {
		Logger2.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "Not on the main thread");
	}

	public static void assertTrue(boolean condition, String message) {
		Logger2.assertTrue(condition, message);
	}

	public static void log(String tag, String message) {
		Logger2.logDebug(tag, message);
	}

	public static void log(String tag, String message, Throwable t) {
		Logger2.logDebug(tag, message, t);
	}
}
