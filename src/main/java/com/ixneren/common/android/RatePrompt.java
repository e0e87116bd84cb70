/*
 * Writes rate-prompt flags into the default SharedPreferences on short-lived threads. Each method
 * returns before its write has finished.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RatePrompt {
    private static final String TAG = "bd";

    /**
     * Stores dont_show_rate as true. The commit runs on the new thread, so the caller never waits
     * on disk.
     */
    public static void markRateDismissed(final Context context) {
        Thread t = new Thread() {
            @Override
            public void run() {
                SharedPreferences.Editor ps = PreferenceManager.getDefaultSharedPreferences(context).edit();
                ps.putBoolean("dont_show_rate", true);
                ps.commit();
            }
        };
        t.start();
    }

    static void resetRatePrompt(final Context context) {
        Thread t = new Thread() {
            @Override
            public void run() {
                SharedPreferences.Editor ps = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // Records the current time as the last prompt and resets the launch count, so
                // counting starts again from zero.
                ps.putLong("rate_time_last_prompt", System.currentTimeMillis());
                ps.putLong("rate_launch_count_since_last_prompt", 0);
                ps.commit();
            }
        };
        t.start();
    }
}
