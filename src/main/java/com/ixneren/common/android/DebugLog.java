package com.ixneren.common.android;

/**
 * Debug checks and log lines (older ad providers, sound picker).
 */
public class DebugLog {

	public static void assertTrue(boolean condition) {
		Logger2.assertTrue(condition);
	}

	public static void assertTrue(boolean condition, String message) {
		Logger2.assertTrue(condition, message);
	}

	public static void assertUiThread() {
		DebugUtil.assertMainThread();
	}

	public static void debug(String tag, String message) {
		Logger2.logDebug(tag, message);
	}

	public static void debug(String tag, String message, Throwable t) {
		Logger2.logDebug(tag, message, t);
	}

	public static void warn(String tag, String message) {
		Logger2.logWarning(tag, message);
	}

	public static void error(String tag, String message, Throwable t) {
		Logger2.logError(tag, message, t);
	}
}
