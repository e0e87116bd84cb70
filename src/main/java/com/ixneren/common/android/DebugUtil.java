package com.ixneren.common.android;

import android.os.Looper;

/**
 * The main-thread check of the ad providers.
 */
public class DebugUtil {

	public static void assertMainThread() {
		Logger2.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "Not on the main thread");
	}
}
