/*
 * Caches a user country code and a timestamp, which a background thread started by the constructor
 * loads from private shared preferences. Writers call awaitLoad first so the loader cannot
 * overwrite their values afterwards, and save writes both back through apply. One lazily created
 * instance, built on the application context, also picks the mediation server base URL.
 */
package com.cyleno;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyleno.common.android.AdFlags;
import com.cyleno.common.android.RemotePrefsHolder;
import com.cyleno.common.android.ThreadUtils;

public class PrefsCache {
    private Context context;
    private String countryCode;
    private long lastAltTime;
    private Thread loader;

    private PrefsCache(Context context) {
        this.context = context;
        loader = new Thread() {
            @Override
            public void run() {
                ThreadUtils.setBackgroundPriority();
                SharedPreferences prefs = context.getSharedPreferences(
                        "piqPrefs", Context.MODE_PRIVATE);
                countryCode = prefs.getString("usercc",
                        null);
                // If no timestamp is stored, the time of loading is used.
                lastAltTime = prefs.getLong("lalt",
                        System.currentTimeMillis());
            }
        };
        loader.start();
    }

    private static PrefsCache instance;

    public static PrefsCache getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsCache(context.getApplicationContext());
        }
        return instance;
    }

    public void save() {
        awaitLoad();
        SharedPreferences.Editor editor = context.getSharedPreferences("piqPrefs",
                Context.MODE_PRIVATE).edit();
        editor.putString("usercc", countryCode);
        editor.putLong("lalt", lastAltTime);
        editor.apply();
    }

    public String getCountryCode() {
        // Does not wait for the loader, so it can return null before loading finishes.
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        awaitLoad();
        this.countryCode = countryCode;
    }

    private void awaitLoad() {
        try {
            loader.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the caller then goes on without the loaded values being
            // assured.
            Thread.currentThread().interrupt();
        }
    }

    public String getServerUrl() {
        // The debug flag selects a fixed development host; otherwise a remote pref supplies the
        // URL, with a built-in fallback.
        if (AdFlags.isAdsAllowedForDebug()) {
            return  "http://mediation-dev.example:8888";
        } else {
            return RemotePrefsHolder.getRemotePrefs().getString("mediation_instuctions_base_server", "https://mediation-server.example");
        }
    }
}
