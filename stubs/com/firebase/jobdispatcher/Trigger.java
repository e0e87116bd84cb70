// Stand-in for Firebase JobDispatcher's Trigger (com.firebase.jobdispatcher.Trigger): makes job
// triggers.
package com.firebase.jobdispatcher;

public final class Trigger {
    /** Run as soon as possible. */
    public static final JobTrigger.ExecutionWindowTrigger NOW = new JobTrigger.ExecutionWindowTrigger(0, 0);

    /** Run between windowStart and windowEnd seconds from now (for a recurring job: in every period of windowEnd seconds). */
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
