/*
 * Decides whether quality, duration and item-count choices are allowed. Every check is keyed on
 * AppSettings.isPaywallRequired: when it is true, limits are lifted and the getters return
 * Integer.MAX_VALUE. When it is false, the FreeTierLimits values apply.
 */
package com.ixneren.slideshow.paywall;

import android.content.Context;

import com.ixneren.slideshow.AppSettings;
import com.ixneren.video.rendering.VideoQuality;

public class PaywallLimits {

	public static boolean canUseQuality(Context context, VideoQuality videoQuality) {
		boolean result = false;

		// Only HIGH_QUALITY is gated, and its answer is the isPaywallRequired flag itself; every
		// other quality is always allowed.
		if (videoQuality != VideoQuality.HIGH_QUALITY) {
			result = true;
		} else {
			AppSettings settings = AppSettings.getInstance(context);
			result = settings.isPaywallRequired();
		}

		return result;
	}

	public static boolean canUseDuration(Context context, long millis) {
		boolean result;

		AppSettings settings = AppSettings.getInstance(context);
		boolean isPaywall = settings.isPaywallRequired();

		if (isPaywall) {
			result = true;
		} else {
			// The limit is inclusive: if maxDurationSeconds were 30, 30000 ms would pass and 30001
			// ms would fail.
			result = FreeTierLimits.maxDurationSeconds * 1000L < millis ? false : true;
		}

		return result;
	}

	public static boolean canUseCount(Context context, int count) {
		boolean result;

		AppSettings settings = AppSettings.getInstance(context);
		boolean isPaywall = settings.isPaywallRequired();

		if (isPaywall) {
			result = true;
		} else {
			// The limit is exclusive: if maxItemCount were 10, a count of 9 would pass and 10
			// would fail.
			result = count >= getFreeLimitCount(context) ? false : true;
		}

		return result;
	}

	public static int getFreeLimitCount(Context context) {
		int result;

		AppSettings settings = AppSettings.getInstance(context);
		boolean isPaywall = settings.isPaywallRequired();

		if (isPaywall) {
			result = Integer.MAX_VALUE;
		} else {
			result = FreeTierLimits.maxItemCount;
		}

		return result;
	}

	public static int getFreeLimitMillis(Context context) {
		int result;

		AppSettings settings = AppSettings.getInstance(context);
		boolean isPaywall = settings.isPaywallRequired();

		if (isPaywall) {
			result = Integer.MAX_VALUE;
		} else {
			result = FreeTierLimits.maxDurationSeconds * 1000;
		}

		return result;
	}

}
