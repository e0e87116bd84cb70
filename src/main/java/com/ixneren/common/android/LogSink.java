package com.ixneren.common.android;

/**
 * Destination for AppLog.getLogger() calls. It is installed with AppLog.setLogger.
 */
public interface LogSink {

	void logValue(final String property, final String value);
	void logMessage(String string);
	void logException(Throwable th);

	default void log(String message) {
		logMessage(message);
	}

	default void reportException(Throwable th) {
		logException(th);
	}

	/** Reported like an exception, so that it shows up among the errors. */
	default void reportError(String message) {
		logException(new IllegalStateException(message));
	}

	default void setCustomKey(String key, String value) {
		logValue(key, value);
	}
}
