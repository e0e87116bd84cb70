/*
 * Wraps a Google Analytics tracker in a lazily created, process-wide instance and sends event hits
 * through it. getInstance builds the tracker on the first call; trackEvent passes category, action
 * and label to sendEvent with no value. sendEvent logs each hit, copies only the non-null fields
 * into an event builder and sends it, catching and logging any failure so analytics errors never
 * reach the caller.
 */
package com.ixneren.photosuite.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.android.Logger2;

/**
 * Wrapper around Google Analytics.
 */
public class AnalyticsTracker {
    private final static String TAG = "a";

    private static AnalyticsTracker instance = null;
    private final Context appContext;
    private final Tracker tracker;

    /**
     * Get an instance of the app tracker.
     *
     * @return tracker instance
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    private AnalyticsTracker(Context context) {
        // Keeps the application context rather than the caller's, since the instance outlives
        // whichever activity first requested it.
        appContext = context.getApplicationContext();
        GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
        tracker = ga.newTracker("UA-XXXXXXXX-X");
        // Advertising-ID collection is turned on and automatic exception reporting off for this
        // tracker only.
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(false);
    }

    public void trackEvent(String eventCategory, String eventAction, String eventLabel) {
        sendEvent(appContext, tracker, eventCategory, eventAction, eventLabel, null);
    }

    private static void sendEvent(Context context, Tracker tracker, String category, String action, String label, Long value) {
        try {
            if (tracker != null) {
                // Traces every hit on the error log channel, printing a null action, label or
                // value as empty text.
                Logger2.logError(TAG, String.format("tracking: %s %s %s %s", category, FormatUtils.nullToEmpty(action), FormatUtils.nullToEmpty(label), value == null ? "" : value));

                // Build and send an Event.
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                eventBuilder.setCategory(category);
                // Only supplied fields are set, so hits from trackEvent never carry a value.
                if (null != action) {
                    eventBuilder.setAction(action);
                }
                if (null != label) {
                    eventBuilder.setLabel(label);
                }
                if (null != value) {
                    eventBuilder.setValue(value);
                }

                tracker.send(eventBuilder.build());

            } else {
                Logger2.failAssertion("Tracker is null. One must be set before using GA");
            }
        } catch (Throwable e) {
            Logger2.logError(TAG, "GA throw exception ", e);
        }
    }
}
