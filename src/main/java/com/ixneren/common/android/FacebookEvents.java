/*
 * Sends analytics events to the Facebook SDK through one shared AppEventsLogger, which is built on
 * the first getInstance call. Every logEvent overload ends in the three-argument form. That form
 * picks the SDK call from which of params and value are null. It catches any throwable and logs
 * it, so event logging never passes an error back to its caller.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.Currency;
import java.util.Map;

public class FacebookEvents {
  private static final String TAG = "z";
  private static final Currency currency = Currency.getInstance("USD");
  private static FacebookEvents instance = null;
  
  
  /**
   * Only the context passed on the first call builds the logger; contexts passed on later calls
   * are ignored.
   */
  static FacebookEvents getInstance(Context context) {
    if (instance == null) {
      instance = new FacebookEvents(context);
    }
    return instance;
  }
  
  AppEventsLogger logger = null;
  private FacebookEvents(Context context) {
    logger = AppEventsLogger.newLogger(context);
    FacebookSdk.setIsDebugEnabled(false);
  }
  
  public void logEvent(String eventId) {
    logEvent(eventId, null, null);
  }
  
  public void logEvent(String eventId, Map<String, String> params) {
    logEvent(eventId, params, null);
  }
  
  /**
   * Example: params null and value 5 calls logEvent(eventId, 5); a non-null map is first copied
   * into a Bundle as string extras, then sent with or without the value.
   */
  public void logEvent(String eventId, Map<String, String> params, Long value) {
    try {
      if (logger != null) {
        if (params == null) {
          if (value == null) {
            logger.logEvent(eventId);
          } else {
            logger.logEvent(eventId, value);
          }
        } else {
          Bundle bundle = new Bundle();
          // An empty map still takes this branch and sends an empty Bundle, not the plain eventId
          // call.
          for (String param: params.keySet()) {
            bundle.putString(param, params.get(param));
          }
          
          if (value == null) {
            logger.logEvent(eventId, bundle);
          } else {
            logger.logEvent(eventId, value, bundle);
          }
        }
      } else {
        // Reached only if the logger field is null; the failure is reported, and no event is sent.
        Logger2.failAssertion("Logger is null. One must be set before using FBA");
      }
    } catch (Throwable e) {
      Logger2.logError(TAG, "FBA threw exception ", e);
    }
  }
  
  public void onResume(Context context) {
  }
  
  public void onPause(Context context) {
  }
}
