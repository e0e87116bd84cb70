package com.ixneren.content.packs;

/**
 * Answers whether a content pack is installed. ContentPackInstaller is the one that knows.
 */
public interface InstalledPacksChecker {
	boolean isInstalled(String packId);
}
