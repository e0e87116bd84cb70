/*
 * Formats a millisecond duration as text in one of six styles. formatDurationAs first splits the
 * value into days, hours, minutes, seconds and millis, each reduced modulo the next larger unit
 * except days. Each format case then rebuilds its text from those parts, folding days and hours
 * back into larger units where the format has no field for them. The locale only affects how
 * numbers are written; the English words in PRETTY_PRINT stay fixed.
 */
package com.cyleno.common.android;

import java.util.Locale;

public class TimeFormatter
{

	public static enum DurationFormat
	{
		/** format as "1h 7min 40s". zero parts are skipped, includes ms if non-zero */
		LONG,

		/** format as 01:07:40. includes days if non-zero. does not include ms */
		SHORT,

		/** pretty print as elapsed time, e.g. "3 hours ago" or "now" */
		PRETTY_PRINT,

		/** HH:MM:SS.xxx */
		HHMMSSXXX,

		/**
		 * MM'm'SS.s's
		 * Example:
		 * <table border="2" frame="void">
		 *  <caption>Example:</caption>
		 *  <tr><th>Duration (ms)</th><th>Result</th></tr>
		 *  <tr><td>1234567</td><td>20m34.5s</td></tr>
		 *  <tr><td>12345</td><td>12.3s</td></tr>
		 *  <tr><td>1000</td><td>01.0s</td></tr>
		 *  <tr><td>1</td><td>00.0s</td></tr>
		 *	<tr><td>446260</td><td>07m26.2s</td></tr>
		 * </table>
		 */
		MMmSS_Ss,

		/** M:SS must fit in the format. will not use other characters */
		MM_SS,
	};

	public static String formatDuration(Locale locale, long milliseconds)
	{
		return formatDurationAs(locale, milliseconds, DurationFormat.SHORT);
	}

	public static String formatDurationAs(Locale locale, long milliseconds, DurationFormat format)
	{
		// For 93,784,005 ms this gives millis 5, seconds 4, minutes 3, hours 2 and days 1;
		// negative input yields negative parts, because % keeps the sign.
		long millis = milliseconds % 1000;
		long seconds = (milliseconds / 1000) % 60;
		long minutes = (milliseconds / (1000 * 60)) % 60;
		long hours = (milliseconds / (1000 * 60 * 60)) % 24;
		long days = (milliseconds / (1000*60*60*24));
		StringBuilder sb = new StringBuilder();

		switch (format)
		{
			// Each nonzero part adds a trailing space, so 93,784,005 ms becomes "1d 2h 3min 4s
			// 5ms" after the final trim, and 0 ms gives an empty string.
			case LONG:
				if (days > 0)
					sb.append(String.format(locale, "%dd ", days));

				if (hours > 0)
					sb.append(String.format(locale, "%dh ", hours));

				if (minutes > 0)
					sb.append(String.format(locale, "%dmin ", minutes));

				if (seconds > 0)
					sb.append(String.format(locale, "%ds ", seconds));

				if (millis > 0)
					sb.append(String.format(locale, "%dms ", millis));
			break;

			case HHMMSSXXX:
				// Days fold into the hour field, so 93,784,005 ms gives "26:03:04.005".
				sb.append(String.format(locale, "%02d",(days > 0 ? (hours + days * 24) : hours)));
				sb.append(":");
				sb.append(String.format(locale, "%02d", minutes));
				sb.append(":");
				sb.append(String.format(locale, "%02d", seconds));
				sb.append(".");
				sb.append(String.format(locale, "%03d", millis));
				break;

			// Minutes absorb all hours and days, so 3,725,000 ms (1h 2min 5s) gives "62:05" and
			// the minutes field can grow past two digits.
			case MM_SS:
				if (days > 0)
					hours += (days * 24);
				if (hours > 0)
					minutes += hours * 60;
				sb.append(String.format(locale, "%d:%02d", minutes, seconds));
				break;

			case MMmSS_Ss:
				if (days > 0)
					hours += (days * 24);
				if (hours > 0)
					minutes += hours * 60;
				// The minutes prefix appears only when the folded minute total is nonzero, so
				// 12,345 ms gives just "12.3s".
				if(minutes > 0)
					sb.append(String.format(locale, "%02dm", minutes));

				// The tenth digit is truncated, not rounded, so 999 ms still shows ".9".
				int ms = (int)(millis / 100); // hundreds of millis
				sb.append(String.format(locale, "%02d.%ds", seconds, ms));
				break;

			case SHORT:
				// 93,784,005 ms gives "1d02:03:04"; under one day the day prefix is dropped, as in
				// "02:03:04".
				if (days == 0)
					sb.append(String.format(locale, "%02d:%02d:%02d", hours, minutes, seconds));
				else
					sb.append(String.format(locale, "%dd%02d:%02d:%02d", days, hours, minutes, seconds));
				break;

			case PRETTY_PRINT:
				// Only the largest nonzero unit is reported, with a plural "s" above 1. Seconds
				// appear only from 3 upward, so anything under 3000 ms reads "now".
				if(days > 0)
				{
					sb.append(String.format(locale, "%d day", days));
					if(days > 1)
						sb.append("s");
					sb.append(" ago");
				}
				else if (hours > 0)
				{
					sb.append(String.format(locale, "%d hour", hours));
					if(hours > 1)
						sb.append("s");
					sb.append(" ago");
				}
				else if (minutes > 0)
					sb.append(String.format(locale, "%d minute%s ago", minutes, minutes > 1 ? "s" : ""));
				else if (seconds > 2)
					sb.append(String.format(locale, "%d seconds ago", seconds));
				else
					sb.append("now");
				break;
		}
		// The trim removes the trailing space that the LONG case leaves behind.
		return sb.toString().trim();
	}
}
