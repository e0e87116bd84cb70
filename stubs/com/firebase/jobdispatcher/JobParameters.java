// Stand-in for Firebase JobDispatcher's JobParameters (com.firebase.jobdispatcher.JobParameters):
// the job a JobService is asked to run (a Job is one; when JobScheduler starts the job, the
// JobService stand-in hands over one made from the platform's android.app.job.JobParameters).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getTag();

    Bundle getExtras();
}
