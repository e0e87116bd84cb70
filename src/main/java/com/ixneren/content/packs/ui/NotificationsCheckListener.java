/*
 * Writes the checkbox's new state straight into NotificationSettings on every change, so the
 * stored setting follows the box with no save step of its own.
 */
package com.ixneren.content.packs.ui;

import android.app.Activity;
import android.widget.CompoundButton;

import com.ixneren.content.packs.NotificationSettings;

/**
 * Stores the "notify me about new packs" checkbox.
 */
class NotificationsCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final NotificationSettings settings;

	NotificationsCheckListener(Activity activity, NotificationSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settings.setEnabled(isChecked);
	}
}
