package com.ixneren.common.android;

import android.content.Context;

/**
 * Facts about this app for the rate and store screens.
 */
public class AppUtil {

	public static int getAppIconResId(Context context) {
		return context.getApplicationInfo().icon;
	}

	/** The store page of this app. */
	public static String getAppStoreUrl(Context context) {
		return AlertUtils.getAppStoreUrl(AlertUtils.getPackageName(context));
	}
}
