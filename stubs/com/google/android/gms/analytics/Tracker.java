// Stand-in for Google Analytics v4's Tracker (com.google.android.gms.analytics.Tracker): each hit
// that falls in the sample is written to the log with the tracker's settings, instead of being
// sent to an analytics server.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private final String clientId;
    private double sampleRate = 100;
    private String screenName;
    private String referrer;
    private boolean advertisingIdCollection;
    private Thread.UncaughtExceptionHandler exceptionHandler;

    Tracker(GoogleAnalytics analytics, Context context, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
        SharedPreferences prefs = context.getSharedPreferences("google_analytics_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        clientId = id;
        analytics.getLogger().verbose("tracker " + trackingId + " for client " + clientId);
    }

    public void setSampleRate(double percent) {
        sampleRate = percent;
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /** With reporting on, an uncaught exception is sent as a fatal exception hit first. */
    public void enableExceptionReporting(boolean enabled) {
        if (enabled && exceptionHandler == null) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    send(new HitBuilders.ExceptionBuilder()
                            .setDescription("[" + thread.getName() + "] " + throwable)
                            .setFatal(true).build());
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        } else if (!enabled && exceptionHandler != null
                && Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler) {
            // Turning reporting off clears the default handler rather than putting back the one it
            // wrapped, unlike the real tracker, which restores the earlier handler.
            Thread.setDefaultUncaughtExceptionHandler(null);
            exceptionHandler = null;
        }
    }

    public void send(Map<String, String> hit) {
        // A client is in the sample when its stable place in 0..9999 is below the rate.
        if ((clientId.hashCode() & 0x7fffffff) % 10000 >= sampleRate * 100) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        if (screenName != null) {
            params.put("screen", screenName);
        }
        if (referrer != null) {
            params.put("referrer", referrer);
        }
        params.putAll(hit);
        params.put("client", clientId);
        // Only this flag is logged; the advertising ID itself is never fetched, unlike the real
        // tracker, which adds it to hits when collection is on.
        if (advertisingIdCollection) {
            params.put("adIdCollection", "true");
        }
        Log.i(Logger.TAG, (analytics.isDryRun() ? "(dry run) " : "") + trackingId + " " + params);
    }
}
