package com.ixneren.common.android.prefs;

/**
 * Thrown when an obfuscated value fails validation.
 */
public class ValidationException extends Exception {

	/**
	 * Thrown by decrypt; getString catches it and returns the default.
	 */
	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
	}

}
