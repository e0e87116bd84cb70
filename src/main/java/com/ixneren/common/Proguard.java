package com.ixneren.common;

/**
 * Marker interfaces for classes that the shrinker must leave alone: classes serialized by name
 * (Gson, reflection) keep their names and fields, and listener-style classes keep their methods.
 */
public class Proguard {

	/** The class and all its members keep their names. */
	public interface Keep {
	}

	/** The class keeps the names of its methods. */
	public interface KeepMethods {
	}
}
