/*
 * Static logging front end over android.util.Log under a settable tag, where each message is
 * prefixed with the thread name and the calling class and method found by walking the stack.
 * Debug, info and entry/exit messages are emitted only while enabled is on, which starts from the
 * whitelist's master switch; warnings and errors are always logged. The assert helpers log and
 * throw AssertionError only on whitelisted devices and do nothing elsewhere.
 */
package com.cyleno.common.android;

import android.util.Log;

import java.lang.reflect.Method;

public class Logger2 {

    /**
     * Evaluated during class initialization, so it reflects DeviceWhitelist.enabled as it stood
     * then; setEnabled can change it later.
     */
    private static boolean enabled = AdFlags.isWhitelistedDevice();
    private static String tag = "piq";

    static {
        // Runs after enabled and tag are set but before className, which is only read later from
        // callerName.
        try {
            stackTraceMethod = Throwable.class.getDeclaredMethod("getStackTrace");
            Logger2.stackTraceMethod.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void assertFail(String message) {
        if (DeviceWhitelist.isWhitelisted()) {
            error(logPrefix() + "ASSERTION: " + message);
            throw new AssertionError(message);
        }
    }

    public static void assertCondition(boolean condition) {
        if (DeviceWhitelist.isWhitelisted() && !condition) {
            assertFail(logPrefix() + "Assertion failed");
        }
    }

    public static void assertConditionMessage(boolean condition, String msg) {
        if (DeviceWhitelist.isWhitelisted() && !condition) {
            assertFail(logPrefix() + "Assertion failed: " + msg);
        }
    }

    public static void debugMessage(String message) {
        debug(message, null);
    }

    public static void debug(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        Log.d(tag, logPrefix() + message, throwable);
    }

    public static void logEntered(String additionalInfo) {
        if (!enabled) {
            return;
        }
        if (additionalInfo == null) {
            additionalInfo = "";
        }
        Log.d(tag, logPrefix() + "ENTERED. " + additionalInfo);
    }

    public static void logEntry() {
        if (!enabled) {
            return;
        }
        logEntered(null);
    }


    public static void logExit() {
        if (!enabled) {
            return;
        }
        logExited(null);
    }

    public static void logExited(String additionalInfo) {
        if (!enabled) {
            return;
        }
        if (additionalInfo == null) {
            additionalInfo = "";
        }
        Log.d(tag, logPrefix() + "EXITED. " + additionalInfo);
    }

    public static void error(String message) {
        errorWithThrowable(message, null);
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        Log.e(tag, logPrefix() + message, throwable);
    }

    public static void warn(String message) {
        warnWithThrowable(message, null);
    }

    public static void warnWithThrowable(String message, Throwable throwable) {
        Log.w(tag, logPrefix() + message, throwable);
    }

    public static void info(String message) {
        infoWithThrowable(message, null);
    }

    public static void infoWithThrowable(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        Log.i(tag, logPrefix() + message, throwable);
    }

    private static final String className = Logger2.class.getName();
    /**
     * Declared without an initializer, so it keeps the Method assigned in the static block; adding
     * "= null" here would reset it after that block ran.
     */
    private static Method stackTraceMethod;

    public static String callerName() {

        try {
            // The Throwable is created here, so its first frames belong to Logger2: the loop skips
            // the first three and then any further Logger2 frame, and returns the first outside
            // caller, e.g. class com.x.Foo in method bar gives "Foo->bar".
            StackTraceElement[] stackTrace = (StackTraceElement[]) stackTraceMethod.invoke(new Throwable());

            int traceLen = stackTrace.length;
            for (int i = 3; i < traceLen; ++i) {
                StackTraceElement ste = stackTrace[i];
                String name = ste.getClassName();
                if (name.equals(className)) {
                    continue;
                }
                name = name.substring(name.lastIndexOf('.') + 1);
                return name + "->" + ste.getMethodName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no frame outside Logger2 remains or the reflective call fails, leaving the
        // prefix with just the thread name.
        return "";
    }

    private static String logPrefix() {
        return "[" + Thread.currentThread().getName() + "] " + callerName() + " ";
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }

}
