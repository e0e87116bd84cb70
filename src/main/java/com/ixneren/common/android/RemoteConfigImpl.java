/*
 * Serves typed settings from the "remotePrefs" shared preferences, where values are read as
 * strings, and falls back to string defaults loaded in pairs. loadDefaults must run first, because
 * it also opens those preferences; until then every getter fails on a null prefs. Numeric getters
 * parse the stored string, and on a parse error they log and return the parsed default.
 * scheduleRefresh registers a job that runs IxnerenRemoteConfigRefreshJobService.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobTrigger;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.ixneren.common.Json;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RemoteConfigImpl implements PreferenceReader {
	private static final String LOG_TAG = "bj";

	/**
	 * Values put in by loadDefaults are Strings. For a key with no default, getLong, getInt and
	 * getFloat throw even when a stored value exists, getBoolean falls back to false, and
	 * getString returns the text "null".
	 */
	private java.util.Map<String, Object> defaults = new HashMap<String, Object>();
	
	private SharedPreferences prefs;
	
	public void loadDefaults(Context context, String[]... defaults) {
		Logger2.markTrace();
		this.prefs = context.getSharedPreferences("remotePrefs", Context.MODE_PRIVATE);

		Map<String, Object> defaultsMap = new HashMap<String, Object>();
		
		// {"a","1","b","2"} maps a to "1" and b to "2". An odd-length array throws
		// ArrayIndexOutOfBoundsException at its last key, and a repeated key keeps the later
		// value.
		for (String[] defaultPair: defaults) {
			int i, n = defaultPair.length;
			
			for (i=0; i<n; i=i+2) {
				String key = defaultPair[i];
				Object value = defaultPair[i+1];
				defaultsMap.put(key, value);
			}
		}
		
		// Replaces any defaults from an earlier call instead of merging with them.
		this.defaults = defaultsMap;
	}
	
	public void scheduleRefresh(Context context, boolean debug, boolean firstExtra, boolean secondExtra) {
		Logger2.markTrace();
		FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
		
		String tag = "ixneren-remote-config-refresh";
		// Normally the job runs in a window 8 to 12 hours ahead (28800 to 43200 seconds) and
		// repeats; in debug it runs once, 3 to 5 seconds ahead, under its own tag.
		JobTrigger.ExecutionWindowTrigger trigger = Trigger.executionWindow((int) TimeUnit.HOURS.toSeconds(8), (int) TimeUnit.HOURS.toSeconds(12));
		boolean isRecurring = true;
		if (debug) {
			tag = "ixneren-debug-remote-config-refresh";
			
			trigger = Trigger.executionWindow(3, 5);
			isRecurring = false;
		}
		
		// With replace-current set, rescheduling on each app start leaves one pending job per tag.
		Job job = dispatcher.newJobBuilder()
		  .setService(IxnerenRemoteConfigRefreshJobService.class)
		  .setTag(tag)
		  .setRecurring(isRecurring)
		  .setLifetime(2)
		  .setTrigger(trigger)
		  .setReplaceCurrent(true)
		  .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
		  .setConstraints(new int[]{2})
		  .setExtras(IxnerenRemoteConfigRefreshJobService.createExtras(firstExtra, secondExtra))
		  .build();
		// Scheduling failures are logged and swallowed, so initialize carries on.
		try {
			Logger2.logError(LOG_TAG, "Scheduled: " + tag);
			dispatcher.mustSchedule(job);
		} catch (Exception e) {
			AppLog.getLogger().logException(e);
		}
	}
	
	@Override
	public long getLong(String key) {
		checkKey(key);
		String value = prefs.getString(key, null);
		long defaultValue = Long.parseLong((String) defaults.get(key));
		if (value == null) {
			return defaultValue;
		}
		
		try {
			return Long.parseLong(value);
		} catch(Exception e) {
			AppLog.getLogger().logException(new IllegalStateException("could not parse long: " + key, e));
			return defaultValue;
		}
	}

	@Override
	public String getString(String key) {
		checkKey(key);
		// If a non-string value is stored under the key, getString throws ClassCastException,
		// which is caught here to return the default.
		String defaultValue = String.valueOf(defaults.get(key));
		try {
			return prefs.getString(key, defaultValue);
		} catch(Exception e) {
			AppLog.getLogger().logException(new IllegalStateException("could not parse string: " + key, e));
			return defaultValue;
		}
	}

	@Override
	public boolean getBoolean(String key) {
		checkKey(key);

		String defaultValueString = (String) defaults.get(key);
		// A "1" counts as true both as a default and as a stored value; any other text except a
		// case-insensitive "true" gives false.
		if ("1".equals(defaultValueString)) {
			defaultValueString = "true";
		}
		
		boolean defaultValue = Boolean.parseBoolean(defaultValueString);
		String value = prefs.getString(key, null);
		
		if (value == null) {
			return defaultValue;
		}
		
		try {
			return "1".equals(value) || Boolean.parseBoolean(value);
		} catch(Exception e) {
			AppLog.getLogger().logException(new IllegalStateException("could not parse boolean: " + key, e));
			return defaultValue;
		}
	}

	@Override
	public int getInt(String key) {
		checkKey(key);
		String value = prefs.getString(key, null);
		int defaultValue = Integer.parseInt((String) defaults.get(key));
		if (value == null) {
			return defaultValue;
		}
		
		try {
			return Integer.parseInt(value);
		} catch(Exception e) {
			AppLog.getLogger().logException(new IllegalStateException("could not parse int: " + key, e));
			return defaultValue;
		}
	}

	@Override
	public float getFloat(String key) {
		checkKey(key);
		String value = prefs.getString(key, null);
		float defaultValue = Float.parseFloat((String) defaults.get(key));
		if (value == null) {
			return defaultValue;
		}
		
		try {
			return Float.parseFloat(value);
		} catch(Exception e) {
			AppLog.getLogger().logException(new IllegalStateException("could not parse float: " + key, e));
			return defaultValue;
		}
	}
	
	@Override
	public Set<String> getStringSet(String key) {
		checkKey(key);
		// Both the stored value and the default are text handed to Json.parseStringSet. The
		// fallback parse sits outside the try block, so an error from the default reaches the
		// caller.
		String defaultValue = String.valueOf(defaults.get(key));

		try {
			String value= prefs.getString(key, defaultValue);
			return Json.parseStringSet(value);
		} catch(Exception e) {
			AppLog.getLogger().logException(new IllegalStateException("could not parse: " + key, e));
			return Json.parseStringSet(defaultValue);
		}
	}
	
	private void checkKey(String key) {
	}
}
