/*
 * Broadcast receiver that passes each received intent, with its context, to NotificationScheduler2
 * to show the notification.
 */
package com.ixneren.photosuite.jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhotosuiteNotificationManagerAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationScheduler2.getInstance()
                .showFromIntent(context, intent);
    }
}
