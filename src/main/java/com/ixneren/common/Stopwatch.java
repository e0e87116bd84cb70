/*
 * start() records the start time, stop() records the end time, and toString reports the labelled
 * difference.
 */
package com.ixneren.common;

import java.util.Locale;

/**
 * Measures elapsed time for an operation.
 */
public class Stopwatch {

    private long startTime;
    private long endTime;
    private String label;

    private Stopwatch(String label) {
        this.label = label;
        startTime = System.currentTimeMillis();
    }

    public static Stopwatch start(String label) {
        return new Stopwatch(label);
    }

    public Stopwatch stop() {
        endTime = System.currentTimeMillis();
        return this;
    }

    @Override
    public String toString() {
        // Call stop() first; otherwise endTime is still 0 and the result is negative.
        long timeMillis = endTime - startTime;
        return String.format(Locale.US, "Total %s {%s} ", label, DurationFormat.format(Locale.US, timeMillis));
    }

}
