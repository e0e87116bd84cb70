// Stand-in for Google Analytics v4's Logger (com.google.android.gms.analytics.Logger): the level
// below which the analytics stand-in's own messages are left out of the log.
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {
    static final String TAG = "GoogleAnalytics";

    private int logLevel = LogLevel.WARNING;

    public static class LogLevel {
        public static final int VERBOSE = 0;
        public static final int INFO = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 3;
    }

    Logger() {
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    void verbose(String message) {
        if (logLevel <= LogLevel.VERBOSE) {
            Log.v(TAG, message);
        }
    }
}
