/*
 * Accepts a numeric token only if it equals the code computed from yesterday's, today's or
 * tomorrow's local date, stepping one Calendar instance across the three days.
 */
package com.ixneren.slideshow.paywall;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateCodeCheck {
    // accepts codes for yesterday, today and tomorrow
    public static boolean isRecentDateCode(String token) {
        long t;
        try {
            // Any parse failure, including a null or non-numeric token, makes the check return
            // false rather than throw.
            t = Long.valueOf(token);
        } catch(Throwable e) {
            return false;
        }

        Calendar c = GregorianCalendar.getInstance();
        c.add(Calendar.DATE, -1);

        for(int day = 0; day < 3; ++day) {
            // Calendar months are zero-based, hence the 1+ so the month term uses 1 to 12.
            if (dateCode(c.get(Calendar.YEAR), 1+c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)) == t){
                return true;
            }

            c.add(Calendar.DATE, 1);
        }

        return false;
    }

    static private long dateCode(int y, int m, int d) {
        // The weights are 961 per year, 29791 per month and 923521 per day, so the next day of the
        // same month gives a code 923521 higher.
        return y * 31 * 31 + m * 31 * 31 * 31 + d * 31 * 31 * 31 * 31;
    }
}
