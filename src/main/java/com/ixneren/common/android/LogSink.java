package com.ixneren.common.android;

/**
 * Destination for AppLog.getLogger() calls. It is installed with AppLog.setLogger.
 */
public interface LogSink {

	void logValue(final String property, final String value);
	void logMessage(String string);
	void logException(Throwable th);

	/** Reported like an exception, so that it shows up among the errors. */
	default void reportError(String message) {
		logException(new IllegalStateException(message));
	}
}
