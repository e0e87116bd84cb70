/*
 * Static logging facade over android.util.Log with one shared tag. Errors and warnings reach Log.e
 * and Log.w. The info, debug and trace methods have empty bodies and output nothing. Assertion
 * failures are not thrown; they go to AppLog's logger as an IllegalStateException.
 */
package com.ixneren.common.android;

import android.util.Log;

import java.lang.reflect.Method;

public class Logger2 {
  private final static String CLASS_NAME = "com.ixneren.common.android.au"; 
  
  private static String tag = "ixneren";
  
  /**
   * Changes the Log tag for every later call from every caller, since the field is static.
   */
  public static void setTag(String s) {
    tag = s;
  }

  private static Method stackTraceMethod;
  static {
    try {
      stackTraceMethod = Throwable.class.getDeclaredMethod("getStackTrace");
      stackTraceMethod.setAccessible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Does not throw. The IllegalStateException is only reported through AppLog's sink, and
   * execution continues.
   */
  public static void failAssertion(String logMessage) {
    String fullLogMessage = buildCallerPrefix() + "Assertion failed: " + logMessage;

    IllegalStateException assertionException = new IllegalStateException("Assertion Failed. Message: " + fullLogMessage);

    AppLog.getLogger().logException(assertionException);
  }

  public static void assertTrue(boolean isTrue) {
    if (!isTrue) {
      failAssertion("A must-be-true check failed!");
    }
  }

  public static void assertTrue(boolean isTrue, String message) {
    if (!isTrue) {
      failAssertion(message);
    }
  }
  
  public static void logError(String callerTag, String alertMessage) {
    logError(callerTag, alertMessage, null);
  }
  
  /**
   * The callerTag text itself is not written. Only whether it is null picks the separator: a null
   * tag yields "TRACE: " and any other tag just ": ".
   */
  public static void logError(String callerTag, String alertMessage, Throwable t) {
    Log.e(tag, buildCallerPrefix() + (callerTag == null ? "TRACE: " : ": ") + alertMessage, t);
  }
  
  public static void logWarningMessage(String callerTag, String alertMessage) {
    logWarning(callerTag, alertMessage, null);
  }
  
  public static void logWarning(String callerTag, String alertMessage, Throwable t) {
    Log.w(tag, buildCallerPrefix() + (callerTag == null ? "TRACE: " : ": ") + alertMessage, t);
  }
  
  public static void logWarning(String callerTag, String alertMessage) {
    logWarning(callerTag, alertMessage, null);

  }
  
  public static void logInfo(String callerTag, String alertMessage) {
    logInfo(callerTag, alertMessage, null);
  }
  
  public static void logInfo(String callerTag, String alertMessage, Throwable t) {
  }
  
  public static void logDebug(String callerTag, String alertMessage) {
  }
  
  public static void logDebug(String callerTag, String alertMessage, Throwable t) {
  }
  
  
  public static void markTrace() {
    
  }
  
  public static void flushLog() {
    
  }
  
  public static void traceOnly(String reason) {
  }
  
  public static String getTraceInfo() {
    return "";
  }
  
  /**
   * Returns an empty string, so every message above starts directly with its separator.
   */
  private static String buildCallerPrefix() {
	  return "";
  }
}
