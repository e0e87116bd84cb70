/*
 * Loads and refreshes the ad offers for the app. The constructor starts a background thread that
 * sets up an "ads" image folder and restores the last serialized offers from the app cache
 * directory. It then checks the "last_refresh_time" preference, and if that time is over a day old
 * or ad debugging is on, it posts a delayed AdsRefreshTask through a handler on the constructing
 * thread. The task loads the configuration, passes it through the offer filter, and downloads
 * images so offers point at local files. It then serializes the result and swaps it into the
 * volatile field that getAvailableAds reads.
 */
package com.ixneren.ads.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ixneren.common.FileUtils;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.ReferrerSources;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This is used to load the ads configuration.
 * You should create a single instance for the whole application lifetime, 
 * so this gets the Application Context. 
 */
public class AdLoader {
	private static final String LOG_TAG = "IxnerenAds";

	/**
	 * Static, so every instance shares one worker thread; refresh tasks queue behind each other
	 * instead of using AsyncTask's default executor.
	 */
	private static ExecutorService refreshExecutor = Executors.newFixedThreadPool(1);

	private Context appContext;

	/**
	 * Volatile because the loader thread and the refresh task's worker thread replace it while
	 * other threads read it through getAvailableAds. It starts as an empty set so callers get no
	 * offers until loading finishes.
	 */
	private volatile AvailableAds availableAds;

	/**
	 * Passed to AvailableAds.getRelevantAds on each refresh; its matches returns true for an offer
	 * that should be dropped.
	 */
	private AvailableAds.OfferFilter offerFilter;

	/**
	 * Set by ensureCacheDir on the loader thread; stays null when external storage is unavailable,
	 * and then downloadImage returns null instead of downloading.
	 */
	private String cacheDir;

	/**
	 * Read once per instance: when on, offers are not filtered and the one-day freshness check is
	 * skipped.
	 */
	private boolean debugMode = FeatureFlags.DEBUG_ADS.isEnabled();

	/**
	 * Needs a thread with a Looper, because the Handler below binds to the calling thread and the
	 * delayed refresh is posted to it.
	 */
	AdLoader(Context context) {
		Logger2.markTrace();
		availableAds = new AvailableAds();
		appContext = context.getApplicationContext();
		offerFilter= new CompatibilityOfferFilter(context);

		if (debugMode) {
			Logger2.logError(LOG_TAG, "Debug Mode: Not filtering offers.");
			offerFilter = new NoOpOfferFilter();
		}

		// Created here rather than inside the loader thread, which has no Looper, so the delayed
		// refresh runs on the constructing thread.
		final Handler handler = new Handler();

		new Thread("LoadAdsConfig") {
			@Override
			public void run() {
				Logger2.markTrace();
				// Runs before any refresh can be scheduled, because downloadImage needs cacheDir.
				ensureCacheDir(context);

				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				try {
					Logger2.logError(LOG_TAG, "loading cached ads");
					String availableAdsPath = AlertUtils.getCacheDirectory(appContext).getAbsolutePath();
					// Any Throwable here, such as a missing file on first launch, falls back to an
					// empty set so the app keeps going.
					availableAds = AvailableAds.deserialize(availableAdsPath);
				} catch (Throwable e) {
					Logger2.logError(LOG_TAG, "could not get offers from cache: "+ e.getLocalizedMessage());
					availableAds = new AvailableAds();
				}

				// Called after the cache read so the staleness check sees the restored offers.
				scheduleRefreshIfNeeded(context);

			}

			private void scheduleRefreshIfNeeded(Context context) {
				// The first refresh waits 3 s in debug mode and 30 s otherwise.
				long appStartRefreshDelay = FeatureFlags.DEBUG_ADS.isEnabled() ? 3000 : 30 * 1000;
				final long maxCachedAdsTime = 24 *60 * 60 * 1000;  // 24 hours
				long currentTime = System.currentTimeMillis();
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				long lastRefreshTime = sp.getLong("last_refresh_time", 0);

				// Skips the refresh only outside debug mode and when the last success was within
				// 86,400,000 ms. With no stored time the default 0 makes the difference the full
				// epoch time, so a refresh is scheduled.
				if (!debugMode && availableAds != null && currentTime-lastRefreshTime<=maxCachedAdsTime) {
					Logger2.logError(LOG_TAG, "No need to refresh ads");
				} else {
					handler.postDelayed(
							new Runnable() {
								@Override
								public void run() {
									try {
										Logger2.logError(LOG_TAG, "Calling refresh task.");
										// Any Throwable from starting the task is logged, so a
										// failed start does not crash the handler's thread.
										new AdsRefreshTask().executeOnExecutor(refreshExecutor);
									} catch (Throwable t) {
										Logger2.logError(LOG_TAG, "Can't execute download ads task.", t);
									}
								}
							},
							appStartRefreshDelay);
				}

			}
		}.start();
		
	}

	/**
	 * Builds <external files dir>/ads and creates it if it is missing; without external storage it
	 * only logs, leaving cacheDir null.
	 */
	private void ensureCacheDir(Context context) {
		File externalFilesDir = context.getExternalFilesDir(null);
		if (externalFilesDir != null) {
			cacheDir = FileUtils.joinPath(externalFilesDir.getAbsolutePath(), "ads");
			if (!FileUtils.exists(cacheDir)) {
			FileUtils.createDirectory(cacheDir, true);
			}
		} else {
			AppLog.getLogger().logMessage("null externalFilesDir in offerwall");
		}
	}

	/**
	 * The returned set can be replaced at any time by the loader or a refresh, so callers should
	 * keep the reference they got.
	 */
	AvailableAds getAvailableAds() {
		return availableAds;
	}

	/**
	 * Builds a query fragment whose referrer value is URL-encoded, with %3D for '=' and %26 for
	 * '&'. For key "k", ad "a" and imagePos 2 it gives
	 * "&referrer=utm_source%3Dk%26utm_campaign%3Da%26utm_content%3D2". A null imagePos omits
	 * utm_content, and utm_medium is added only for Ixneren ad sources.
	 */
	public static String buildReferrerQuery(ReferrerSources.ReferrerSource referrerSource, String adId, Integer imagePos) {
		String referrer = referrerSource.getKey();
		String referrerParams = "&referrer=";
		referrerParams += "utm_source%3D"+referrer;
		if (referrerSource.isIxnerenAd()) {
			referrerParams += "%26utm_medium%3DIxnerenAds_v8";
		}
		referrerParams += "%26utm_campaign%3D"+adId;
		if (null != imagePos) {
			referrerParams += "%26utm_content%3D"+imagePos;
		}
		return referrerParams;
	}

	/**
	 * Returns true, which drops the offer, when its minimum Android version is above the device
	 * SDK. It also drops the offer when it lists anchor apps and none is installed, or when the
	 * offer's own package is already installed.
	 */
	private class CompatibilityOfferFilter implements AvailableAds.OfferFilter {
		private int sdkVersion;

		public CompatibilityOfferFilter(Context context) {
			// The SDK level is captured once; the context argument is not used.
			sdkVersion = Build.VERSION.SDK_INT;
		}

		@Override
		public boolean matches(Offer offer) {
			try {
				int minVersion = offer.getMinAndroidVersion();
				String offerId = offer.getId();

				// filter if min sdk too high
				if (minVersion>sdkVersion) {
					Logger2.logError(LOG_TAG, "filtering incompatible vesion: "+offerId +" requires: "+minVersion +" found: "+sdkVersion);
					return true;
				}

				// filter if we don't have an anchor app, if specified
				String[] anchorApps = offer.getAnchorApps();
				// A null or empty anchor list means no requirement; one installed anchor is enough
				// to keep the offer.
				if (anchorApps!=null && anchorApps.length!=0) {
					boolean hasAnchorApp = false;
					for (String anchorApp : anchorApps) {
						if (AlertUtils.isPackageInstalled(appContext, anchorApp)) {
							hasAnchorApp = true;
							break;
						}
					}

					if (!hasAnchorApp) {
						Logger2.logError(LOG_TAG, "filtering no anchor apps found for: "+offerId);
						return true;
					}
				}

				// Ids starting with '.' are completed with the "com.ixneren" prefix before the
				// install check. An empty id throws here and is handled by the catch below.
				if (offerId.charAt(0)=='.') {
					offerId = "com.ixneren"+offerId;
				}

				// filter if ad app is installed
				if (AlertUtils.isPackageInstalled(appContext, offerId)) {
					Logger2.logError(LOG_TAG, "filtering already installed: "+offerId);
					return true;
				}

				return false;
			} catch (Throwable t) {
				AppLog.getLogger().logException(t);
				Logger2.logError(LOG_TAG, "unexpected throwable: ", t);
				Logger2.assertTrue(false);
				return false;
			}
		}
	}

	/**
	 * Used in debug mode; returning false keeps every offer.
	 */
	private class NoOpOfferFilter implements AvailableAds.OfferFilter {
		@Override
		public boolean matches(Offer offer) {
			return false;
		}
	}

	/**
	 * Steps run in a fixed order: load, filter, download images, serialize, publish, then record
	 * the time. The refresh time is written only after all of these succeed, so a failed refresh
	 * is retried on the next start.
	 */
	public class AdsRefreshTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			Logger2.logError(LOG_TAG, "Starting ads background task.");
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

			AdsConfigLoader adsConfigLoader = new AdsConfigLoader();
			try {
				AvailableAds newAds =
						AvailableAds.getRelevantAds(
								adsConfigLoader.loadConfiguration(appContext),
								AlertUtils.getPackageName(appContext),
								offerFilter);
				// Images are fetched before serializing so the stored offers already hold local
				// file paths.
				downloadImages(newAds.getOffers());
				String availableAdsPath = AlertUtils.getCacheDirectory(appContext).getAbsolutePath();
				newAds.serialize(availableAdsPath);
				// Published only after serialization succeeds; any earlier exception leaves the
				// previous offers in place.
				availableAds = newAds;

				SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
				sp.putLong("last_refresh_time", System.currentTimeMillis());
				sp.apply();

				Logger2.logError(LOG_TAG, "Finished successfully.");
				return true;
			} catch (IOException e) {
				Logger2.logError(LOG_TAG, "error downloading ads to cache: ", e);
				return false;
			} catch (Throwable t) {
				Logger2.logError(LOG_TAG, "UNEXPECTED error downloading ads to cache: ", t);
				return false;
			}
		}

		/**
		 * Each non-empty URL field is replaced with the downloadImage result, which is null when
		 * cacheDir is null. The first IOException stops the loop and fails the whole refresh.
		 */
		private void downloadImages(List<Offer> offers) throws IOException {
			for (Offer offer : offers) {
				Logger2.logError(LOG_TAG, "Downloading: "+offer.getId() + " images.");

				String cachedImageLocation;
				if (!FormatUtils.isEmpty(offer.getImageUrl())) {
					cachedImageLocation = downloadImage(offer.getImageUrl());
					offer.setImageUrl(cachedImageLocation);
				}

				if (!FormatUtils.isEmpty(offer.getFullScreenUrl())) {
					cachedImageLocation = downloadImage(offer.getFullScreenUrl());
					offer.setFullScreenUrl(cachedImageLocation);
				}

				if (!FormatUtils.isEmpty(offer.getMenuIconUrl())) {
					cachedImageLocation = downloadImage(offer.getMenuIconUrl());
					offer.setMenuIconUrl(cachedImageLocation);
				}

				if (!FormatUtils.isEmpty(offer.getLandingPageImageUrl())) {
					cachedImageLocation = downloadImage(offer.getLandingPageImageUrl());
					offer.setLandingPageImageUrl(cachedImageLocation);
				}
			}
		}

		/**
		 * The file is named by the URL's base name under cacheDir, and an existing file with that
		 * name is reused without downloading. Two URLs with the same base name therefore share one
		 * file.
		 */
		private String downloadImage(String urlString) throws IOException {
			if (FormatUtils.isEmpty(urlString)) {
				Logger2.logError(LOG_TAG, "skipping null download urlString");
				return null;
			}

			if (cacheDir == null) return null;

			String baseName = FileUtils.getBaseName(urlString);
			String downloadLocation = FileUtils.joinPath(cacheDir, baseName);
			File cachedFile = new File(downloadLocation);
			if (cachedFile.exists()) {
				Logger2.logError(LOG_TAG, "skipping existing image for: "+urlString);
			} else {
				NetworkUtils.downloadToFile(urlString, downloadLocation);
			}
			return downloadLocation;
		}
	}

}
