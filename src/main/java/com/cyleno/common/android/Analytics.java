/*
 * Lazily built singleton around a Google Analytics tracker that sends event hits; init must store
 * a context before the first getInstance, because the constructor builds the tracker from it, and
 * ErrorReporter reaches the same tracker through getTracker. On whitelisted devices the tracker
 * runs in dry-run mode with verbose logging, so hits are not dispatched.
 */
package com.cyleno.common.android;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
    private static final String tag = "a";
	private static Analytics instance;
    private static Context appContext;
    private GoogleAnalytics analytics;
    private Tracker tracker;

	private Analytics() {
        analytics = GoogleAnalytics.getInstance(appContext);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableAdvertisingIdCollection(true);
        if (AdFlags.isAdsBlockedForDebug()) {
            Logger2.debugMessage("disabling analytics in debug mode");
            analytics.setDryRun(true);
            analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        }
	}

    Tracker getTracker() {
        return tracker;
    }

    public static void init(Context appContext) {
        // Keeping the application context rather than the caller's context means an Activity
        // passed here is not held for the life of the process.
        Analytics.appContext = appContext.getApplicationContext();
    }

	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public void sendEvent(String category, String event) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(event)
                .build());
	}

}
