package com.ixneren.slideshow;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notifications that announce the sale and the video feature. Both are cleared once the user
 * has opened the app (or the sale screen).
 */
public class NewFeatureNotifications {
	static final int SALE_NOTIFICATION_ID = 2017;
	static final int VIDEO_FEATURE_NOTIFICATION_ID = 2018;

	public static void cancelSaleNotification(Context context) {
		cancel(context, SALE_NOTIFICATION_ID);
	}

	public static void cancelVideoFeatureNotification(Context context) {
		cancel(context, VIDEO_FEATURE_NOTIFICATION_ID);
	}

	private static void cancel(Context context, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(id);
		}
	}
}
