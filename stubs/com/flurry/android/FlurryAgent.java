// Stand-in for the Flurry Analytics SDK (com.flurry.android.FlurryAgent): no Flurry server here;
// sessions, page views and events are written to the log (android.util.Log).
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static String userId;
    private static int sessionDepth;
    private static int pageViews;

    public static class Builder {
        private boolean captureUncaughtExceptions = true;
        private boolean logEnabled = true;

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /**
         * The API key is ignored in this stub, while the Flurry SDK uses it to identify the app.
         */
        public void build(Context context, String key) {
            if (logEnabled) {
                Log.d(TAG, "initialized for " + context.getPackageName());
            }
            if (captureUncaughtExceptions) {
                final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
                        if (previous != null) {
                            previous.uncaughtException(thread, throwable);
                        }
                    }
                });
            }
        }
    }

    public static synchronized void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user id: " + id);
    }

    public static synchronized void onStartSession(Context context) {
        sessionDepth++;
        if (sessionDepth == 1) {
            pageViews = 0;
            Log.i(TAG, "session started (" + context.getClass().getSimpleName() + ", user " + userId + ")");
        }
    }

    public static synchronized void onEndSession(Context context) {
        if (sessionDepth == 0) {
            return;
        }
        sessionDepth--;
        if (sessionDepth == 0) {
            Log.i(TAG, "session ended (" + context.getClass().getSimpleName() + ", " + pageViews + " page views)");
        }
    }

    public static synchronized void onPageView() {
        pageViews++;
        Log.i(TAG, "page view " + pageViews);
    }

    /**
     * Returns nothing in this stub, unlike the SDK, whose logEvent returns a
     * FlurryEventRecordStatus.
     */
    public static void logEvent(String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event: " + eventId + " " + parameters);
    }
}
