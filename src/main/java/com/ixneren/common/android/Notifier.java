/*
 * Posts the app's reminder notification, titled with the app name, whose tap opens the launcher
 * screen marked as coming from a notification.
 */
package com.ixneren.common.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixneren.lib.common.res.R;

/**
 * The reminder notification that brings the user back to the app: tapping it opens the app's
 * launcher screen.
 */
public class Notifier {
	/**
	 * A fixed id, so a new reminder replaces the one already shown instead of adding another.
	 */
	private static final int REMINDER_ID = 1;
	private static final Notifier instance = new Notifier();

	public static Notifier getInstance() {
		return instance;
	}

	public void showNotification(Context context, int iconResId) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Without a launcher activity there is nothing to open, so no notification is posted.
		if (launch == null) {
			return;
		}
		// IntentHelper.isFromNotification and IntentTracker read this extra on the opened screen.
		launch.putExtra(IntentHelper.EXTRA_SOURCE, IntentHelper.SOURCE_NOTIFICATION);
		// FLAG_UPDATE_CURRENT makes an existing pending intent take this intent's extras.
		PendingIntent pending = PendingIntent.getActivity(context, 0, launch,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
				.setSmallIcon(iconResId)
				.setContentTitle(AlertUtils.getAppName(context))
				.setContentText(context.getString(R.string.common_reminder_notification_text))
				.setContentIntent(pending)
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(REMINDER_ID, builder.build());
	}
}
