/*
 * Handles the install broadcast after the base OnInstallReceiver. It always sends an
 * ApplicationInstall event with the device country, then splits the referrer extra into key/value
 * pairs. For installs whose utm_source starts with "IxnerenAds", it sends Installed and Convertion
 * events built from the utm fields. Any exception is logged and swallowed.
 */
package com.ixneren.ads.lib;

import android.content.Context;
import android.content.Intent;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsTracker;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.OnInstallReceiver;
import com.ixneren.common.FormatUtils;

import java.util.HashMap;

/**
 * OnInstallReceiver to use with Ixneren ads.
 * Parses the install referrer and reports the install to analytics.
 */
public class IxnerenAdsInstallReceiver extends OnInstallReceiver {
  private static final String TAG = IxnerenAdsInstallReceiver.class.getSimpleName();

  private AnalyticsTracker analytics;
  
  @Override
  public void onReceive(Context context, Intent intent) {
  		
  	super.onReceive(context, intent);  
  	
  	try {
	  	String pkg = AlertUtils.getPackageName(context);	

	    analytics = AnalyticsTracker.getInstance(context);
	    // Sent before the null-intent check, so it goes out even when there is no intent or
	    // referrer.
	    analytics.sendAdEvent("ApplicationInstall", pkg, context.getResources().getConfiguration().locale.getCountry(), null);

	    if (intent == null) {
	      Logger2.logError(TAG, "No intent received");
	      return;
	    }
  		
	    String referrer = intent.getStringExtra("referrer");

	  	analytics.sendCampaignScreenView(referrer);

      HashMap<String, String> parts = new HashMap<String, String>();
	    if (referrer != null) {
	    	// separators may come as &amp; or percent-encoded (%26, %3D)
	    	referrer = referrer.replaceAll("&amp;", "&");
	    	
	    	// For example, "utm_source%3DIxnerenAds%26utm_content%3D42" yields utm_source ->
	    	// IxnerenAds and utm_content -> 42.
	    	String[] keyValues = referrer.split("%26|&"); // break into params
	    	for (String keyValue : keyValues) {
	    		String[]kv = keyValue.split("%3D|="); // break into key and value
	    		if (kv.length!= 2) {
	    			// A pair without exactly one separator ends parsing, so in "a=1&b&c=3" only a
	    			// is kept.
	    			break;
	    		}
	    		String value = kv[1].replaceAll("%20", " ");
	    		String key = kv[0];
	    		parts.put(key, value);
	    	}
	    }
	    
	    Logger2.logError(TAG, "extracted: " + parts.toString());
	    
	    // ignore installs whose source is not Ixneren ads
	    String applicationName = parts.get("utm_source");
	    if (FormatUtils.isEmpty(applicationName) || !applicationName.startsWith("IxnerenAds")) {
	    	return;
	    }
	    
	    Long adImageId;
	    try {
	    	// A missing or non-numeric utm_content makes parseLong throw NumberFormatException,
	    	// and the event goes out with a null id.
	    	adImageId = Long.parseLong(parts.get("utm_content"));
	    } catch (NumberFormatException e) {
	    	adImageId = null;
	    }
	    
	    String offerId = parts.get("utm_campaign");
	    
	    Logger2.logError(TAG, String.format("tracking: %s, Installed, %s, %d", offerId, pkg, adImageId));
	    analytics.sendAdEvent(offerId, "Installed", pkg, adImageId);
	    
	    String application = parts.get("utm_medium");
	    Logger2.logError(TAG, String.format("tracking: Convertions, %s, %s", application, pkg));
	    analytics.sendAdEvent("Convertion", application, pkg, null);
    
  	} catch (Throwable t) {
  		// Failures are logged twice and not rethrown, so an error here does not propagate out of
  		// onReceive.
  		AppLog.getLogger().logException(t);
	    Logger2.logError("Ixneren_install", "error:", t);
  	}
  }
}
