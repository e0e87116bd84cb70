package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's own event log for promotions: counts how often each event happened, in the
 * "promo_events" preferences, so that promotions can be shown after given events.
 */
public class PromoPreferences {
	private static PromoPreferences instance;
	private final SharedPreferences prefs;

	private PromoPreferences(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("promo_events", Context.MODE_PRIVATE);
	}

	public static synchronized PromoPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new PromoPreferences(context);
		}
		return instance;
	}

	public synchronized void logEvent(String eventName) {
		prefs.edit().putInt(eventName, prefs.getInt(eventName, 0) + 1).apply();
	}

	/** The params are not counted, only the event. */
	public void logEvent(String eventName, Map<String, String> params) {
		logEvent(eventName);
	}
}
