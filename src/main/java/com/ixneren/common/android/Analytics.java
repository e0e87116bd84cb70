/*
 * Holds one process-wide AnalyticsLogger that callers fetch with getLogger and report events
 * through. Until setLogger installs another implementation, the default below sends nothing
 * anywhere. It writes each event as an error-level line through Logger2, so the events remain
 * visible in the log.
 */
package com.ixneren.common.android;

import android.content.Context;

public class Analytics {
	public static AnalyticsLogger getLogger() {
		return logger;
	}
	
	/**
	 * Replaces the logger for all later getLogger calls. A null argument is stored as is, and
	 * getLogger then returns null.
	 */
	public static void setLogger(AnalyticsLogger logger) {
		Analytics.logger = logger;
	}
	
	private final static String logTag = "aq"; 

	/**
	 * Default fallback. Each method only formats its arguments into a message, so none of them
	 * reads the Context.
	 */
	private static AnalyticsLogger logger = new AnalyticsLogger() {
		
		@Override
		public void logContentView(Context context, String contentType, String contentId,
				String contentName) {
			Logger2.logError(logTag, String.format("No KPI analytics set, would log: CONTENT_VIEW: %s %s %s", contentType, contentId, contentName));
		}

		@Override
		public void logShare(String contentId,
				String method) {
			Logger2.logError(logTag, String.format("No KPI analytics set, would log: SHARE: %s -> %s", contentId, method));
		}

		@Override
		public void logQuery(Context context, String query) {
			Logger2.logError(logTag, String.format("No KPI analytics set, would log: QUERY: %s", query));
		}

		@Override
		public void logRating(Context context, int rating, String itemName) {
			Logger2.logError(logTag, String.format("No KPI analytics set, would log: RATING: %d (%s)", rating, itemName));
		}

		@Override
		public void logPurchase(Context context, String itemId, String itemType, double cost,
				String currency) {
			Logger2.logError(logTag, String.format("No KPI analytics set, would log: PURCHASE: %s for %f %s type %s",
							itemId, cost, currency, itemType));
		}

		@Override
		public void logLogin(Context context, String method) {
			Logger2.logError(logTag, String.format("No KPI analytics set, would log: LOGIN: %s", method));
			
		}
	};
}
