/*
 * Tracks when something was last marked and whether a fixed interval has passed since then. The
 * time is stored as a long under "last" in the SharedPreferences named by prefsName. The
 * constructor starts a background load, and readers wait on a latch for up to 2 seconds. A mark
 * made before the load ends is kept in memory and flagged, so the loader saves it instead of
 * replacing it with the stored value. The lock on this guards preferences, the flag and the saves.
 */
package com.ixneren.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.sync.Latch;

public class TimeMarker {

    private final long interval;
    private final String prefsName;
    private volatile long lastMarkTime;
    private boolean markedBeforeLoad;
    private Latch readyGate = new Latch();

    private SharedPreferences preferences;

    private static final String TAG = "i";

    public TimeMarker(final Context context, long interval, final String prefsName) {
        this.interval = interval;
        this.prefsName = prefsName;

        loadLastMarkTime(context);
    }

    /**
     * A last time of 0, from an empty store, a timed-out wait or an interrupt, makes this true for
     * any realistic interval.
     */
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        long last = getLastMarkTime();
        long elapsed = now - last;
        return elapsed >= interval;
    }

    public long getLastMarkTime() {
        try {
            // Waits up to 2000 ms for the background load. Until that load finishes, lastMarkTime
            // is still 0 unless it was set directly.
            readyGate.tryAwaitInterruptibly(2000);
        } catch (InterruptedException e) {
            AppLog.getLogger().logException(e);
            return 0;
        }
        return lastMarkTime;
    }

    public void markNow() {
        setLastMarkTime(System.currentTimeMillis());
    }

    /**
     * Before the load finishes, only memory changes and the flag is set. The lock keeps this check
     * from interleaving with the loader's handoff.
     */
    public void setLastMarkTime(long lastMarkTime) {
        synchronized (this) {
            this.lastMarkTime = lastMarkTime;
            if (preferences == null) {
                markedBeforeLoad = true;
                return;
            }
            saveLastMarkTime();
        }
    }

    private void loadLastMarkTime(final Context context) {

        String assertMessage = prefsName + ": should only be called if not read already";
        Logger2.assertTrue(!readyGate.isOpen(), assertMessage);

        AlertUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                SharedPreferences loaded = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                synchronized (TimeMarker.this) {
                    preferences = loaded;
                    if (markedBeforeLoad) {
                        saveLastMarkTime();
                    } else {
                        lastMarkTime = preferences.getLong("last", 0);
                    }
                }
                // Opens only after the value is settled, so waiting readers see either the stored
                // time or the earlier mark.
                readyGate.open();
                Logger2.logError(TAG, prefsName + ": finished reading lastMarkTime: " + DurationFormat.format(lastMarkTime));
            }
        });
    }

    private void saveLastMarkTime() {
        Logger2.logError(TAG, prefsName + ": Updating lastMarkTime: " + DurationFormat.format(lastMarkTime));

        Logger2.assertTrue(preferences != null);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last", lastMarkTime);
        editor.apply();
    }

}
