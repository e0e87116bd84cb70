// Stand-in for Firebase JobDispatcher's JobService (com.firebase.jobdispatcher.JobService): the
// base of the app's job services. It is a platform android.app.job.JobService, so JobScheduler
// runs the app's subclass directly (declare it in the manifest with
// android:permission="android.permission.BIND_JOB_SERVICE"); the platform calls are handed on to
// onStartJob/onStopJob(JobParameters).
package com.firebase.jobdispatcher;

import android.util.SparseArray;

public abstract class JobService extends android.app.job.JobService {
    private final SparseArray<ScheduledJobParameters> runningJobs = new SparseArray<>();

    /** Return true if the work goes on in the background; then call jobFinished when it ends. */
    public abstract boolean onStartJob(JobParameters job);

    /** The job must stop (its constraints no longer hold); return true to have it run again later. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        ScheduledJobParameters job = new ScheduledJobParameters(params);
        synchronized (runningJobs) {
            runningJobs.put(params.getJobId(), job);
        }
        boolean moreWork = onStartJob(job);
        if (!moreWork) {
            forget(params);
        }
        return moreWork;
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        ScheduledJobParameters job = forget(params);
        return onStopJob(job != null ? job : new ScheduledJobParameters(params));
    }

    /** Tells JobScheduler that a job it started is done (a job not started by it has nobody to tell). */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (job instanceof ScheduledJobParameters) {
            android.app.job.JobParameters params = ((ScheduledJobParameters) job).platformParameters;
            if (forget(params) != null) {
                jobFinished(params, needsReschedule);
            }
        }
    }

    private ScheduledJobParameters forget(android.app.job.JobParameters params) {
        synchronized (runningJobs) {
            ScheduledJobParameters job = runningJobs.get(params.getJobId());
            runningJobs.remove(params.getJobId());
            return job;
        }
    }
}
