// Stand-in for Firebase JobDispatcher's Constraint (com.firebase.jobdispatcher.Constraint): what
// must hold for a job to run.
package com.firebase.jobdispatcher;

public final class Constraint {
    public static final int ON_ANY_NETWORK = 2;
}
