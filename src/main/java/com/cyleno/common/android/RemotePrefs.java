/*
 * Caches string settings from a remote key=value text file in the default SharedPreferences, under
 * keys prefixed with "REMOTE_". init stores the preferences and starts a low-priority thread that
 * refreshes at most once every 72 hours, skipping the download when the server reports no change
 * since the last refresh. Subclasses supply only the URL; getString needs init to have run first.
 */
package com.cyleno.common.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.Scanner;

public abstract class RemotePrefs {

    private SharedPreferences prefs;
    private Runnable onRefreshed;

    public void init(final Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Thread t = new Thread("RemotePrefsRefresh") {
            @Override
            public void run() {
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                maybeRefresh();
            }
        };
        t.start();
    }

    public String getString(String name, String defaultValue) {
        return prefs.getString(remoteKey(name), defaultValue);
    }

    private void maybeRefresh() {
        long now = System.currentTimeMillis();
        long last = prefs.getLong("PIQ_LAST_REMPREF_REFRESH_TIME", 0);
        // 72 * 3600 * 1000 is 259,200,000 ms; on the first run last is 0, so it always proceeds.
        if (now - last > 72 * 3600 * 1000L) {
            try {
                // When skipping, the refresh time is not updated, so each later init repeats this
                // check.
                if (UrlUtils.getLastModified(getRemoteUrl()) < last) {
                    Logger2.debugMessage("Not refreshing remote prefs, as server prefs did not change");
                    return;
                }
                Logger2.debugMessage("running remotePrefs refresh");
                // Any exception, including a malformed line, ends before the timestamp and
                // callback, so the next init tries again.
                fetchRemotePrefs();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("PIQ_LAST_REMPREF_REFRESH_TIME", now);
                editor.apply();
                if (onRefreshed != null) {
                    onRefreshed.run();
                }
            } catch (Throwable throwable) {
                Logger2.warnWithThrowable("error refreshing prefs", throwable);
            }
        }
    }

    private void fetchRemotePrefs() throws IOException {
        Logger2.debugMessage("refreshing remote prefs.");
        String str = FileUtils.readStream(UrlUtils.openStream(getRemoteUrl()));
        Scanner s = new Scanner(str);
        SharedPreferences.Editor editor =  prefs.edit();
        while (s.hasNextLine()) {
            String line = s.nextLine();
            if (line.startsWith("#") || line.trim().length() == 0) {
                continue;
            }
            int pos = line.indexOf('=');
            // A line without '=' or starting with '=' rejects the whole fetch, because apply below
            // is never reached and none of the pending puts are saved.
            if (pos <= 0) {
                throw new IOException("Illegal line: " + line);
            }
            // Splits at the first '=', so "a=b=c" stores "b=c" under REMOTE_a; keys removed on the
            // server stay in the preferences.
            String key = line.substring(0, pos).trim();
            String value = line.substring(pos + 1).trim();
            editor.putString(remoteKey(key),  value);
            Logger2.debugMessage("updating " + key + " = " + value);
        }
        editor.apply();
    }

    private static String remoteKey(String key) {
        return "REMOTE_" + key;
    }

    public abstract String getRemoteUrl();

}
