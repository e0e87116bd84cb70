/*
 * Contract for the event reporter held by Analytics: one method per event kind, with a Context
 * passed to all except logShare.
 */
package com.ixneren.common.android;

import android.content.Context;

public interface AnalyticsLogger {
	void logContentView(Context context, String contentType, String contentId, String contentName);
	
	void logShare(String contentId, String method); 
	
	void logQuery(Context context, String query);
	
	void logRating(Context context, int rating, String itemName);
	
	void logPurchase(Context context, String itemId, String itemType, double cost, String currency);
	
	void logLogin(Context context, String loginMethod);
}
