package com.ixneren.common.android.prefs;

import android.content.SharedPreferences;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class that integrates an obfuscating mechanism into existing
 * SharedPreferences get and put methods.
 */
public class ObfuscatedPreferences {

	private final SharedPreferences preferences;
	// The preference to do encryption and decryption
	private final Obfuscator obfuscator;
	// The existing Editor
	private SharedPreferences.Editor editor;

	/**
	 * Creates a wrapper on top of SharedPreferences that encrypts the data
	 * stored in the preferences.
	 */
	public ObfuscatedPreferences(SharedPreferences preferences,
			Obfuscator obfuscator) {
		this.preferences = preferences;
		this.obfuscator = obfuscator;
		editor = null;
	}

	/**
	 * Saves encrypted data in the preferences.
	 */
	public synchronized void putString(String key, String value) {
		// Writes go to one shared editor and reach storage only on commit(). Until then getString
		// still returns the previously stored value.
		if (editor == null) {
			editor = preferences.edit();
		}
		String obfuscated = obfuscator.encrypt(value);
		editor.putString(key, obfuscated);
	}

	/**
	 * Gets a value from the preferences file and decrypts it.
	 * 
	 * @param key
	 *            The name of the preference to retrieve.
	 * @param defValue
	 *            Value to return if this preference does not exist or there is
	 *            an error decrypting it.
	 */
	public synchronized String getString(String key, String defValue) {
		String retValue = defValue;
		// A missing key returns defValue without calling decrypt. Only ValidationException is
		// caught, so other decrypt errors propagate.
		String value = preferences.getString(key, null);
		if (value != null) {
			try {
				retValue = obfuscator.decrypt(value);
			} catch (ValidationException e) {
				// Bad secret key, reject contents
				Logger2.logWarningMessage("PreferenceObfuscator",
						"Validation error while reading preference: " + key);
			}
		}
		return retValue;
	}

	public synchronized boolean getBoolean(String key, boolean defaultValue) {
		boolean ret;
		try {
			// Boolean.valueOf never throws: any text other than "true", ignoring case, gives
			// false, not defaultValue.
			ret = Boolean.valueOf(getString(key, String.valueOf(defaultValue)));
		} catch (Throwable t) {
			// guard against all exceptions
			Logger2.logWarning("PreferenceObfuscator", "converstion error: " + defaultValue);
			ret = defaultValue;
		}
		return ret;
	}

	public synchronized void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public synchronized int getInt(String key, int defaultValue) {
		int ret;
		try {
			// Non-numeric stored text throws NumberFormatException and falls back to defaultValue.
			ret = Integer.valueOf(getString(key, String.valueOf(defaultValue)));
		} catch (Throwable t) {
			Logger2.logWarning("PreferenceObfuscator", "converstion error: " + defaultValue);
			ret = defaultValue;
		}
		return ret;
	}

	public synchronized long getLong(String key, long defaultValue) {
		long ret;
		try {
			ret = Long.valueOf(getString(key, String.valueOf(defaultValue)));
		} catch (Throwable t) {
			Logger2.logWarning("PreferenceObfuscator", "converstion error: " + defaultValue);
			ret = defaultValue;
		}
		return ret;
	}

	public synchronized void putLong(String key, long value) {
		putString(key, String.valueOf(value));
	}

	public synchronized List<String> getList(String key, List<String> defValue) {
		try {
			// Stored as '|'-joined text. An empty or missing value returns defValue, so an empty
			// list written by putList reads back as defValue.
			String list = getString(key, "");
			if (!list.isEmpty()) {
				String[] split = list.split("\\|");
				List<String> ret = new ArrayList<String>(Arrays.asList(split));
				return ret;
			} else {
				return defValue;
			}
		} catch (Throwable t) {
			return defValue;
		}
	}
	/**
	 * Gets a value from the preferences file and decrypts it.
	 * 
	 * @param key
	 *            The name of the preference to retrieve.
	 * @param defValue
	 *            Value to return if this preference does not exist or there is
	 *            an error decrypting it.
	 */
	public synchronized Set<String> getStringSet(String key, Set<String> defValue) {
		try {
			String list = getString(key, "");
			if (!list.isEmpty()) {
				String[] split = list.split("\\|");
				Set<String> ret = new HashSet<String>(Arrays.asList(split));
				return ret;
			} else {
				return defValue;
			}
		} catch (Throwable t) {
			return defValue;
		}
	}

	public synchronized Map<String, Long> getLongMap(String key, Map<String, Long> defValue) {
		try {
			Map<String, Long> ret = new HashMap<String, Long>();

			String mapString = getString(key, "");
			// Entries are key:value joined by '|', e.g. "a:1|b:2" gives {a=1, b=2}. An empty
			// string splits into one entry with no ':', the index fails, and defValue is returned.
			String[] split = mapString.split("\\|");
			for (String str : split) {
				String[] pair = str.split("\\:");
				ret.put(pair[0], Long.valueOf(pair[1]));
			}
			return ret;
		} catch (Throwable t) {
			return defValue;
		}
	}


	public synchronized boolean contains(String key) {
		// Checks the raw committed key without decrypting, so it is true even for values that fail
		// validation.
		return preferences.getAll().containsKey(key);
	}

	public synchronized void putStringSet(String key, Set<String> setOfStrings) {
		StringBuilder sb = new StringBuilder();
		if (!setOfStrings.isEmpty()) {
			for (String str : setOfStrings) {
				sb.append(str).append("|");
			}
			// Drops the trailing separator. Elements must not contain '|', or they split into
			// several elements on read.
			sb.delete(sb.length() - 1, sb.length());
		}
		putString(key, sb.toString());
	}

	public synchronized void putList(String key, List<String> listOfStrings) {
		StringBuilder sb = new StringBuilder();
		if (!listOfStrings.isEmpty()) {
			for (String str : listOfStrings) {
				sb.append(str).append("|");
			}
			sb.delete(sb.length() - 1, sb.length());
		}
		putString(key, sb.toString());
	}

	public synchronized void remove(String key) {
		if (editor == null) {
			editor = preferences.edit();
		}
		editor.remove(key);
	}

	public synchronized void putLongMap(String key, Map<String, Long> map) {
		StringBuilder sb = new StringBuilder();
		if (!map.isEmpty()) {
			for (String str : map.keySet()) {
				// Keys must not contain ':' or '|'. A null value is written as "null", which makes
				// the whole map read back as defValue.
				String value = String.valueOf(map.get(str));
				sb.append(str).append(":").append(value).append("|");
			}
			sb.delete(sb.length() - 1, sb.length());
		}
		putString(key, sb.toString());
	}

	/**
	 * Applies changes to preferences data structure.
	 */
	public synchronized void commit() {
		if (editor != null) {
			if (!editor.commit()) {
				AppLog.getLogger().logException(new IllegalStateException("Writing of shared preferences failed"));
			}
			// The editor is dropped even when commit fails, so failed changes are not retried.
			editor = null;
		}
	}
}
