/*
 * Routes app-wide logging through one static LogSink that setLogger replaces. Until a sink is set,
 * the default one writes each call to Logger2 with a "not set" note.
 */
package com.ixneren.common.android;

public class AppLog {
	private static final String TAG = AppLog.class.getSimpleName();
	
	private static LogSink logger = new LogSink(){

		@Override
		public void logException(Throwable th) {
			Logger2.logError(TAG, "not set. wants to log: ", th);	
		}

		@Override
		public void logMessage(String msg) {
			Logger2.logWarning(TAG, "not set. would message: " + msg);	
		}

		@Override
		public void logValue(String property, String value) {
			Logger2.logWarning(TAG, String.format("not set. would set %s -> %s", property, value));	
		}};
	
	public static void setLogger(LogSink sink) {
		logger = sink;
	}
	
	public static LogSink getLogger() {
		return logger;
	}

	/** Logs the name of the calling method. */
	public static void logCall() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// Index 1 is the method that called logCall, because index 0 is logCall itself; the
		// fallback covers a trace with a single frame.
		StackTraceElement caller = stack.length > 1 ? stack[1] : stack[0];
		logger.logMessage("call: " + caller.getClassName() + "." + caller.getMethodName());
	}
}
