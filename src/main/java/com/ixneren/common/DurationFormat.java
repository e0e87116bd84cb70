package com.ixneren.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats durations in milliseconds for logs and for the UI, and reads the "yyyy-MM-dd" dates of
 * the catalogs.
 */
public class DurationFormat {

	public enum Style {
		/** 01:07:40, with the days in front ("1d01:07:40") when there are any. */
		SHORT,
		/** M:SS, hours and days folded into the minutes. */
		MM_SS,
		/** M:SS.s (tenths of a second). */
		MM_SSs,
		/** MM'm'SS.s's, the minutes left out when zero: "07m26.2s", "12.3s". */
		MMmSS_Ss
	}

	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	public static String format(long millis) {
		return format(Locale.US, millis);
	}

	public static String format(Locale locale, long millis) {
		return format(locale, millis, Style.SHORT);
	}

	public static String format(Locale locale, long millis, Style style) {
		long ms = millis % 1000;
		long seconds = (millis / 1000) % 60;
		long totalMinutes = millis / (60 * 1000);
		long minutes = totalMinutes % 60;
		long hours = (millis / (60 * 60 * 1000)) % 24;
		long days = millis / DAY_MS;
		switch (style) {
			case MM_SS:
				return String.format(locale, "%d:%02d", totalMinutes, seconds);
			case MM_SSs:
				return String.format(locale, "%d:%02d.%d", totalMinutes, seconds, ms / 100);
			case MMmSS_Ss:
				if (totalMinutes > 0) {
					return String.format(locale, "%02dm%02d.%ds", totalMinutes, seconds, ms / 100);
				}
				return String.format(locale, "%02d.%ds", seconds, ms / 100);
			case SHORT:
			default:
				String clock = String.format(locale, "%02d:%02d:%02d", hours, minutes, seconds);
				return days == 0 ? clock : String.format(locale, "%dd", days) + clock;
		}
	}

	/** The moment the given number of days before now. */
	public static Date daysAgo(int days) {
		return new Date(System.currentTimeMillis() - days * DAY_MS);
	}

	/** Reads a "yyyy-MM-dd" date; null when the text is not one. */
	public static Date parseDate(String date, Locale locale) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", locale).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
