package com.ixneren.common.android;

import android.content.Context;

/**
 * Receiver for analytics events. Analytics holds the active implementation.
 */
public interface AnalyticsLogger {
	void logContentView(Context context, String contentType, String contentId, String contentName);
	
	void logShare(String contentId, String method); 
	
	void logQuery(Context context, String query);
	
	void logRating(Context context, int rating, String itemName);
	
	/**
	 * The implementation in Analytics names these parameters differently. Match by position, not
	 * by name.
	 */
	void logPurchase(Context context, String itemId, String cost, double val, String type);
	
	void logLogin(Context context, String loginMethod);
}
