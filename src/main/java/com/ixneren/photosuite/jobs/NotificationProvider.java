/*
 * Hook through which PeriodicTaskService asks for extra dated and periodic notifications, plus the
 * types to record them under.
 */
package com.ixneren.photosuite.jobs;

import com.ixneren.common.android.e.ScanResult;

import java.util.List;

public interface NotificationProvider {
    NotificationType getPeriodicNotificationType();

    ScanResult getDatedNotification();

    NotificationType getDatedNotificationType();

    /**
     * Receives the scheduler's full history of shown notifications, so the provider can base its
     * choice on what was issued before.
     */
    ScanResult getPeriodicNotification(List<NotificationScheduler.ScheduledEntry> entries);
}
