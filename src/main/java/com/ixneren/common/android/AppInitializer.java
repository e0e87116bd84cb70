/*
 * Runs app startup from a config built with the nested builder. initialize sets the log tag from
 * the detected app, starts the async security-provider install and publishes the config's
 * analytics. When remote defaults were given, it also loads them into a RemoteConfigImpl,
 * registers that as the preference reader and schedules its refresh. It then records the first
 * installed version on a background thread, initializes mobile ads while swallowing any Throwable,
 * and creates the default notification channel.
 */
package com.ixneren.common.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.ixneren.lib.common.res.R;

public class AppInitializer {
	private static final String LOG_TAG = "bi";

    /**
     * The constructor is private, so only the builder below can create and fill these options.
     */
    public static class AppInitConfig {
    	private String adMobAppId;
    	private Analytics2 analytics;
    	private String[][] remoteDefaults;
    	private boolean debug;
    	private AppInitConfig() {}
    	
    	public Analytics2 getAnalytics() {
    		return analytics;
    	}
    	
    	/**
    	 * Configuration builder for AppInitializer.
    	 * 
    	 * To initialize a configuration:
    	 * <pre>{@code
    	 * AppInitConfig config = new AppInitConfig.AppInitConfigBuilder()
    	 *    .setAnalyticsTracker(this, "UA-XXXXXXXX-X")
	     *    .build();
    	 *}</pre>
    	 */
    	public static class AppInitConfigBuilder {
    		/**
    		 * Each builder owns one config and build returns that same object, so setters called
    		 * after build still change it.
    		 */
    		private AppInitConfig config = new AppInitConfig();

    		public AppInitConfigBuilder setAdMobAppId(String adMobAppId) {
    			config.adMobAppId = adMobAppId;
    			return this;
    		}
    		
    		public AppInitConfigBuilder setAnalyticsTracker(Context context, String trackerId) {
    			config.analytics = new Analytics2(context, trackerId);
    			return this;
    		}
    		
    		/**
    		 * Checks through Logger2.assertTrue that setAnalyticsTracker ran first, then starts
    		 * Google Analytics on that tracker with the given sampling rate.
    		 */
    		public AppInitConfigBuilder enableGoogleAnalytics(Context context, String trackerId,
                                                               double samplingRate) {
    			Logger2.assertTrue(config.analytics != null, "enableGoogleAnalytics() should be called after setAnalyticsXXX.");
    			config.analytics.startGoogleAnalytics(context,trackerId,samplingRate);

    			return this;
    		}
    		
    		/**
    		 * Needs setAnalyticsTracker to have run first; unlike enableGoogleAnalytics there is
    		 * no check, and a null analytics fails here.
    		 */
    		public AppInitConfigBuilder enableSessionTracking(Context context) {
    			config.analytics.startFacebook(context);
    			
    			return this;
    		}
    		
    		/**
    		 * Starts Firebase on the analytics object from setAnalyticsTracker, which must have
    		 * run first, as for enableSessionTracking.
    		 */
    		public AppInitConfigBuilder disableSessionTracking(Context context) {
    			config.analytics.startFirebase(context);
    			
    			return this;
    		}
    		
    		/**
    		 * Each array is a flat run of alternating key and value strings;
    		 * RemoteConfigImpl.loadDefaults reads them in pairs.
    		 */
    		public AppInitConfigBuilder setRemoteDefaults(String[]... remoteDefaults) {
    			config.remoteDefaults = remoteDefaults;
    			
    			return this;
    		}
    		
    		public AppInitConfig build() {
    			return config;
    		}
    	}
    }
    
	public static void initialize(final Context context, AppInitConfig config) {
		IxnerenAppInfo app = IxnerenAppInfo.getCurrentApp(context);
		// The log tag becomes the app's short name in upper case only when the app is recognised;
		// otherwise Logger2 keeps its current tag.
		if (app != IxnerenAppInfo.UNKNOWN) {
			Logger2.setTag(app.getShortName().toUpperCase());
		}

		installSecurityProvider(context);
		
		// A config built without setAnalyticsTracker publishes null here.
		AnalyticsProvider.setAnalytics(config.getAnalytics());
		
		// Without remote defaults, no preference reader is registered here and no refresh job is
		// scheduled.
		if (config.remoteDefaults != null) {
			RemoteConfigImpl remoteConfig = new RemoteConfigImpl();
			remoteConfig.loadDefaults(context, config.remoteDefaults);
			PreferenceRegistry.setReader(remoteConfig);
			
			// The three FeatureFlags values choose between a one-off debug job and a recurring
			// one, and they set the job's extras.
			remoteConfig.scheduleRefresh(context, FeatureFlags.remoteConfigRefresh.isDebug(),
					FeatureFlags.remoteConfigRefresh.isFirstExtra(), FeatureFlags.remoteConfigRefresh.isSecondExtra());
		}
		
		// The first-install record is written at background priority, and initialize does not wait
		// for it, so getFirstInstalledVersion can still return -1 right after this call.
		Thread t = new Thread() { 
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				int firstInstalledVersion = getFirstInstalledVersion(context);
				// -1 is the missing-value default from getFirstInstalledVersion, so the current
				// version code is stored only on the first run and is not overwritten afterwards.
				if (firstInstalledVersion == -1) {
					SharedPreferences.Editor prefsEditor = prefs.edit();
					prefsEditor.putInt("firstInstalledVersion", AlertUtils.getVersionCode(context));
					prefsEditor.apply();
				}

			}
		};
		t.start();
		
		// Any Throwable from ad setup is logged twice and swallowed, so startup still goes on to
		// create the notification channel.
		try {
			MobileAds.initialize(context.getApplicationContext(), config.adMobAppId);
		} catch (Throwable th) {
			AppLog.getLogger().logException(th);
			// workaround a GMS app crash
			Logger2.logError("IxnerenApplication", "GMS bug: ", th);
		}

		createNotificationChannel(context);
	}

	private static void createNotificationChannel(Context context) {
		// Notification channels exist only from API 26 (Android O); on older devices nothing is
		// created.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The user-visible name of the channel.
		String name = context.getString(R.string.default_notification_channel_name);
		int importance = NotificationManager.IMPORTANCE_DEFAULT;
		// Android treats a repeat call with the same channel id as an update, not a new channel,
		// so this can run on every start.
		String defaultNotificationChannelId = "default";
		NotificationChannel channel = new NotificationChannel(defaultNotificationChannelId, name, importance);
		// Configure the notification channel.
		channel.setShowBadge(true);
		notificationManager.createNotificationChannel(channel);

	}

	/**
	 * Asks Play services to update the security provider asynchronously. The listener only logs
	 * the outcome, so a failure does not stop startup.
	 */
	private static void installSecurityProvider(final Context context) {
		Logger2.markTrace();
		ProviderInstaller.installIfNeededAsync(context, new ProviderInstaller.ProviderInstallListener() {
			public void onProviderInstalled() {
				Logger2.logError(LOG_TAG, "successfully installed provider");
			}

			@Override
			public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
				GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
				// A resolvable error logs its description; any other error logs that Play services
				// are unavailable.
				if (availability.isUserResolvableError(errorCode)) {
					Logger2.logWarning(LOG_TAG, "error: "+availability.getErrorString(errorCode));
				} else {
					Logger2.logWarning(LOG_TAG, "error: GPS not available");
				}

			}
		});
	}

	/**
	 * Returns the version code saved on first run, or -1 if the background write in initialize has
	 * not happened yet.
	 */
	public static int getFirstInstalledVersion(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt("firstInstalledVersion", -1);
	}

}
