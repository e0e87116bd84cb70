/*
 * Drives the app's recurring notification: it schedules a repeating alarm whose action is tied to
 * the app's package, and it shows a notification when that alarm fires. Any broadcast that is
 * neither that alarm nor the replacement of another app's package re-arms the alarm.
 */
package com.ixneren.collagemaker.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.Notifier;

public class GlobalBroadcastReceiver extends BroadcastReceiver {

    public static void scheduleAlarm(Context context) {
        // wait 5min and then once every 4hours
        AppUtils.setRepeatingAlarm(context, getAlarmAction(context), 5 * 60 * 1000, 4 * 60 * 60 * 1000);
    }

    private static String getAlarmAction(Context context) {
        // The package-name prefix gives each app built from this code its own alarm action.
        return AlertUtils.getPackageName(context) + ".ALARM";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.logDebug("OnPhoneInitializedReceiver", "OnPhoneInitializedReceiver called with: " + intent.getAction());
        String alarmAction = getAlarmAction(context);
        Logger2.logInfo("OnPhoneInitializedReceiver", "Alarm intent: " + alarmAction);
        if (intent.getAction().equals(alarmAction)) {
            // Without external storage the alarm is skipped and no notification is shown for this
            // run.
            if (!AlertUtils.isExternalStorageAvailable(context)) {
                Logger2.logDebug("OnPhoneInitializedReceiver", "No storage available, bailing out.");
                return;
            }

            Notifier.getInstance().showNotification(context, R.drawable.notification_icon);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) && !intent.getData().getSchemeSpecificPart().equals(context.getPackageName())) {
            Logger2.logInfo("OnPhoneInitializedReceiver", "Received PACKAGE_REPLACED for another app, ignoring.");
        } else {
            scheduleAlarm(context);
        }
    }
}
