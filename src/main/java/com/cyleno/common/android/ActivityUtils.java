/*
 * Static Android helpers: checking whether an Activity can still be used, reading the app's
 * package name, version code and Android ID with fallbacks, and mapping a random number onto
 * weighted buckets.
 */
package com.cyleno.common.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class ActivityUtils {

    @SuppressLint("NewApi")
    public static boolean isActivityDead(Activity a) {
		if (a.isFinishing()) {
			return true;
		}
		// isDestroyed exists only from API level 17, so the version check comes first and
		// short-circuits on older devices, where only isFinishing decides.
		if (Build.VERSION.SDK_INT >= 17 && a.isDestroyed()) {
		    return true;
		}
        return false;
	}
	
	public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Throwable t) {
            return "";
        }
	}
	
	public static int getVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pInfo = pm.getPackageInfo(getPackageName(context), 0);
			return pInfo.versionCode;
		} catch (Throwable e) {
			// continue
		}
		// Reached when the package lookup throws, so 0 stands for an unknown version.
		return 0;
	}
	
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	/**
	 * Returns an index between 0 and weights.length - 1
	 * @param rand randomNumber between 0 and sum(weights)
	 * @param weights the distribution weights
	 */
	public static int pickWeightedIndex(Context context, int rand, int[] weights) {
		// Buckets are half-open ranges [prev, sum): for weights {1, 3, 6}, rand 0 gives 0, rand 1
		// to 3 gives 1, and rand 4 to 9 gives 2.
		int prev = 0;
		int sum = 0;
		for (int i = 0; i < weights.length; i++) {
			sum += weights[i];
			if (rand >= prev && rand < sum) {
				return i;
			}
			prev = sum;
		}
		// A rand below 0 or at or above the total ends up here; the assertion throws only on
		// whitelisted devices, elsewhere the last index is returned, so rand 10 with weights {1,
		// 3, 6} yields 2.
		Logger2.assertFail("Weights do not sum up?");
		return weights.length - 1;
	}
	
}
