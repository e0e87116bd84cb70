package com.ixneren.common.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AppUtils {

	/**
	 * Broadcasts the action (to this app) first after firstDelayMs and then every intervalMs;
	 * setting it again replaces the earlier alarm.
	 */
	public static void setRepeatingAlarm(Context context, String action, long firstDelayMs, long intervalMs) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + firstDelayMs,
				intervalMs, pending);
	}
}
