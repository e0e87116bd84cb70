package com.ixneren.common.android;

import android.content.Context;

/**
 * The app's data folder on external storage.
 */
public class StorageUtils {

	/** The path of the app's external files dir; null when storage is unavailable. */
	public static String getAppDataDir(Context context) {
		return AndroidFileUtils.getStorageRoot(context);
	}
}
