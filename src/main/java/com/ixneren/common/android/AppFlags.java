package com.ixneren.common.android;

/**
 * Named on/off switches that the app sets for the libraries (FeatureFlags.setFlag).
 */
public class AppFlags {
	private static final AppFlags instance = new AppFlags();

	public static AppFlags getInstance() {
		return instance;
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		FeatureFlags flags = FeatureFlags.getInstance();
		return flags.hasFlag(name) ? flags.getFlag(name) : defaultValue;
	}
}
