package com.ixneren.common.android;

import android.content.Intent;

/**
 * Tracks a screen view together with where the intent that opened the screen came from (its
 * "source" extra).
 */
public class IntentTracker {
	private final Intent intent;

	public IntentTracker(Intent intent) {
		this.intent = intent;
	}

	public void trackScreen(String screenName) {
		Analytics2 analytics = AnalyticsProvider.getAnalytics();
		analytics.trackScreenView(screenName);
		String source = intent != null ? intent.getStringExtra(IntentHelper.EXTRA_SOURCE) : null;
		if (source != null) {
			analytics.logEvent(screenName + "_Source", source);
		}
	}
}
