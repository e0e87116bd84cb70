/*
 * Turns a millisecond timestamp into display text: a greeting string resource chosen by the hour
 * of day in the default time zone, or the full weekday name.
 */
package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.android.res.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTextUtils {

  public static String getTimeOfDayGreeting(Context context, long timeMillis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(timeMillis);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int resId;
    // Hours 5–11 give morning, 12–14 noon, 15–18 afternoon, 19–20 evening, and everything else
    // (21–4) night; e.g. 14:59 is noon and 15:00 is afternoon.
    if (hour >= 5 && hour < 12) {
      resId = R.string.morning;
    } else if (hour >= 12 && hour < 15) {
      resId = R.string.noon;
    } else if (hour >= 15 && hour < 19) {
      resId = R.string.afternoon;
    } else if (hour >= 19 && hour < 21) {
      resId = R.string.evening;
    } else {
      resId = R.string.night;
    }
    return context.getString(resId);
  }

  public static String getWeekdayName(long timeMillis) {
    // EEEE formats the full weekday name in the default locale, e.g. Monday for an English locale.
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
    return sdf.format(timeMillis);
  }

}
