// Stand-in for Firebase JobDispatcher's GooglePlayDriver (com.firebase.jobdispatcher.GooglePlayDriver):
// instead of Google Play services' scheduler, it schedules on android.app.job.JobScheduler, with
// the app's JobService subclass as the platform job service.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;

public final class GooglePlayDriver implements Driver {
    static final String TAG_EXTRA = "com.firebase.jobdispatcher.tag";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Returns 0 when JobScheduler took the job. One tag is one job: the tag gives the job id. */
    @Override
    public int schedule(Job job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Two tags with the same hash code share one JobScheduler id in this stub, so one job can
        // replace or block the other; the library keeps jobs apart by tag.
        int jobId = job.tag.hashCode();
        if (!job.replaceCurrent && scheduler.getPendingJob(jobId) != null) {
            return 0;
        }
        JobInfo.Builder info = new JobInfo.Builder(jobId, new ComponentName(context, job.service));

        PersistableBundle extras = toPersistableBundle(job.extras);
        extras.putString(TAG_EXTRA, job.tag);
        info.setExtras(extras);

        long start = job.trigger.windowStart * 1000L;
        long end = job.trigger.windowEnd * 1000L;
        if (job.recurring) {
            info.setPeriodic(end, end - start);
        } else {
            info.setMinimumLatency(start);
            info.setOverrideDeadline(end);
        }
        if (job.lifetime == Lifetime.FOREVER && context.checkCallingOrSelfPermission(
                android.Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED) {
            info.setPersisted(true);
        }
        info.setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L, job.retryStrategy.policy);
        // Only ON_ANY_NETWORK is applied in this stub and other Constraint values are dropped,
        // unlike the library, which also honours unmetered-network and charging constraints.
        for (int constraint : job.constraints) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            }
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS ? 0 : 1;
    }

    private static PersistableBundle toPersistableBundle(Bundle bundle) {
        PersistableBundle result = new PersistableBundle();
        if (bundle == null) {
            return result;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null || value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                result.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                result.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                result.putDouble(key, (Double) value);
            } else if (value instanceof String[]) {
                result.putStringArray(key, (String[]) value);
            } else if (value instanceof Bundle) {
                result.putPersistableBundle(key, toPersistableBundle((Bundle) value));
            } else {
                throw new IllegalArgumentException("job extra " + key + " has a type a job can't keep: " + value.getClass());
            }
        }
        return result;
    }
}
