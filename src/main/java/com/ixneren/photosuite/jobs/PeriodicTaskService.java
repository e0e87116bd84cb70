/*
 * Background job that, on each run, tries in turn to unlock a date-based content pack, detect a
 * new photoshoot and fetch an extra dated notification, and then, once the day interval since the
 * newest recorded notification has passed, issues one periodic notification. Each notification
 * shown is scheduled through NotificationScheduler2 and appended to NotificationScheduler's
 * persisted history. That history drives both the interval check and the alternation between
 * non-date content packs and historic photoshoots. start registers the job with the Firebase job
 * dispatcher, whose extras become the PeriodicTaskState for one run.
 */
package com.ixneren.photosuite.jobs;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.format.DateUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.JobTrigger;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.e.ScanResult;
import com.ixneren.common.android.photoshoot.PhotoshootConfig;
import com.ixneren.common.android.photoshoot.PhotoshootDetector;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ContentPacksUnlocker;
import com.ixneren.photosuite.editor.gallery.SharedJobs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job that periodically issues content pack and photoshoot notifications.
 */
public class PeriodicTaskService extends JobService {
    /**
     * How to run the service
     */
    public enum RunMode {
        /**
         * One-off run about five seconds after scheduling that skips the interval check.
         */
        IMMEDIATELY,
        /**
         * Recurring run in a six-hour window.
         */
        ON_SCHEDULE
    }

    /**
     * Per-run settings read from the job extras; each run builds a fresh one.
     */
    private static class PeriodicTaskState {
        /**
         * When true, showPeriodicNotification skips the wait for the next interval.
         * showNotification passes it on and then clears it, so a notification shown earlier in the
         * same run brings the interval check back.
         */
        private boolean timeCheckDone = false;
        private int[] dayIntervals = defaultDayIntervals;

        PeriodicTaskState(Bundle inputData) {
            if (inputData != null) {
                // Key written by start for immediate runs and when the ignore-intervals flag is
                // on.
                timeCheckDone = inputData.getBoolean("ekii");

                dayIntervals = inputData.getIntArray("ekdbn");
                // getIntArray returns null for a missing key, so the defaults are restored here.
                if (dayIntervals == null) {
                    dayIntervals = defaultDayIntervals;
                }
            }
        }

        public int[] getDayIntervals() {
            return dayIntervals;
        }
    }

    private static final String logTag = PeriodicTaskService.class.getSimpleName();
    /**
     * 6 hours is 21600 seconds, used as both ends of the recurring job's window.
     */
    private static final int periodSeconds = (int) TimeUnit.HOURS.toSeconds(6);

    /**
     * Days to wait after the newest entry, indexed by that entry's position; the seed entry at
     * position 0 waits 1 day and later ones 2. From position 10 onward the wait is replaced by
     * endOfWeekMillis.
     */
    private static final int[] defaultDayIntervals = new int[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
    /**
     * Looked up once by name; these rely on the names registered in NotificationType and are
     * compared by identity later.
     */
    private static final NotificationType newPhotoshootType = NotificationType.get("NEW_PHOTOSHOOT");
    private static final NotificationType historicPhotoshootType = NotificationType.get(
            "HISTORIC_PHOTOSHOOT");
    private static final NotificationType dateContentPackType = NotificationType.get("DATE_CONTENT_PACK");
    private static final NotificationType nonDateContentPackType = NotificationType.get(
            "NON_DATE_CONTENT_PACK");


    
    private NotificationScheduler notificationScheduler;
    private PhotoshootDetector photoshootManager;
    private ContentPacksUnlocker contentPacksManager;
    private NotificationProvider extraNotificationProvider;

    @Override
    public boolean onStartJob(final JobParameters jobInfo) {
        Logger2.markTrace();
        // The work runs off the main thread at background priority; returning true tells the
        // dispatcher that the job is still running.
        new Thread("PeriodicTask") {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                try {
                    PeriodicTaskState taskState = new PeriodicTaskState(jobInfo.getExtras());
                    runTasks(taskState);

                } finally {
                    // Called in finally so the job is released even if runTasks throws; false asks
                    // for no reschedule of this run.
                    jobFinished(jobInfo, false);
                }
            }
        }.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // A stopped job is not retried; the next recurring run covers it.
        return false;
    }

    /**
     * The order matters. Every notification shown before the periodic step clears timeCheckDone
     * and adds a history entry, and that entry moves the base time of the interval check.
     */
    private void runTasks(PeriodicTaskState taskState) {
        Logger2.markTrace();
        final Stopwatch stopwatch = Stopwatch.start("PeriodTasks");
        try {
            // Fields are refreshed on every run, since one service instance can serve many runs.
            notificationScheduler = NotificationScheduler.getInstance(this);
            photoshootManager = PhotoshootDetector.getInstance();
            contentPacksManager = ContentPacksHolder.getInstance().getUnlocker();
            // With a logger present, a missing unlocker is logged and the run ends quietly;
            // without one, it fails loudly with the process and package name.
            if (contentPacksManager == null) {
                LogSink logger = AppLog.getLogger();
                if (logger != null) {
                    logger.logValue("Process Name", AlertUtils.getProcessName(getBaseContext()));
                    logger.logException(new IllegalStateException("No Content Pack Unlocker, assuming the Application didn't initialize correctly"));
                    return;
                }

                String errorName = "Process:" + AlertUtils.getProcessName(this) + " Application:"
                        + getApplication()
                        .getPackageName();

                throw new IllegalStateException("Null contentPacksUnlocker. " + errorName);
            }
            extraNotificationProvider = SharedJobs.getJobs();

            // Content packs are unlocked only while this feature flag is on.
            if (com.ixneren.photosuite.FeatureFlags.getWatermarkEnabled()) {
                Logger2.logError(logTag, "Attempt to unlock date pack");
                unlockDatePack(taskState);
            } else {
                Logger2.logError(logTag, "Not attempting to unlock date pack because content packs activity is disabled");
            }
            // Photoshoot detection runs only when the detector has a listener.
            if (photoshootManager.hasListener()) {
                Logger2.logError(logTag, "Attempt to generate new photoshoot");
                generateNewPhotoshoot(taskState);
            } else {
                Logger2.logError(logTag, "Not attempting to generate new photoshoot because it is not supported in this app right now");
            }

            // The extra provider is optional; a null result simply shows nothing.
            if (extraNotificationProvider != null) {
                Logger2.logError(logTag, "Attempt to generate an extra dated notification");
                ScanResult scanResult = extraNotificationProvider.getDatedNotification();
                if (scanResult != null) {
                    showNotification(taskState, scanResult, extraNotificationProvider.getDatedNotificationType());
                }
            }



            Logger2.logError(logTag, "Attempt to generate periodic notification");
            showPeriodicNotification(taskState);

        } finally {
            Logger2.logError(logTag, "Done: " + stopwatch.stop().toString());
        }
    }


    /**
     * Shows the next regular notification, if its time according to the schedule has come.
     */
    private void showPeriodicNotification(PeriodicTaskState taskState) {
        // first check if time has come for the next notification according to our schedule
        int[] dayIntervals = taskState.getDayIntervals();

        List<NotificationScheduler.ScheduledEntry> entries = notificationScheduler.getEntries();

        // With only the seed entry, this is 0, so the first periodic notification waits
        // dayIntervals[0] days after the first run.
        int newestEntryIndex = entries.size() - 1;
        if (!taskState.timeCheckDone) {
            Logger2.assertTrue(newestEntryIndex >= 0, "First one is a fake with the time of first run");
            long prevTimeMillis = entries.get(newestEntryIndex)
                    .getTimeMillis();

            long nextTimeMillis;
            // Example: with 11 entries the index is 10, past the ten default intervals, so the
            // next time is the weekly slot; with 3 entries the index is 2 and the wait is
            // dayIntervals[2], 2 days.
            if (newestEntryIndex >= dayIntervals.length) {
                nextTimeMillis = endOfWeekMillis(prevTimeMillis);
            } else {
                nextTimeMillis =
                        prevTimeMillis + dayIntervals[newestEntryIndex] * DateUtils.DAY_IN_MILLIS;
            }

            // Too early: the run ends with no periodic notification, and no entry is added.
            if (nextTimeMillis > System.currentTimeMillis()) {
                Logger2.logError(logTag,
                        "Time to show periodic notification wasn't reached yet. Next notification time: " + SimpleDateFormat.getInstance()
                                .format(nextTimeMillis));
                return;
            }
        }

        // The extra provider gets the first chance at the periodic slot; if it gives a
        // notification, the regular alternation is skipped for this run.
        if (extraNotificationProvider != null) {
            Logger2.logError(logTag, "Attempt to generate an extra periodic notification");
            ScanResult scanResult = extraNotificationProvider.getPeriodicNotification(entries);

            // An extra periodic notification
            if (scanResult != null) {
                showNotification(taskState, scanResult, extraNotificationProvider.getPeriodicNotificationType());
                return;
            }
        }

        // figure out what was the last one that was issued in the regular notification
        // schedule and what to issue next.
        // No need to issue a DATE_CONTENT_PACK, since it was just issued on the previous step
        NotificationType lastType = findLastNotificationType(entries);

        // Alternation: with the flag on, a non-date pack is tried first when there is no
        // photoshoot listener or when the last alternating entry was a historic photoshoot, with a
        // historic photoshoot as fallback. Otherwise, for example after a non-date pack, a
        // historic photoshoot goes first and a pack is the fallback. With the flag off and no
        // listener, nothing is issued.
        if (com.ixneren.photosuite.FeatureFlags.getWatermarkEnabled() &&
                (!photoshootManager.hasListener()
                // every odd run, unlock packs
                || lastType == historicPhotoshootType)) {
            Logger2.logError(logTag, "Attempt to unlock non date based pack");
            boolean unlockedNonDate = unlockNonDatePack(taskState);
            // Every even run, generate historic photoshoot
            if (photoshootManager.hasListener() && !unlockedNonDate) {
                Logger2.logError(logTag, "Attempt to generate historic photoshoot");
                generateHistoricPhotoshoot(taskState);
            }
        } else {
            if (photoshootManager.hasListener()) {
                Logger2.logError(logTag, "Attempt to generate historic photoshoot");
                boolean generated = generateHistoricPhotoshoot(taskState);
                if (com.ixneren.photosuite.FeatureFlags.getWatermarkEnabled() && !generated) {
                    Logger2.logError(logTag, "Attempt to unlock non date based pack");
                    unlockNonDatePack(taskState);
                }
            }
        }
    }

    /**
     * Scans from newest to oldest for the last alternating type, ignoring dated and new-photoshoot
     * entries, which sit outside the alternation.
     */
    private NotificationType findLastNotificationType(List<NotificationScheduler.ScheduledEntry> entries) {
        List<NotificationScheduler.ScheduledEntry> reversed = new ArrayList<>(entries);
        Collections.reverse(reversed);
        for (NotificationScheduler.ScheduledEntry entry: reversed) {
            NotificationType type = entry.getType();
            if (type == nonDateContentPackType || type == historicPhotoshootType) {
                return type;
            }
        }
        Logger2.failAssertion("We should never reach here, because the list in the prefs is initialized with a dummy first CONTENT_PACKS notification");
        // With no alternating entry found, this value is returned so the next choice starts with a
        // historic photoshoot.
        return nonDateContentPackType;
    }

    private void showNotification(PeriodicTaskState taskState, ScanResult result,
            NotificationType notificationType) {
        if (result != null) {
            // The time returned by the scheduler is the one recorded, so later interval checks
            // measure from it.
            long timeScheduled = NotificationScheduler2.getInstance().schedule(this, notificationType, result, taskState.timeCheckDone);
            recordNotification(notificationType, timeScheduled);

            Logger2.logError(logTag, "Has notification of type " + notificationType.getName() + " (might not be shown eventually due to user preferences)");
            // Clearing the flag means any later notification in this run is scheduled with false
            // and the periodic step rechecks the interval.
            taskState.timeCheckDone = false;
        } else {
            Logger2.logError(logTag, "Has no notifications of type " + notificationType.getName());
        }
    }

    private void unlockDatePack(PeriodicTaskState taskState) {
        // A null result means no pack was unlocked; showNotification then only logs.
        ScanResult decision = ContentPacksUnlocker.createNewPackNotification(this, null,
                contentPacksManager.unlockDateBasedPack());

        showNotification(taskState, decision, dateContentPackType);
    }

    private boolean unlockNonDatePack(PeriodicTaskState taskState) {
        ScanResult decision = ContentPacksUnlocker.createNewPackNotification(this, null,
                contentPacksManager.unlockNonDateBasedPack());
        showNotification(taskState, decision, nonDateContentPackType);
        // Returns whether a notification was produced, which decides whether the historic
        // photoshoot fallback runs.
        return decision != null;
    }

    private void generateNewPhotoshoot(PeriodicTaskState taskState) {
        ScanResult decision = photoshootManager.detectNewPhotoshoots(this, new PhotoshootConfig());

        showNotification(taskState, decision, newPhotoshootType);
    }


    private boolean generateHistoricPhotoshoot(PeriodicTaskState taskState) {
        ScanResult decision =
                photoshootManager.detectHistoricPhotoshoots(this, new PhotoshootConfig());

        showNotification(taskState, decision, historicPhotoshootType);
        // Same success signal, used to decide whether to fall back to a non-date pack.
        return decision != null;
    }

    private void recordNotification(NotificationType type, long timeScheduled) {
        // Saved at once, so the history survives even if the process dies before the next run.
        notificationScheduler.addEntry(type, timeScheduled);
        notificationScheduler.saveEntries(this);
    }

    // time of day-of-week 6 in the week after the given time
    private static long endOfWeekMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.add(Calendar.DAY_OF_WEEK, 7);

        // Moves from the day a week later to day-of-week 6, which is Calendar.FRIDAY, keeping the
        // time of day. Monday (2) plus 7 days gives Monday, and 6 − 2 = 4 more days gives Friday.
        // Saturday (7) gives −1, the Friday 6 days after the start. Sunday (1) gives +5, 12 days
        // out.
        long nextSixMillis =
                (6 - calendar.get(Calendar.DAY_OF_WEEK)) * DateUtils.DAY_IN_MILLIS;

        return calendar.getTimeInMillis() + nextSixMillis;
    }


    public static void start(Context context, RunMode runMode) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // Both window ends equal the period, so each recurring run is due 6 hours after
        // scheduling.
        JobTrigger.ExecutionWindowTrigger scheduleConstraints = Trigger.executionWindow(periodSeconds, periodSeconds);
        String fbTag = "periodic-task-service";

		// Regular runs recur and outlive reboots; immediate runs override both below.
		boolean recurring = true;
		int lifetime = Lifetime.FOREVER;

        Bundle extras = new Bundle();
        if (runMode == RunMode.IMMEDIATELY) {
            Logger2.logError(logTag, "DEBUG PeriodicTaskService scheduled for 5 seconds from now.");
            scheduleConstraints = Trigger.executionWindow(5, 5);
            // A separate tag keeps setReplaceCurrent from replacing the recurring job with this
            // one-off run.
            fbTag = "debug-periodic-task-service";
            recurring = false;
            lifetime = Lifetime.UNTIL_NEXT_BOOT;
			extras.putBoolean("ekii", true);
        }

        if (FeatureFlags.IGNORE_NOTIFICATION_INTERVALS.isEnabled()) {
			// The flag forces the interval check off for every run, recurring ones included.
			extras.putBoolean("ekii", true);
        }

        Job job = dispatcher.newJobBuilder()
                .setService(PeriodicTaskService.class)
                .setRecurring(recurring)
                .setLifetime(lifetime)
                .setTag(fbTag)
                .setReplaceCurrent(true)
                .setTrigger(scheduleConstraints)
                .setExtras(extras)
                .build();
		try {
			// mustSchedule throws on failure; it is caught and logged, so callers never see a
			// scheduling error.
			dispatcher.mustSchedule(job);
            Logger2.logError(logTag, String.format("Scheduled PeriodicTasks. Tag: %s Recurring: %s, caller: %s", fbTag, recurring, Logger2.getTraceInfo()));
		} catch (FirebaseJobDispatcher.ScheduleFailedException ex) {
			AppLog.getLogger().logException(ex);
		}
	}
}
