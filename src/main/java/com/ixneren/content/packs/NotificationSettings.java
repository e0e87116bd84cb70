/*
 * Reads and writes the new-pack notification flag through ContentPackPreferences, behind one
 * shared instance.
 */
package com.ixneren.content.packs;

import android.content.Context;

/**
 * The user's choice to be told about new content packs, kept in ContentPackPreferences.
 */
public class NotificationSettings {
	private static NotificationSettings instance;
	private final Context context;

	private NotificationSettings(Context context) {
		// Keeps the application context, so the singleton does not hold on to an Activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized NotificationSettings getInstance(Context context) {
		if (instance == null) {
			// Only the first caller's context is used; later ones are ignored.
			instance = new NotificationSettings(context);
		}
		return instance;
	}

	public boolean isEnabled() {
		return ContentPackPreferences.getInstance(context).isShowNotifications();
	}

	public void setEnabled(boolean enabled) {
		ContentPackPreferences prefs = ContentPackPreferences.getInstance(context);
		prefs.setShowNotifications(enabled);
		// The change is applied at once and written out in the background.
		prefs.saveAsync(context);
	}
}
