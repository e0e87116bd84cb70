package com.ixneren.content.packs;

/**
 * Entry point of the pack download screens to the installer that ContentPacksHolder set up.
 */
public class PackManager {
	private static PackManager instance;

	private PackManager() {
	}

	public static synchronized PackManager getInstance() {
		if (instance == null) {
			instance = new PackManager();
		}
		return instance;
	}

	public InstalledPacksChecker getInstalledPacksChecker() {
		return ContentPacksHolder.getInstance().getInstaller();
	}

	public PackRepository getPackRepository() {
		return ContentPacksHolder.getInstance().getInstaller();
	}
}
