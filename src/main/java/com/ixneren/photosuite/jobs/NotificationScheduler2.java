/*
 * Shows content notifications at once or at a later time slot, and cancels them per content
 * category. schedule packs type, title, text, image and a back-stack PendingIntent into a Bundle.
 * It then either calls show or hands the Bundle to scheduleAt, whose RTC_WAKEUP alarm carries it
 * under "n" back into showFromIntent. The singleton's scheduledTimes records, per category, when a
 * notification was last shown or is due, and onContentTypeSelected reads it to decide whether a
 * pending alarm must be cancelled. Notification ids and alarm request codes both use the
 * category's getValue().
 */
package com.ixneren.photosuite.jobs;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.e.ContentType;
import com.ixneren.common.android.e.ContentTypeHandler;
import com.ixneren.common.android.e.ScanResult;
import com.ixneren.photosuite.lib.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class NotificationScheduler2 implements ContentTypeHandler {
  
  private static final String TAG = "g";
  private static NotificationScheduler2 INSTANCE = new NotificationScheduler2();

  public static NotificationScheduler2 getInstance() {
    return INSTANCE;
  }

  /**
   * NOW's hour is never used: schedule shows at once rather than calling scheduleAt when the slot
   * is NOW.
   */
  private enum NotificationTime {
    NOW(-1),
    MORNING(9),
    EVENING(16);
    
    int hour;
    
    private NotificationTime(int hour) {
      this.hour = hour;
    }
  }

  /**
   * A stored time still in the future means an alarm for that category is pending.
   */
  private Map<ContentType, Long> scheduledTimes = new HashMap<ContentType, Long>(ContentType.values().length);

  private NotificationScheduler2() {
  }

  /**
   * Returns when the notification was or will be shown. Example: at 13:30 without showNow the slot
   * is EVENING and today's 16:00 is returned; at 10:00 the slot is NOW and the current time is
   * returned.
   */
  public long schedule(Context context, NotificationType type, ScanResult item, boolean showNow) {
    Bundle bundle = new Bundle();
    bundle.putString("y", type.getName());
    bundle.putString("t", item.getTitle());
    bundle.putString("p", item.getImagePath());
    bundle.putInt("i", item.getImageResource() != null ? item.getImageResource().intValue() : 0);
    bundle.putString("x", item.getText());

    Intent intent = item.getIntent();
    long now = System.currentTimeMillis();
    // A per-call action makes this intent unequal to earlier ones, so the request-code-0
    // PendingIntent below is created new instead of updating an earlier notification's.
    intent.setAction(Long.toString(now));

    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    Class targetActivity = item.getTargetActivity();
    if (targetActivity != null) {
      stackBuilder.addParentStack(targetActivity);
    }
    stackBuilder.addNextIntent(intent);

    bundle.putParcelable("a", stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
    
    NotificationTime scheduledTime = currentTimeSlot();
    
    if (showNow || scheduledTime == NotificationTime.NOW) {
      show(context, bundle, false);
      scheduledTimes.put(type.getCategory(), now);
      return now;
    }

    return scheduleAt(context, bundle, scheduledTime.hour);
  }
    
  // ContentTypeHandler impl
  @Override
  public void onContentTypeSelected(Context context, ContentType contentType) {
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(contentType.getValue());
    
    // An alarm is cancelled only if its stored time is still ahead. The PendingIntent rebuilt here
    // matches scheduleAt's by receiver class and request code, since extras take no part in
    // matching.
    long now = System.currentTimeMillis();
    
    Long scheduledAt = scheduledTimes.get(contentType);
    if (scheduledAt != null && scheduledAt > now) {
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, contentType.getValue(), new Intent(context, PhotosuiteNotificationManagerAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
      ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }
  }

  /**
   * Alarm path: the Bundle was stored by scheduleAt under "n", and passing scheduled as true only
   * switches the analytics label to shownDelayed.
   */
  void showFromIntent(Context context, Intent intent) {
    Bundle bundle = intent.getBundleExtra("n");
    show(context, bundle, true);
  }

  private void show(Context context, Bundle bundle, boolean scheduled) {
    String typeName = bundle.getString("y");
    NotificationType type = NotificationType.get(typeName);

    String eventName = type.getName().toLowerCase() + "_notification";
    ContentType contentType = type.getCategory();

    // A disabled type is tracked as disallowed and logged, and nothing is posted.
    if (!type.getCondition().isEnabled(context)) {
      AnalyticsProvider.getAnalytics().trackUserEventWithParams(eventName, "disallowed");
      Logger2.logError(TAG, "User doesn't want notification of type " + typeName);
      return;
    }

    AnalyticsProvider.getAnalytics().trackUserEventWithParams(eventName, scheduled ? "shownDelayed" : "shown");
    Analytics.getLogger().logContentView(context, "notification", type.getName().toLowerCase(), null);

    String title = bundle.getString("t");
    String description = bundle.getString("x");

    Bitmap bitmap = null;
    String path = bundle.getString("p");
    int imageResource = bundle.getInt("i");

    // A path wins over a resource; resource 0 means none, which is the value schedule stores when
    // getImageResource is null.
    if (path != null) {
      Logger2.assertTrue(imageResource == 0, "Notification request with both image path and image resource");
      bitmap = BitmapHelper.loadSampledBitmapWithSize(path, 2, 2);
    } else if (imageResource != 0) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), imageResource);
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
        .setContentTitle(title)
        .setContentText(description)
        .setTicker(description)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setSmallIcon(R.drawable.notification_icon)
        .setColor(ColorUtils.getPrimaryColor(context));

    if (bitmap != null) {
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(description));
    }

    builder.setContentIntent((PendingIntent) bundle.getParcelable("a"));

    Notification notification = builder.build();

    // Removes this category's current notification and any future alarm first, so an immediate
    // show supersedes a scheduled one.
    onContentTypeSelected(context, type.getCategory());
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .notify(contentType.getValue(), notification);
  }

  /**
   * Only hour and minute change, so the date is today unless that time has passed. Example: at
   * 23:10 with hour 9, today's 09:00 is earlier, so one day is added, giving tomorrow 09:00.
   */
  private long scheduleAt(Context context, Bundle bundle, int scheduledHour) {
    GregorianCalendar now = new GregorianCalendar();
    Calendar scheduledTime = new GregorianCalendar();
    scheduledTime.set(Calendar.HOUR_OF_DAY, scheduledHour);
    scheduledTime.set(Calendar.MINUTE, 0);

    if (scheduledTime.before(now)) {
      scheduledTime.add(Calendar.DAY_OF_MONTH, 1);
    }
    
    Logger2.logError(TAG, "Scheduling notification for: " + DateFormat.getInstance().format(scheduledTime.getTime()));

    Intent intent = new Intent(context, PhotosuiteNotificationManagerAlarmReceiver.class);
    intent.putExtra("n", bundle);

    // With the same request code and FLAG_UPDATE_CURRENT, a newer schedule for a category reuses
    // the PendingIntent, and AlarmManager.set replaces its earlier alarm.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationType.get(bundle.getString("y")).getCategory().getValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    long millis = scheduledTime.getTimeInMillis();
    alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
    
    NotificationType type = NotificationType.get(bundle.getString("y"));
    scheduledTimes.put(type.getCategory(), millis);
    
    return millis;
  }

  // Night hours defer to the morning slot, midday hours defer to the evening slot.
  private static NotificationTime currentTimeSlot() {
    GregorianCalendar now = new GregorianCalendar();
    int currentHour = now.get(Calendar.HOUR_OF_DAY);
    
    // Hours 0–8 and 22–23 give MORNING and 11–15 give EVENING; 9, 10 and 16–21 show at once.
    if (currentHour < 9 || currentHour >= 22) {
      return NotificationTime.MORNING;
    } 
    
    if (currentHour < 16 && currentHour >= 11) {
      return NotificationTime.EVENING;
    }
    
    return NotificationTime.NOW;
  }
}
