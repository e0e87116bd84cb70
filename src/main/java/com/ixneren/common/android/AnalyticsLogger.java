package com.ixneren.common.android;

import android.content.Context;

/**
 * Receiver for analytics events. Analytics holds the active implementation.
 */
public interface AnalyticsLogger {
	void logContentView2(Context context, String contentType, String contentId, String contentName);
	
	void logShare2(String contentId, String method); 
	
	void logQuery(Context context, String query);
	
	void logRating2(Context context, int rating, String itemName);
	
	/**
	 * The implementation in Analytics names these parameters differently. Match by position, not
	 * by name.
	 */
	void logPurchase2(Context context, String itemId, String cost, double val, String type);
	
	void logLogin2(Context context, String loginMethod);
}
