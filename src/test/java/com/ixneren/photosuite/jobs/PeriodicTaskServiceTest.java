package com.ixneren.photosuite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.ixneren.common.Json;
import com.ixneren.common.android.e.ContentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The periodic task, run once at once (as the hidden debug command does): it unlocks a pack and tells the user. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicTaskServiceTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    // the schedule of past notifications is read once per process: read this test's own
    Field scheduler = NotificationScheduler.class.getDeclaredField("instance");
    scheduler.setAccessible(true);
    scheduler.set(null, null);
  }

  /** The unlocked packs are kept in static fields, which the tests after this one share: forget them. */
  @After
  public void forgetUnlockedPacks() throws Exception {
    Field preferences = com.ixneren.content.packs.ContentPackPreferences.class.getDeclaredField("instance");
    preferences.setAccessible(true);
    preferences.set(null, null);
    for (String name : new String[] {"unlockedPacks", "unlockTimes"}) {
      Field field = com.ixneren.content.packs.ContentPacksUnlocker.class.getDeclaredField(name);
      field.setAccessible(true);
      Object value = field.get(null);
      if (value instanceof java.util.Collection) {
        ((java.util.Collection<?>) value).clear();
      } else {
        ((java.util.Map<?, ?>) value).clear();
      }
    }
  }

  /** Runs the task the way JobScheduler does, on the scheduled job, and waits until it is done. */
  private void runJob(Bundle extras) throws Exception {
    Job job = new FirebaseJobDispatcher(new GooglePlayDriver(context)).newJobBuilder()
        .setService(PeriodicTaskService.class).setTag("periodic-task-service")
        .setTrigger(Trigger.NOW).setExtras(extras).build();
    PeriodicTaskService service = Robolectric.setupService(PeriodicTaskService.class);
    assertTrue(service.onStartJob(job));
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("PeriodicTask")) {
        thread.join(5000);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void afterTheFirstTenNotificationsTheyComeOnceAWeek() throws Exception {
    long day = 24 * 60 * 60 * 1000L;
    List<String> entries = new ArrayList<>();
    for (int i = 10; i >= 0; i--) {
      entries.add("NON_DATE_CONTENT_PACK|" + (System.currentTimeMillis() - (5 + i) * day));
    }
    String schedule = Json.toJson(entries);
    context.getSharedPreferences("notificationScheduler", Context.MODE_PRIVATE).edit().putString("nst", schedule).commit();

    runJob(new Bundle());  // five days after the last one: none is due yet, so none is scheduled
    assertEquals(schedule, context.getSharedPreferences("notificationScheduler", Context.MODE_PRIVATE).getString("nst", ""));
  }

  @Test
  public void runOnceUnlocksAPackAndNotifies() throws Exception {
    PeriodicTaskService.start(context, PeriodicTaskService.RunMode.IMMEDIATELY);
    JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    JobInfo info = null;
    for (JobInfo pending : scheduler.getAllPendingJobs()) {
      if (pending.getService().equals(new ComponentName(context, PeriodicTaskService.class))) {
        info = pending;
      }
    }
    assertEquals(5000, info.getMinLatencyMillis());

    // JobScheduler runs the job with the extras it was scheduled with
    Bundle extras = new Bundle();
    extras.putBoolean("ekii", info.getExtras().getBoolean("ekii"));
    Job job = new FirebaseJobDispatcher(new GooglePlayDriver(context)).newJobBuilder()
        .setService(PeriodicTaskService.class).setTag("debug-periodic-task-service")
        .setTrigger(Trigger.NOW).setExtras(extras).build();
    PeriodicTaskService service = Robolectric.setupService(PeriodicTaskService.class);
    assertTrue(service.onStartJob(job));

    // the task runs on its own thread; it posts the notification, then records it for the schedule of the next ones
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    String recorded = "";
    for (int i = 0; i < 100 && !recorded.contains("NON_DATE_CONTENT_PACK|"); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      recorded = context.getSharedPreferences("notificationScheduler", Context.MODE_PRIVATE).getString("nst", "");
    }
    assertTrue(recorded, recorded.contains("NON_DATE_CONTENT_PACK|"));
    Notification notification = shadowOf(notifications).getNotification(ContentType.TYPE_CONTENT.getValue());
    assertEquals("Party stickers", notification.extras.getString(Notification.EXTRA_TITLE));
  }
}
