/*
 * Sends caught exceptions to Google Analytics as non-fatal exception hits through the shared
 * Analytics tracker. Callers may attach name/value extras with putExtra before report; report
 * builds a description from the throwable's stack trace plus the formatted extras, sends it,
 * clears the extras and logs the description locally. The nested parser turns a throwable into a
 * one-line summary of its most relevant frame followed by the full stack trace.
 */
package com.cyleno.common.android;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyleno.CyleNo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {
    private static final String tag = "i";
    private static ErrorReporter instance;
    private Map<String, String> extras = new HashMap<>();

    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    private ErrorReporter() {
    }

    public void report(Throwable throwable) {
        // Goes through Analytics.getInstance, so Analytics.init must already have run.
        Tracker tracker = Analytics.getInstance().getTracker();
        String description = buildDescription(throwable);
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(description).setFatal(false).build());
        // Extras are cleared after each send, so they attach to the next report only.
        extras.clear();
        Logger2.info("LOGGING REMOTE EXCEPTION: " + description);
    }

    public void putExtra(String name, String value) {
        extras.put(name, value);
    }

    private String buildDescription(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        // Uses the name of the reporting thread, which may differ from the thread where the
        // exception arose.
        String ste =
                new StackExceptionParser().getDescription(Thread.currentThread().getName(), throwable);
        sb.append(ste);

        if (!extras.isEmpty()) {
            sb.append("\n").append(MapUtils.format(extras));
        }

        return sb.toString();
    }

    /**
     * This ExceptionParser returns the stack trace of the exception, including the thread name (displayed
     * as the Thread portion of the description).
     */
    public static class StackExceptionParser implements ExceptionParser {
        @Override
        public String getDescription(String threadName, Throwable throwable) {
            String threadstring = threadName == null ? "" : "[" + threadName + "]";

            // Only one level of cause is unwrapped, so for a wrapper around a wrapped exception
            // the middle exception is described.
            if (throwable.getCause() != null) {
                throwable = throwable.getCause();
            }

            String className = "N/A";
            String methodName = "N/A";
            int lineNumber = -1;

            String message = throwable.getMessage();
            String trace = "";

            StackTraceElement[] stackElements = throwable.getStackTrace();
            if (stackElements != null && stackElements.length > 0) {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer));
                trace = writer.toString();

                StackTraceElement appStackElement = findAppStackElement(throwable);
                if (appStackElement != null) {
                    className = appStackElement.getClassName();
                    methodName = appStackElement.getMethodName();
                    lineNumber = appStackElement.getLineNumber();
                }
            }

            // Example: "Foo::bar#42 boom [main]" followed by a newline and the full trace; with an
            // empty stack the summary reads "N/A::N/A#-1" and the trace is empty.
            return String.format("%s::%s#%d %s %s\n%s", className, methodName, lineNumber, message, threadstring, trace);
        }

        /**
         * Prefers the first frame whose class lies under CyleNo's package, and falls back to
         * the top frame.
         */
        protected StackTraceElement findAppStackElement(Throwable throwable) {
            StackTraceElement[] stackElements =  throwable.getStackTrace();

            if (stackElements == null || stackElements.length == 0) return null;

            // The prefix is CyleNo's package, com.cyleno, so frames from this library's own
            // classes under com.cyleno.common.android also match.
            String packageName = CyleNo.class.getPackage().getName();
            for (StackTraceElement ste : stackElements) {
                if (ste.getClassName().startsWith(packageName)) {
                    return ste;
                }
            }
            return stackElements[0];
        }

    }
}
