package com.ixneren.common.android;

/**
 * Marker interfaces for classes whose methods are called by name (ad providers loaded by
 * reflection): the shrinker must leave their methods alone.
 */
public class Proguard {

	/** The class keeps the names of its methods. */
	public interface KeepMethods {
	}
}
