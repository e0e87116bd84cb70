/*
 * Holds the single ContentPackInstaller and ContentPacksUnlocker pair that init builds from the
 * application context; both getters return null until init has run.
 */
package com.ixneren.content.packs;

import android.content.Context;

public class ContentPacksHolder {

	private static final String TAG = "b";
	private static ContentPacksHolder instance;


	private ContentPackInstaller installer;
	private ContentPacksUnlocker unlocker;

	private ContentPacksHolder() {
		//avoid instantiation
	}

	/**
	 * Creates the instance lazily, without any locking.
	 */
	public static ContentPacksHolder getInstance(){
		if (instance == null) {
			instance = new ContentPacksHolder();
		}

		return instance;
	}

	public void init(Context context, String packsDir, String destDir, ContentPackInstaller.OnPackInstalledListener listener) {
		Context appContext = context.getApplicationContext();

		// first, installer
		installer = new ContentPackInstaller(appContext, packsDir, destDir, listener);
		// second, unlocker, which is dependent on installer being initialized first.
		unlocker = new ContentPacksUnlocker(appContext, installer);

	}

	public ContentPackInstaller getInstaller() {
		return installer;
	}

	public ContentPacksUnlocker getUnlocker() {
		return unlocker;
	}

}
