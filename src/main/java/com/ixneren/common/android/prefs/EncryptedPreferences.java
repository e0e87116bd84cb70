package com.ixneren.common.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.FormatUtils;

/**
 * Stores and retrieves preferences with AES encryption.
 */
public class EncryptedPreferences {

	// Arbitrary string used to encrypt preferences. Helps avoid storing plain
	// text preferences.
	static final byte[] key = new byte[20];
	static {
		// Only the first 20 bytes are copied. getBytes uses the platform default charset, and a
		// source shorter than 20 bytes would make arraycopy throw while the class initializes.
		System.arraycopy("KEY_MATERIAL_PLACEHOLDER".getBytes(), 0, key,
				0, 20);
	}

	private static Obfuscator instance = null;

	/**
	 * Gets the default (Android default, same as {@link PreferenceManager}).
	 */
	public static ObfuscatedPreferences getPreferences(final Context context) {
		return getPreferences(context, null);
	}

	/**
	 * Gets the preferences by a specific name
	 */
	public static synchronized ObfuscatedPreferences getPreferences(
			final Context context, final String name) {
		if (instance == null) {
			Logger2.logError("EncryptedPreferences", "Creating AES prefs");
			String uniqueId = AlertUtils.getUniqueId(context);
			instance = new Decryptor(key, context.getPackageName(), uniqueId);
		}

		SharedPreferences sp;
		// getPreferences(context) passes a null name and relies on it taking this branch.
		if (FormatUtils.isEmpty(name)) {
			sp = PreferenceManager.getDefaultSharedPreferences(context);
		} else {
			sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		}

		return new ObfuscatedPreferences(sp, instance);
	}
}
