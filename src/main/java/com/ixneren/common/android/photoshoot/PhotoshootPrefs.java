/*
 * Holds two boolean flags, epp and spn, in a process-wide singleton. The singleton reads them once
 * from the EncryptedPreferences store when first requested, and each defaults to true. Setters
 * change only the in-memory values; nothing is written until save or saveInBackground puts both
 * flags back and commits.
 */
package com.ixneren.common.android.photoshoot;

import android.content.Context;

import com.ixneren.common.android.prefs.EncryptedPreferences;
import com.ixneren.common.android.prefs.ObfuscatedPreferences;

public class PhotoshootPrefs {
	
	private static PhotoshootPrefs instance = null;
	
	private boolean eppEnabled;
	private boolean spnEnabled;
	
	private PhotoshootPrefs(Context context) {
		ObfuscatedPreferences prefs = EncryptedPreferences.getPreferences(context);
		eppEnabled = prefs.getBoolean("com.ixneren.photoshoot.epp", true);
		spnEnabled = prefs.getBoolean("com.ixneren.photoshoot.spn", true);
	}
	
	public static PhotoshootPrefs getInstance(Context context) {
		if (instance == null) {
			// Only the first call reads the stored flags, through the application context;
			// contexts passed on later calls are ignored here.
			instance = new PhotoshootPrefs(context.getApplicationContext());
		}
		return instance;
	}
	
	public void saveInBackground(Context context) {
		final Context applicationContext = context.getApplicationContext();
		// Runs save on a new thread so the commit does not block the caller; save is synchronized,
		// so overlapping background saves write one after the other.
		Thread t = new Thread() {
			@Override
			public void run() {
				save(applicationContext);
			}
		};
		t.start();
	}
	
	public synchronized void save(Context context) {
		ObfuscatedPreferences prefs = EncryptedPreferences.getPreferences(context);
		prefs.putBoolean("com.ixneren.photoshoot.epp", eppEnabled);
		prefs.putBoolean("com.ixneren.photoshoot.spn", spnEnabled);
		prefs.commit();
	}

	public boolean isEppEnabled() {
		return eppEnabled;
	}
	
	public void setEppEnabled(boolean eppEnabled) {
		this.eppEnabled = eppEnabled;
	}
	
	public boolean isSpnEnabled() {
		return spnEnabled;
	}
	
	public void setSpnEnabled(boolean spnEnabled) {
		this.spnEnabled = spnEnabled;
	}
	

}
