/*
 * Checks when a photoshoot notification is shown by moving local time through the default time
 * zone rather than the clock: at noon it waits on an alarm for 16:00, in the evening it appears at
 * once, late at night it waits for 09:00. Firing the alarm's pending intent and idling the looper
 * must post the notification, unless the notification setting was turned off meanwhile. tearDown
 * puts back the time zone and the setting, since both outlive a single test.
 */
package com.ixneren.photosuite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixneren.common.android.e.ScanResult;
import com.ixneren.common.android.photoshoot.PhotoshootPrefs;
import com.ixneren.photosuite.games.quiz.QuizActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

/** Notifications are held back to the morning or the evening, and fire then (if still wanted). */
@RunWith(RobolectricTestRunner.class)
public class NotificationScheduler2Test {
  private Context context;
  private TimeZone timeZone;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    timeZone = TimeZone.getDefault();
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(timeZone);
    PhotoshootPrefs.getInstance(context).setSpnEnabled(true);
  }

  /** Puts the device clock's local time at the given hour (by time zone; the instant stays). */
  private static void localHour(int hour) {
    // The offset is the wanted hour minus the current UTC hour, taken into 0 to 23 and then into
    // -11 to 12 so that a GMT zone with that offset exists. If UTC is 20:00 and 12 is wanted, 12 -
    // 20 becomes 16, then -8, giving GMT-08:00; %+03d writes the sign and two digits.
    int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
    int offset = ((hour - utcHour) % 24 + 24) % 24;
    if (offset > 12) {
      offset -= 24;
    }
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
  }

  private long schedule() {
    ScanResult item = new ScanResult("New photoshoot", "12 photos from today", null,
        new Intent(context, QuizActivity.class), null);
    // Returns the time the scheduler picked for the notification, which the tests read back as a
    // local clock time.
    return NotificationScheduler2.getInstance().schedule(context, NotificationType.get("NEW_PHOTOSHOOT"), item, false);
  }

  private Notification shownNotification() {
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(com.ixneren.common.android.e.ContentType.TYPE_PHOTOSHOOT.getValue());
  }

  private ShadowAlarmManager.ScheduledAlarm alarm() {
    return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
  }

  @Test
  public void atNoonTheNotificationFiresAtFourPm() throws Exception {
    localHour(12);
    long at = schedule();
    Calendar time = Calendar.getInstance();
    time.setTimeInMillis(at);
    assertEquals(16, time.get(Calendar.HOUR_OF_DAY));
    assertNull(shownNotification());

    ShadowAlarmManager.ScheduledAlarm alarm = alarm();
    assertEquals(at, alarm.getTriggerAtMs());
    // Sending the alarm's operation stands for the alarm going off; idling the looper then lets
    // the resulting work post the notification.
    alarm.operation.send();
    shadowOf(Looper.getMainLooper()).idle();

    Notification notification = shownNotification();
    assertEquals("New photoshoot", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("12 photos from today", notification.extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void inTheEveningItIsShownAtOnce() {
    localHour(18);
    schedule();
    assertNull(alarm());
    assertEquals("New photoshoot", shownNotification().extras.getString(Notification.EXTRA_TITLE));
  }

  @Test
  public void atNightItWaitsForTheMorning() {
    localHour(23);
    Calendar time = Calendar.getInstance();
    time.setTimeInMillis(schedule());
    assertEquals(9, time.get(Calendar.HOUR_OF_DAY));
    // The 09:00 picked must be a coming one, later than the current time.
    assertTrue(time.getTimeInMillis() > System.currentTimeMillis());
  }

  @Test
  public void notificationsTurnedOffMeanwhileAreNotShown() throws Exception {
    localHour(12);
    schedule();
    PhotoshootPrefs.getInstance(context).setSpnEnabled(false);
    alarm().operation.send();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shownNotification());
  }
}
