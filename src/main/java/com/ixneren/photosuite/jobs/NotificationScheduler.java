/*
 * Persists the history of issued notifications as a JSON list of "TYPE|millis" strings in a
 * private preferences file. The list is loaded once, when the single instance is created, and is
 * then read and appended to in memory by PeriodicTaskService. Changes reach storage only when
 * saveEntries is called. Unreadable or empty stored data is replaced by a single seed entry, so
 * the list is never empty after loading.
 */
package com.ixneren.photosuite.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.common.Json;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.util.ArrayList;
import java.util.List;

public class NotificationScheduler {
    /**
     * One issued notification: its registered type and the time that was recorded for it.
     */
    public static class ScheduledEntry {
        private NotificationType type;
        private long timeMillis;

        ScheduledEntry(NotificationType type, long timeMillis) {
            this.type = type;
            this.timeMillis = timeMillis;
        }

        NotificationType getType() {
            return type;
        }

        long getTimeMillis() {
            return timeMillis;
        }

        @Override
        public String toString() {
            // Stored form; a NEW_PHOTOSHOOT entry at 1000 ms becomes "NEW_PHOTOSHOOT|1000", and
            // the private String constructor reads it back.
            return type.getName() + "|" + timeMillis;
        }

        private ScheduledEntry(String asString) {
            // The pipe is escaped because split takes a regular expression, in which a bare "|"
            // means alternation.
            String[] parts = asString.split("\\|");
            Logger2.assertTrue(parts.length == 2, asString + " is invalid scheduler pref value");
            // A name that is no longer registered gives a null type here; the entry is still kept.
            this.type = NotificationType.get(parts[0]);
            // A non-numeric time throws NumberFormatException, which parseEntries catches,
            // dropping the whole stored list for the defaults.
            this.timeMillis = Long.parseLong(parts[1]);
        }
    }

    /**
     * Shared, mutable history in order of recording; getEntries hands out this same list, so
     * callers see later additions.
     */
    private List<ScheduledEntry> entries;

    private static NotificationScheduler instance;

    private NotificationScheduler(Context caller) {
        // The file name and key "nst" must match those used in saveEntries, or saved history would
        // never be read back.
        SharedPreferences prefs = caller.getSharedPreferences("notificationScheduler", Context.MODE_PRIVATE);
        String entriesStr = prefs.getString("nst", "");
        this.entries = parseEntries(entriesStr);
    }

    public static NotificationScheduler getInstance(Context caller) {
        if (instance == null) {
            // Built once per process; later calls ignore their context and return the list as
            // first loaded.
            instance = new NotificationScheduler(caller.getApplicationContext());
        }
        return instance;
    }

    public void saveEntries(Context caller) {
        SharedPreferences.Editor edit = caller.getSharedPreferences("notificationScheduler", Context.MODE_PRIVATE).edit();
        edit.putString("nst", serializeEntries(entries));
        // apply writes in the background, so the call returns before the data reaches disk.
        edit.apply();
    }

    List<ScheduledEntry> getEntries() {
        return entries;
    }

    void addEntry(NotificationType type, Long timeMillis) {
        entries.add(new ScheduledEntry(type, timeMillis));
    }

    private List<ScheduledEntry> defaultEntries() {
        List<ScheduledEntry> result = new ArrayList<>();
        // The seed is a non-date content-pack entry stamped with the first run's time;
        // PeriodicTaskService measures the first interval from it and finds a last alternation
        // type in it.
        result.add(new ScheduledEntry(NotificationType.get("NON_DATE_CONTENT_PACK"), System.currentTimeMillis()));

        return result;
    }

    private List<ScheduledEntry> parseEntries(String entriesStr) {
        try {
            List<String> entryStrs = Json.parseStringList(entriesStr);
            // No stored list, or an empty one, starts the history over with the seed entry.
            if (entryStrs == null || entryStrs.isEmpty()) {
                return defaultEntries();
            }

            List<ScheduledEntry> result = new ArrayList<>(entryStrs.size());
            for (String entryStr: entryStrs) {
                result.add(new ScheduledEntry(entryStr));
            }
            return result;
        } catch (Throwable e) {
            // should never crash here, recover
            AppLog.getLogger().logException(e);
            return defaultEntries();
        }
    }

    private String serializeEntries(List<ScheduledEntry> entries) {
        List<String> serialized = new ArrayList(entries.size());
        for (ScheduledEntry e : entries) {
            serialized.add(e.toString());
        }

        // Serialized in list order, so parsing restores the same order and the newest entry stays
        // last.
        return Json.toJson(serialized);
    }

}
