// Stand-in for Firebase JobDispatcher's JobTrigger (com.firebase.jobdispatcher.JobTrigger): when a
// job may run, as a window of seconds after it is scheduled.
package com.firebase.jobdispatcher;

public abstract class JobTrigger {
    private JobTrigger() {
    }

    public static final class ExecutionWindowTrigger extends JobTrigger {
        final int windowStart;
        final int windowEnd;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }
}
