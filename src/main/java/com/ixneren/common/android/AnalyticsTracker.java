package com.ixneren.common.android;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixneren.lib.common.res.R;

/**
 * Wrapper around GA tracking.
 * 
 */
public class AnalyticsTracker {
	private Context context;
	
	private static AnalyticsTracker instance;
	private Tracker tracker;
	private Tracker adTracker;
	private static final String TAG = AnalyticsTracker.class.getSimpleName();
	
	/**
	 * Created lazily without locking. Only the first caller's context is used.
	 */
	public static AnalyticsTracker getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsTracker(context);
		}
		
		return instance;
	}

	private AnalyticsTracker(Context context) {
		// Holds the application context, so the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		analytics.getLogger().setLogLevel(com.google.android.gms.analytics.Logger.LogLevel.WARNING);
		// If ad tracker setup fails, it is only logged. adTracker stays null and the ad methods do
		// nothing.
		try {
			adTracker = analytics.newTracker(R.xml.ads_tracker);
			adTracker.enableAdvertisingIdCollection(true);			
		} catch(Throwable th) {
			AppLog.getLogger().logException(th);
		}
	}

	/**
	 * Initializes the app tracker
	 */
	public void initTracker(String gaMeasuringId, double userSamplingPct) {
		Logger2.logDebug(TAG, "Enabling GA app analytics");
		tracker = GoogleAnalytics.getInstance(context).newTracker(gaMeasuringId);
		tracker.setSampleRate(userSamplingPct);
		tracker.enableAdvertisingIdCollection(true);
	}

	/**
	 * Logs a user event - just convenience method for sendEvent(USER_EVENT, category)
	 */
	public void sendUserEvent(String category) {
		// Goes to the app tracker, not the ad tracker.
		sendEventHit(context, Analytics2.EventType.USER_EVENT, tracker, category, null, null, null);
	}

	/**
	 * Log an event
	 *
	 * @param eventType an {@link com.ixneren.common.android.Analytics2.EventType}
	 * @param category The event category - all events are required to have a category
	 */
	public void sendEvent(Analytics2.EventType eventType, String category) {
		sendEventHit(context, eventType, tracker, category, null, null, null);		
	}

	/**
	 *
	 * Log an event
	 *
	 * @param eventType an {@link com.ixneren.common.android.Analytics2.EventType}
	 * @param category The event category - all events are required to have a category
	 * @param action The event action
	 */
	public void sendEvent(Analytics2.EventType eventType, String category, String action) {
		sendEventHit(context, eventType, tracker, category, action, null, null);
	}

	/**
	 * Log an event
	 *
	 * @param eventType an {@link com.ixneren.common.android.Analytics2.EventType}
	 * @param category The event category - all events are required to have a category
	 * @param action The event action which follows
	 * @param label The event label
	 */
	public void sendEvent(Analytics2.EventType eventType, String category, String action, String label) {
		sendEventHit(context, eventType, tracker, category, action, label, null);
	}

	/**
	 * Log an event
	 *
	 * @param eventType an {@link com.ixneren.common.android.Analytics2.EventType}
	 * @param category The event category - all events are required to have a category
	 * @param action The event action which follows
	 * @param label The event label
	 * @param value The event value. If non-null it must be a non negative value.
	 */
	public void sendEvent(Analytics2.EventType eventType, String category, String action, String label, Long value) {
		sendEventHit(context, eventType, tracker, category, action, label, value);
	}


	/**
	 * Sends a screen view to the app tracker
	 */
	public void sendScreenView(String name) {
		sendScreen(context, tracker, name);
	}

	
	/**
	 * Notifies GA of a campaign referral followed by a screen view. Does not throw.  
	 */
	public void sendCampaignScreenView(String campaignUrl) {
		// Catches Throwable so an analytics failure never reaches the caller.
		try {
			if (tracker != null) {
				tracker.setReferrer(campaignUrl);
				
				HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(campaignUrl);
				
				tracker.send(builder.build());
			} else {
				Logger2.failAssertion("Tracker is null. One must be set before using GA");
			}			
		} catch(Throwable th) {
			Logger2.logError(TAG, "GA throw exception ", th);
		}
	}
	
	/**
	 * Sends a screen view to the given tracker
	 */
	private static void sendScreen(Context context, Tracker tracker, String name) {
		try {
			if (tracker != null) {
				tracker.setScreenName(name);
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
			} else {
				Logger2.failAssertion("Tracker is null. One must be set before using GA");
			}			
		} catch(Throwable th) {
			Logger2.logError(TAG, "GA throw exception ", th);
		}
	}

	/**
	 * Sends an event to the given tracker.
	 * @param tracker a google analytics {@link com.google.android.gms.analytics.Tracker}
	 * @param category the event category, an event is required to have a category specified
	 * @param action optional - the event action
	 * @param label optional - the event label
	 * @param value optional - the event value. If non-null then it has to be a non negative value
	 */
	private static void sendEventHit(Context context, Analytics2.EventType eventType, Tracker tracker,
			String category, String action, String label, Long value) {
		try {
			if (tracker != null) {
				HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
				builder.setCategory(category);
				if (action != null) {
					builder.setAction(action);
				}
				if (label != null) {
					builder.setLabel(label);
				}
				if (value != null) {
					builder.setValue(value);
				}
				// Non-interaction hits do not count as user engagement in GA, for example in
				// bounce rate.
				if (eventType == Analytics2.EventType.NON_USER_EVENT) {
					builder.setNonInteraction(true);
				}
				tracker.send(builder.build());
			} else {
				Logger2.failAssertion("Tracker is null. One must be set before using GA");
			}
		} catch(Throwable th) {
			Logger2.logError(TAG, "GA throw exception ", th);
		}
	}
	
	/**
	 * Logs a screen view if there is a ad tracker 
	 */
	public void sendAdScreen(String name) {
		// Unlike the app tracker, a missing ad tracker is skipped silently, without an assertion.
		if (adTracker != null) {
			sendScreen(context, adTracker, name);
		}
	}
	
	/**
	 * Logs an event for ad tracking
	 */
	public void sendAdEvent(String category, String action, String label, Long value) {
		if (adTracker != null) {
			sendEventHit(context, Analytics2.EventType.USER_EVENT, adTracker, category, action, label, value);
		}
	}

	/**
	 * Log an event to measure the effectiveness of tests
	 */
	public void sendExperimentEvent(int type, String experimentId) {
		try {
			if (tracker != null) {
				// The action combines type and id: type 3 with id "abc" gives "3_abc". type is
				// also the custom dimension index, so it must be an index configured in GA, which
				// starts at 1.
				HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder("experiment_event", String.valueOf(type) + "_" + experimentId);
				builder.setCustomDimension(type, experimentId);
				tracker.send(builder.build());
			} else {
				Logger2.failAssertion("Tracker is null. One must be set before using GA");
			}
		} catch(Throwable th) {
			Logger2.logError(TAG, "GA throw exception ", th);
		}
	}
}
