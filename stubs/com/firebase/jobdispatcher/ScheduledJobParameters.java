// Part of the Firebase JobDispatcher stand-in (com.firebase.jobdispatcher): the JobParameters of a
// job that JobScheduler started, over the platform's android.app.job.JobParameters.
package com.firebase.jobdispatcher;

import android.os.Bundle;

final class ScheduledJobParameters implements JobParameters {
    final android.app.job.JobParameters platformParameters;

    ScheduledJobParameters(android.app.job.JobParameters platformParameters) {
        this.platformParameters = platformParameters;
    }

    @Override
    public String getTag() {
        return platformParameters.getExtras().getString(GooglePlayDriver.TAG_EXTRA);
    }

    /** The extras the job was built with. */
    @Override
    public Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putAll(platformParameters.getExtras());
        extras.remove(GooglePlayDriver.TAG_EXTRA);
        return extras;
    }
}
