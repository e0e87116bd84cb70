/*
 * Keeps one shared, in-memory copy of the preferred font names and the last selected font name,
 * read once from EncryptedPreferences by the first getInstance() call. Changes stay in memory
 * until save() writes both back and commits; saveInBackground() does that on a new thread.
 */
package com.ixneren.textpicker;

import android.content.Context;

import com.ixneren.common.android.prefs.EncryptedPreferences;
import com.ixneren.common.android.prefs.ObfuscatedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferredFontsStore {
	private static final String PREFS_DON = "com.ixneren.textpicker.dfn";
	private static final String PREFS_LSS = "com.ixneren.textpicker.lss";
	
	private static PreferredFontsStore instance;
	
	private Set<String> preferredFonts;
	private String lastSelected;
	
	private PreferredFontsStore(Context context) {
		ObfuscatedPreferences preferences = EncryptedPreferences.getPreferences(context);
		preferredFonts = preferences.getStringSet(PREFS_DON, new HashSet<String>());
		lastSelected = preferences.getString(PREFS_LSS, null);
	}
	
	public static synchronized PreferredFontsStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferredFontsStore(context.getApplicationContext());
		}
		
		return instance;
	}
	
	public void saveInBackground(Context context) {
		final Context appContext = context.getApplicationContext();
		// Each call starts its own thread; save() and addPreferredFont() lock the same instance,
		// so a write never runs while a name is being added.
		new Thread() {
			@Override
			public void run() {
				save(appContext);
			}
		}.start();
	}
	
	public synchronized void save(Context context) {
		ObfuscatedPreferences preferences = EncryptedPreferences.getPreferences(context);
		preferences.putStringSet(PREFS_DON, preferredFonts);
		preferences.putString(PREFS_LSS, lastSelected);
		preferences.commit();
	}
	
	/**
	 * Returns the field itself, so callers read the same set that save() writes.
	 */
	Set<String> getPreferredFonts() {
		return preferredFonts;
	}
	
	public synchronized void addPreferredFont(String fontName) {
		preferredFonts.add(fontName);
	}
	
	String getLastSelected() {
		return lastSelected;
	}
	
	void setLastSelected(String lastSelected) {
		this.lastSelected = lastSelected;
	}
	
}
