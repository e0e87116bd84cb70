// Stand-in for Firebase JobDispatcher's Driver (com.firebase.jobdispatcher.Driver): what jobs are
// scheduled on.
package com.firebase.jobdispatcher;

public interface Driver {
    /** Returns 0 when the job was scheduled, another value when it was refused. */
    int schedule(Job job);
}
