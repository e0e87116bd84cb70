/*
 * Process-wide entry point for the ads library: initApp creates the single instance that get
 * returns, and each show or query method asks AdLoader for the current AvailableAds. showOfferWall
 * and showFullScreenOffer pass an optional callback to the target activity through a static setter
 * before starting it. trackInstallation records offered package names as a JSON set in the default
 * preferences. The constructor reloads that set off the main thread and, if it is not empty,
 * registers the instance for package-added broadcasts. onReceive and
 * wasIncentivizedDownloadInstalled then report a matching install to analytics through
 * reportIncentivizedInstallation.
 */
package com.ixneren.ads.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsTracker;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.Json;

import java.util.List;
import java.util.Set;

public class IxnerenAds extends BroadcastReceiver implements Proguard.KeepMethods {
	
	/**
	 * Package names of offered incentivized downloads; null until the constructor's background
	 * load assigns it.
	 */
	private Set<String> incentivizedDownloads;
	private AdLoader adsLoader;
	
	private Runnable installCallback;
	/**
	 * Static, so at most one installation is reported per process, whichever instance sees it.
	 */
	private static boolean installationReported;
	private static IxnerenAds instance;

	/**
	 * Must run before get(), which returns null until then; a second call replaces the stored
	 * instance.
	 */
	public static void initApp(Context context) {
		instance = new IxnerenAds(context);
	}

  public static String[] getRemoteConfigDefaultValues() {
    // Key and default pair for the remote config: 4 hours is 14,400,000 ms, given as a string.
    return new String[]{ "ixnerenAds_minTimeBetweenDisplay", String.valueOf(DateUtils.HOUR_IN_MILLIS * 4) } ;
  }

	
	@SuppressWarnings("unchecked")
  public IxnerenAds(final Context context) {
		adsLoader = new AdLoader(context);

    // Preferences are read off the main thread. incentivizedDownloads stays null until
    // doInBackground finishes, so onReceive and trackInstallation need it loaded first;
    // wasIncentivizedDownloadInstalled answers false until then.
    AsyncTask<Void, Void, Boolean> backgroundTask = new AsyncTask<Void, Void, Boolean>() {
      @Override
      protected Boolean doInBackground(Void... params) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonDownloads = sp.getString("incentivized_download_offered", "");
        incentivizedDownloads = Json.parseStringSet(jsonDownloads);
        return !incentivizedDownloads.isEmpty();
      }

      @Override
      protected void onPostExecute(Boolean hasDownloads) {
        if (hasDownloads) {
          IntentFilter filter = new IntentFilter();
          filter.addAction(Intent.ACTION_PACKAGE_ADDED);
          filter.addDataScheme("package");
          context.registerReceiver(IxnerenAds.this, filter);
        }
      }
    };

    backgroundTask.execute();

	}
	
	public static IxnerenAds get() {
		return instance;
	}
	
	@Deprecated
	public boolean maybeShowOfferWall(Context context) {
		if (hasOfferWall()) {
			// Deprecated path: starts the activity only if the stored last-show time is old
			// enough, and passes no callback.
			return maybeShow(context, "last_wall_show", getMinTimeBetweenDisplays(), OfferWallActivity.class);
		}
		return false;
	}

	 public boolean hasOfferWall() {
		 return adsLoader.getAvailableAds().hasOfferWall();
	 }
	 
	 public boolean showOfferWall(Context context, Runnable clickListener) {
		 if (hasOfferWall()) {

      Intent intent = new Intent(context, OfferWallActivity.class);
			// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			// The callback is stored statically before startActivity, so the new activity finds it
			// already set.
			OfferWallActivity.setClickCallback(clickListener);
			context.startActivity(intent);

			return true;
		 }
		 return false;
	 }
	 
	 public boolean showOfferWall(Context context) {
		 return showOfferWall(context, null);
	 }
	
	@Deprecated
	public boolean maybeShowFullScreenOffer(Context context) {
		if (hasFullScreenOffer()) {
			return maybeShow(context, "last_fs_show", getMinTimeBetweenDisplays(), FullScreenOfferActivity.class);
		}
		return false;
	}
	
	public boolean hasFullScreenOffer() {
		return adsLoader.getAvailableAds().hasFullScreenOffers();
	}
	
	public boolean showFullScreenOffer(Context context, Runnable clickListener) {
		if (hasFullScreenOffer()) {

      Intent intent = new Intent(context, FullScreenOfferActivity.class);
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			FullScreenOfferActivity.setCompletionCallback(clickListener);
			context.startActivity(intent);

			return true;
		}
		return false;
	}	

	public boolean showFullScreenOffer(Context context) {
		return showFullScreenOffer(context, null);
	}	

	/**
	 * 
	 * Returns list of all available offers from ads.
	 * 
	 * WARNING: Do not modify the objects returned from this method.
	 */
	public List<Offer> getOffers() {
		return adsLoader.getAvailableAds().getOffers();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		Logger2.assertTrue(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED));
		// The match is on the package name, e.g. "com.example.app" from "package:com.example.app".
		String packageName = intent.getData().getSchemeSpecificPart();
		if (incentivizedDownloads.contains(packageName)) {
			reportIncentivizedInstallation(context, packageName);
			if (installCallback != null) {
				installCallback.run();
			}
		}
	}
	


  public boolean wasIncentivizedDownloadInstalled(Context context) {
		// Reads the field once, so the null check and the loop see the same set.
		Set<String> downloads = incentivizedDownloads;
		if (downloads == null) {
			return false;
		}
		for (String packageName : downloads) {
			if (AlertUtils.isPackageInstalled(context, packageName)) {
				// Stops at the first installed package found; reportIncentivizedInstallation may
				// still send nothing if a report was already made.
				reportIncentivizedInstallation(context, packageName);
				return true;
			}
		}
		return false;
	}
	
	private static void reportIncentivizedInstallation(Context context, String packageName) {
		// The static flag limits reporting to one installation per process. The "reported_" +
		// packageName preference stops repeats across restarts.
		if (installationReported) {
			return;
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String prefKey = "reported_" + packageName;
		// installationReported is set only when a report is sent here, so a package already marked
		// in preferences leaves the way open for a different package.
		if (!sp.getBoolean(prefKey, false)) {			
			AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(context);
			analyticsTracker.sendAdEvent("IncentivizedOffer", "Installed", packageName, null);
			Editor editor = sp.edit();
			editor.putBoolean(prefKey, true);
			editor.commit();
			installationReported = true;
		}
	}
	
	void trackInstallation(Context context, String pkg) {
		// Offer ids starting with '.' are short for a com.ixneren package.
		incentivizedDownloads.add(pkg.startsWith(".") ? "com.ixneren" + pkg : pkg);
		// The whole set is rewritten as one JSON string on every call; a duplicate name leaves the
		// set unchanged.
		String pkgString = Json.toJsonString(incentivizedDownloads);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putString("incentivized_download_offered", pkgString);
		editor.commit();
	}

	AvailableAds getAvailableAds() {
		return adsLoader.getAvailableAds();
	}
	
	
	/**
	 * Shows the activity when at least minTimeBetweenDisplays ms have passed since the time saved
	 * under valuePrefKey. With no saved time, the default 0 makes the first call show. With a
	 * 4-hour gap, a call 3 hours (10,800,000 ms) after the last show returns false. The new time
	 * is saved only after startActivity returns.
	 */
	private static boolean maybeShow(Context context, String valuePrefKey, long minTimeBetweenDisplays, Class<?> activityClass) {
		long currentTime = System.currentTimeMillis();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		long lastShowTime = sp.getLong(valuePrefKey, 0);
		
		if ((currentTime - lastShowTime) >= minTimeBetweenDisplays) {

      Intent intent = new Intent(context,activityClass);
			context.startActivity(intent);
			
			Editor editor = sp.edit();
			editor.putLong(valuePrefKey, currentTime);
			editor.commit();
			return true;
		} else {
			Logger2.logError("IxnerenAds", "Not showing " + activityClass.getName() + " dialog.");
			return false;
		}
	}

	private static long getMinTimeBetweenDisplays() {
		try {
			return PreferenceRegistry.getReader().getLong("ixnerenAds_minTimeBetweenDisplay");
		} catch (Throwable t) {
			Logger2.logError("IxnerenAds", "Error getting config value: ", t);
			// The fallback equals the registered default: 4 * 60 * 60 * 1000 = 14,400,000 ms.
			return 4 * 60 * 60 * 1000;
		}
	}

}
