package com.ixneren.common.android;

import android.app.Activity;

/**
 * Tracks account events through the app's analytics.
 */
public class EventTracker {
	private static final EventTracker instance = new EventTracker();

	public static EventTracker getInstance() {
		return instance;
	}

	/** A user signed in with the given provider ("google.com", "facebook.com", ...). */
	public void trackSignIn(Activity activity, String providerType) {
		AnalyticsProvider.getAnalytics().logEvent("signIn", String.valueOf(providerType));
	}
}
