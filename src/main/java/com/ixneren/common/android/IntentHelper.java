package com.ixneren.common.android;

import android.content.Intent;

/**
 * Reads and sets where an intent comes from: the "source" extra ("notification" when a
 * notification opened the screen).
 */
public class IntentHelper {
	static final String EXTRA_SOURCE = "source";
	static final String SOURCE_NOTIFICATION = "notification";
	static final String SOURCE_APP = "app";

	private final Intent intent;

	public IntentHelper(Intent intent) {
		this.intent = intent;
	}

	/** Marks an intent the app builds for its own screens, unless it already names a source. */
	public static void prepare(Intent intent) {
		if (!intent.hasExtra(EXTRA_SOURCE)) {
			intent.putExtra(EXTRA_SOURCE, SOURCE_APP);
		}
	}

	/** Gives the intent this source when it names none. */
	public void setDefaultSource(String source) {
		if (intent != null && !intent.hasExtra(EXTRA_SOURCE)) {
			intent.putExtra(EXTRA_SOURCE, source);
		}
	}

	public boolean isFromNotification() {
		return intent != null && SOURCE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_SOURCE));
	}
}
