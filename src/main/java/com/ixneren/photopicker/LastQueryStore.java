/*
 * Keeps the most recent image search query and the time it was set, as one process-wide instance
 * loaded from preferences on first use. getInstance creates it with the application context,
 * setLastQuery changes only the in-memory values, and save or saveInBackground writes both back as
 * a pair.
 */
package com.ixneren.photopicker;

import android.content.Context;

import com.ixneren.common.android.prefs.ObfuscatedPreferences;
import com.ixneren.common.android.prefs.EncryptedPreferences;

public class LastQueryStore {
	
	private String lastQuery;
	private long lastQueryTime;
	
	
	private static LastQueryStore instance;
	
	private LastQueryStore(Context context) {
		load(context);
	}
	
	public static LastQueryStore getInstance(Context context) {
		if (instance == null)
		{
			// The instance is static, so it is given the application context rather than the
			// caller's activity.
			instance = new LastQueryStore(context.getApplicationContext());
		}
		return instance;
	}
	
	public void saveInBackground(Context context) {
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				save(appContext);
			}
		}.start();
	}
	
	/**
	 * Synchronized so that overlapping background saves each write the query and its time
	 * together.
	 */
	public synchronized void save(Context context) {
		ObfuscatedPreferences historyPrefs = EncryptedPreferences.getPreferences(context);
		historyPrefs.putString(PREF_LASTQUERY, lastQuery);
		historyPrefs.putLong(PREF_LASTQUERYTIME, lastQueryTime);
		historyPrefs.commit();
	}
	
	private void load(Context context) {
		ObfuscatedPreferences historyPrefs = EncryptedPreferences.getPreferences(context);
		lastQuery = historyPrefs.getString(PREF_LASTQUERY, (String)null);
		// With nothing stored, the time is 0, which getLastQuery treats as expired, so a fresh
		// install yields null.
		lastQueryTime = historyPrefs.getLong(PREF_LASTQUERYTIME, 0);
	}
	
	private static final String PREF_LASTQUERY = "com.ixneren.photopicker.lsq";
	private static final String PREF_LASTQUERYTIME = "com.ixneren.photopicker.lsqt";


	public static String[] getEmptyStringArray() {
		return new String[0];
	}
	
	String getLastQuery() {
		// the last query expires after one week
		if (lastQueryTime < System.currentTimeMillis() - (1000*60*60*24*7)) {
			// A week is 604,800,000 ms, which fits in an int; a query set eight days ago is
			// cleared here in memory only, and the stored copy stays until the next save.
			lastQuery = null;
		}
		return lastQuery;
	}



	void setLastQuery(String lastQuery) {
		this.lastQuery = lastQuery;
		lastQueryTime = System.currentTimeMillis();
	}

}
