/*
 * Sends BOOT_COMPLETED to the application, drains the main looper, and checks two effects: a
 * periodic job for PeriodicTaskService is pending with a six-hour interval, and CleanUpService is
 * among the services started.
 */
package com.ixneren.photosuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixneren.photosuite.editor.CleanUpService;
import com.ixneren.photosuite.jobs.PeriodicTaskService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** After the device starts, the periodic tasks are scheduled again and the clean-up runs. */
@RunWith(RobolectricTestRunner.class)
public class GlobalBroadcastReceiverTest {

  @Test
  public void bootSchedulesThePeriodicTasksAndStartsTheCleanUp() {
    Application app = RuntimeEnvironment.getApplication();
    // The broadcast only reaches receivers once the main looper is idled on the next line.
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    shadowOf(Looper.getMainLooper()).idle();

    JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    JobInfo job = null;
    for (JobInfo pending : scheduler.getAllPendingJobs()) {
      // If several pending jobs target PeriodicTaskService, the last one is kept.
      if (pending.getService().equals(new ComponentName(app, PeriodicTaskService.class))) {
        job = pending;
      }
    }
    assertTrue(job.isPeriodic());
    assertEquals(TimeUnit.HOURS.toMillis(6), job.getIntervalMillis());

    boolean cleanUpStarted = false;
    // Each call to getNextStartedService removes one intent from the queue and returns null once
    // the queue is empty, so the loop drains every started service and records whether any of them
    // was CleanUpService.
    for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
      cleanUpStarted |= new ComponentName(app, CleanUpService.class).equals(service.getComponent());
    }
    assertTrue(cleanUpStarted);
  }
}
