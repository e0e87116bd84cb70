// Stand-in for Crashlytics' core kit (com.crashlytics.android.core.CrashlyticsCore): no crash
// server here; non-fatal exceptions, log lines, keys and user details go to the log
// (android.util.Log), and an uncaught exception is logged with them before the app goes down.
package com.crashlytics.android.core;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the real kit, which uploads reports to Crashlytics, reports here exist only as one log
 * entry built at report time. Each entry carries the user fields, the keys and, in memory only,
 * the last 64 lines passed to log.
 */
public class CrashlyticsCore extends Kit {
    private static final String TAG = "Crashlytics";
    private static final int KEPT_LOG_LINES = 64;

    private final boolean disabled;
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final Deque<String> recentLog = new ArrayDeque<>();
    private String userIdentifier;
    private String userEmail;
    private String userName;

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    protected void onStart(Context context) {
        if (disabled) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Nothing is stored for sending on the next launch, as the real kit does. The
                // handler only logs the crash and then hands it to the handler that was set
                // before.
                report("crash in thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public void logException(Throwable throwable) {
        if (!disabled) {
            report("non-fatal", throwable);
        }
    }

    public synchronized void log(String message) {
        if (disabled) {
            return;
        }
        if (recentLog.size() == KEPT_LOG_LINES) {
            recentLog.removeFirst();
        }
        recentLog.addLast(message);
        Log.i(TAG, message);
    }

    public synchronized void setString(String key, String value) {
        if (!disabled) {
            keys.put(key, value);
        }
    }

    public synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public synchronized void setUserEmail(String email) {
        userEmail = email;
    }

    public synchronized void setUserName(String name) {
        userName = name;
    }

    private synchronized void report(String kind, Throwable throwable) {
        StringBuilder report = new StringBuilder(kind)
                .append(" (user ").append(userIdentifier).append(", ").append(userName)
                .append(", ").append(userEmail).append(")\nkeys: ").append(keys);
        for (String line : recentLog) {
            report.append("\nlog: ").append(line);
        }
        Log.e(TAG, report.toString(), throwable);
    }
}
