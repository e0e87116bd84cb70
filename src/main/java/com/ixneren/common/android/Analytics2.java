/*
 * Sends every tracked event to Flurry, which the constructor configures and which is called
 * unconditionally, and to up to three optional sinks: an AnalyticsTracker, a FacebookEvents logger
 * and a PromoPreferences instance. Each start method stores its success in a flag, and every
 * tracking method checks that flag, so a sink whose start threw is skipped from then on.
 * startSession and endSession open and close the Flurry session and forward resume and pause to
 * the Facebook logger. Events are also written to AppLog's logger, and string varargs become
 * parameter maps through toParamMap.
 */
package com.ixneren.common.android;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Analytics2 {
	
	/**
	 * Only the AnalyticsTracker receives the type itself. The other sinks get the event name
	 * alone, and AppLog records the type's name.
	 */
	public enum EventType {
		USER_EVENT,
		NON_USER_EVENT
	}
	
	/**
	 * Each flag is set only by its start method. While a flag is false, every tracking method
	 * skips the matching field, so those fields are never touched before a successful start.
	 */
	private boolean gaStarted = false;
	private AnalyticsTracker gaTracker = null;
	private boolean fbStarted = false;
	private FacebookEvents fbLogger = null;
	private boolean firebaseStarted = false;
	private PromoPreferences firebase;
	


	/**
	 * Only Flurry is set up here, with uncaught-exception capture and logging turned off. The
	 * other sinks stay off until their start methods are called.
	 */
	public Analytics2(Context context, String flurryApiKey) {
		new FlurryAgent.Builder()
				.withCaptureUncaughtExceptions(false)
				.withLogEnabled(false)
		        .build(context, flurryApiKey);
	}
	
	public void setUserId(String userId) {
		FlurryAgent.setUserId(userId);
	}
	
	/**
	 * Catching Throwable means that a missing library class or an init error only leaves gaStarted
	 * false. The same flag is returned to the caller.
	 */
	public  boolean startGoogleAnalytics(Context context, String appGaTrackerKey, double sampleRate) {
		try {
			gaTracker = AnalyticsTracker.getInstance(context);
			gaTracker.initTracker(appGaTrackerKey, sampleRate);
			gaStarted = true;
		} catch (Throwable t) {
			gaStarted = false;
			Logger2.logError("Analytics", "Failed to start GA", t);
		}
		
		return gaStarted;
		
	}
	
	/**
	 * If getInstance throws, the field keeps its old value, but the false flag keeps every
	 * tracking method away from it.
	 */
	public  boolean startFirebase(Context context) {
		try {		
			firebase = PromoPreferences.getInstance(context);
			firebaseStarted = true;
		} catch (Throwable t) {
			firebaseStarted = false;
			Logger2.logError("Analytics", "Failed to start firebase analytics: ", t);
		}
		
		return firebaseStarted;
	}

	/**
	 * Debug logging in the Facebook SDK is switched off only after the logger instance has been
	 * obtained. If getInstance throws, that call is skipped.
	 */
	public boolean startFacebook(Context context) {
		try {
			fbLogger = FacebookEvents.getInstance(context);
			FacebookSdk.setIsDebugEnabled(false);
			fbStarted = true;
		} catch (Throwable t) {
			fbStarted = false;
			Logger2.logError("Analytics", "Failed to start FBA", t);
		}
		
		return fbStarted;
		
	}
	
	public  void trackScreenView(String viewName) {
		AppLog.getLogger().logValue("Screen View", viewName);
		FlurryAgent.onPageView();
		// For example, a viewName of "Main" gives the event "ScreenView_Main". GA receives both a
		// user event with that name and a screen view with the bare "Main".
		String fullEventName = "ScreenView_"+viewName;
		FlurryAgent.logEvent(fullEventName);
		if (gaStarted) {
			gaTracker.sendUserEvent(fullEventName);
			gaTracker.sendScreenView(viewName);
		}
		if (fbStarted) {
			fbLogger.logEvent(fullEventName);
		}
		if (firebaseStarted) {
			firebase.logEvent(fullEventName);
		}
	}
	
	/**
	 * The steps run in order inside one try block. If an early step throws, such as AppBrain init,
	 * the later steps never run, and the only trace is a warning.
	 */
	public  void startSession(Context context) {		
		try {
			com.appbrain.AppBrain.init(context);
			FlurryAgent.onStartSession(context);
			FlurryAgent.onPageView();
			// The screen name is the simple class name of the context. An activity class
			// MainActivity is logged as "ScreenView_MainActivity".
			trackScreenView(context.getClass().getSimpleName());
			if (fbStarted) {
				fbLogger.onResume(context);
			}
		} catch (Throwable t) {
			Logger2.logWarning("Analytics", "Analytics exception: "+t);
		}
	}

	
	/**
	 * The Facebook logger is paused only when it was started. Any failure is logged as a warning
	 * and not rethrown.
	 */
	public  void endSession(Context context) {
		try {
			FlurryAgent.onEndSession(context);
			if (fbStarted) {
				fbLogger.onPause(context);
			}
		} catch (Throwable t) {
			Logger2.logWarning("Analytics", "Analitics exception: "+t);
		}
	}
	
	/**
	 * Flurry, Facebook and PromoPreferences get the parsed key/value map. GA gets the whole
	 * campaign string instead.
	 */
	public  void trackReferrer(Context context, String referrer) {
		Map<String, String> params = new HashMap<String, String>();
		String campaign = "NA";
		if (referrer != null) {
			// Example: "a=1&amp;b=x%20y" gives {a=1, b=x y}. Pairs split on "&" or "%26", keys on
			// "=" or "%3D".
			campaign = referrer.replaceAll("&amp;" , "&");
			String[] keyValuePairs = campaign.split("%26|&");
			for (String kvPair : keyValuePairs) {
				String[] kv = kvPair.split("%3D|=");
				// Parsing stops at the first pair that does not split into exactly two parts, and
				// the pairs before it are kept. For example, "a=1&flag&b=2" gives {a=1}. A null
				// referrer sends an empty map.
				if (kv.length != 2) {
					break;
				}
				params.put(kv[0], kv[1].replaceAll("%20", " "));			
			}
		}
		
		FlurryAgent.logEvent("Referrer", params);
		if (fbStarted) {
			fbLogger.logEvent("Referrer", params);
		}
		if (gaStarted) {		
			// GA gets the whole referrer after the "&amp;" decoding, or "NA" when it is null.
			gaTracker.sendCampaignScreenView(campaign);
		}
		if (firebaseStarted) {
			firebase.logEvent("Referrer", params);
		}

	}
	
	public void trackNonUserEvent(String eventName) {
		trackEvent(EventType.NON_USER_EVENT, eventName);
	}
	
	public void trackUserEvent(String eventName) {
		trackEvent(EventType.USER_EVENT, eventName);
	}
	
	/**
	 * Each call writes the same debug note about Flurry sessions, whatever the event is.
	 */
	public void trackEvent(EventType type, String eventName) {
		Logger2.logDebug("onCreate", "tracking events from onCreate will not work as expected if you don't have a valid flurry session");
		AppLog.getLogger().logValue(type.name(), eventName);
		FlurryAgent.logEvent(eventName);
		if (gaStarted) {
			gaTracker.sendEvent(type, eventName);
		}
		if (fbStarted) {
			fbLogger.logEvent(eventName);
		}
		if (firebaseStarted) {
			firebase.logEvent(eventName);
		}
		
	}
	
	public void trackUserEventWithParams(String category, String... params) {
		trackEventWithParams(EventType.USER_EVENT, category, params);
	}
	
	/**
	 * Flurry, Facebook and PromoPreferences each receive their own map built by toParamMap. GA
	 * gets the raw params through the switch below.
	 */
	public void trackEventWithParams(EventType eventType, String category, String... params) {
		Logger2.logDebug("onCreate", "tracking events from onCreate will not work as expected if you don't have a valid flurry session");
		LogSink log = AppLog.getLogger();
		log.logValue(eventType.name(), category);
		
		log.logMessage("Tracked Event: "+eventType.name()+" : "+category+" : "+Arrays.toString(params));
		FlurryAgent.logEvent(category, toParamMap(params));
		if (gaStarted) {	
			// use the first and second params as categories, the third param as a value
			switch (params.length) {
				case 1:
					gaTracker.sendEvent(eventType, category, params[0]);
					break;
				case 2:
					gaTracker.sendEvent(eventType, category, params[0], params[1]);
					break;
				// The third param must parse as a long. "5" sends 5L, while "abc" logs a warning,
				// and GA gets nothing for this event even though the other sinks still do.
				case 3:
					try {
						long value = Long.parseLong(params[2]);
						gaTracker.sendEvent(eventType, category, params[0], params[1], Long.valueOf(value));
					} catch (NumberFormatException e) {
						Logger2.logWarningMessage("Analytics", "Could not send GA event, expecting numerical value, but got: "+params[2]);
					}
					break;
				
				// Zero params, or more than three, reach this assertion, and GA then gets no
				// event.
				default:
					Logger2.failAssertion("Invalid event sent to GA");
			}
			
		}
		if (fbStarted) {
			fbLogger.logEvent(category, toParamMap(params));
		}
		
		if (firebaseStarted) {
			firebase.logEvent(category, toParamMap(params));
		}
		
		
	}
	
	/**
	 * For example, ("sound", true) becomes category "sound" with params ["true"]. Flurry receives
	 * {value=true}, and GA receives sendEvent(USER_EVENT, "sound", "true").
	 */
	public void trackUserFlag(String flagName, boolean flag) {
		trackUserEventWithParams(flagName, String.valueOf(flag));
	}
	
	/**
	 * Only GA receives custom dimensions. When GA has not started, the call does nothing.
	 */
	public void setCustomDimension(int index, String dimension) {
		if (gaStarted) {
			gaTracker.sendExperimentEvent(index, dimension);
		}
	}

	
	/** A user event, with its params as in trackEventWithParams when there are any. */
	public void logEvent(String eventName, String... params) {
		if (params == null || params.length == 0) {
			trackUserEvent(eventName);
		} else {
			trackUserEventWithParams(eventName, params);
		}
	}

//Helpers	
	public static Map<String, String> valueMap(String value) {
        // The capacity is 1 because the map holds exactly one entry.
        Map<String, String> arguments = new HashMap<String, String>(1);
        arguments.put("value", value);
        return arguments;
	}
	
	//use the convention v1, value1, v2, value2....
	public static Map<String, String> toParamMap(String... vargs) {
		
		// A single argument has no partner, so it is stored under the key "value".
		if (vargs.length == 1) {
			return valueMap(vargs[0]);
		}
		
       // Arguments are read in pairs. An odd count above one drops the last item, so ("a","1","b")
       // gives {a=1}. No arguments give an empty map, and a repeated name keeps its later value.
       Map<String, String> arguments = new HashMap<String, String>((vargs.length+1)/2);
       int i=0;
       while (i < vargs.length - 1) {
    	   String name = vargs[i++];
    	   String value = vargs[i++];
           arguments.put(name, value);
       }
       return arguments;
	}

}
