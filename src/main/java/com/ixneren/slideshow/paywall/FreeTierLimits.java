package com.ixneren.slideshow.paywall;

/**
 * What a slideshow may hold while the paywall is in force (see PaywallLimits). The numbers are
 * the ones PayWallLimits keeps: 30 photos or videos, a movie of 90 seconds (30 slides of the
 * default 3 s).
 */
public class FreeTierLimits {
	public static int maxItemCount = PayWallLimits.minItems;

	public static int maxDurationSeconds = PayWallLimits.maxItems;
}
