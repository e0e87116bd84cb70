// Stand-in for Google Analytics v4's ExceptionParser interface
// (com.google.android.gms.analytics.ExceptionParser): turns a thread name and an exception into
// the description of an exception hit.
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
