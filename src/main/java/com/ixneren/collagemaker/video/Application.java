/*
 * Sets up the app at launch. It installs the sound-picker bridge and stops early on the face-db
 * process. Otherwise it configures ad placements, an interstitial check on saved documents, the
 * remove-ads billing config, the built-in slideshow maker and the collage video exporter. Once the
 * device id arrives, it tags crash reports and analytics with it. initDependencies supplies the
 * analytics and ad ids and the remote-config defaults gathered from each library.
 */
package com.ixneren.collagemaker.video;

import com.ixneren.ads.OnLoadInterstitial;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.collagemaker.lib.BaseApplication;
import com.ixneren.collagemaker.lib.DocumentStore;
import com.ixneren.collagemaker.lib.ItemRegistry;
import com.ixneren.common.Callbacks;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppInitializer;
import com.ixneren.common.android.DeviceId;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.support.BillingConfig;
import com.ixneren.common.android.support.SoundPlayerHolder;
import com.ixneren.common.android.experiments.Experiments;
import com.ixneren.common.android.d.ReverseGeocoder;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.external.crashlytics.CrashReporter;
import com.ixneren.photosuite.ads.DocListPromoAds;
import com.ixneren.photosuite.drawer.PhotographyDrawer;

import java.util.concurrent.Callable;

public class Application extends BaseApplication {
	@Override
	public void onCreate() {
		// The bridge is installed ahead of super.onCreate(), so it is already set while the base
		// class sets up.
		this.setConfig(new SoundPickerBridge());
		super.onCreate();
		// On the face-db process only the base setup runs; ads, billing, the slideshow maker, the
		// exporter and the device id are not set up there.
		if (AlertUtils.isFaceDbProcess(this)){
			Logger2.logError(BaseApplication.class.getSimpleName(), "Skipping rest of application initialization, as we are on faceDb process: " + AlertUtils.getProcessName(this));
			return;
		}

		BannerManager.setSlotId("YOUR_BANNER_SLOT_ID");
		PlacementStrings.setString(PlacementStrings.Placement.FB_EXTENSIONS_LIST, "YOUR_FB_PLACEMENT_ID_EXTENSIONS_LIST");
		PlacementStrings.setString(PlacementStrings.Placement.FB_DOC_LIST, "YOUR_FB_PLACEMENT_ID_DOC_LIST");
		PlacementStrings.setString(PlacementStrings.Placement.FB_DOC_LIST_2ND, "YOUR_FB_PLACEMENT_ID_DOC_LIST_2ND");
		// The callable reports true only when at least one user-generated document exists.
		OnLoadInterstitial.init(this,"YOUR_INTERSTITIAL_ID", 1, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return DocumentStore.countDocs(Application.this, DocumentStore.FolderType.USER_GENERATED) > 0;
			}
		});
		SoundPlayerHolder.setInstance(new BillingConfig("com.ixneren.collagemaker.video.remove_ads",
				"O1ap5dcz60YBm84zCylUn5wMlA2isRoVRb/mpfIvSPonQdpVgt0aLXOaORAu1MkdwHZHZEU81QpWU6t610cOas6nqjI2e0WE5ljKzc5j95N16GZTr6sr+kXXjN0D8/LuSl797A/HfLaMRIr2p1Cgn3VMNDq7PiOTpdk5lV7CDgRkVNPMX9z2GCswfX5SIx6mt3JBAn6fFTabFjOApGss7hj4EC/rJSHpq/ngN1m87iPfsDjtGm17R1qYUcr+bZrQ3dLiNSsm373Ik8HDYrHDldfLBdERKJ2VwiTQ6lqbKJtL8ds6NQP9vsqnumyyzfkjTR3XTrQPvedM8QPE42NCZbOtq8S5cg5T9rJFGdPRKTncpgryBGpzkjQD9Znx6xEh287bksQit/VmY6EdPlkpfEbWfM7HMAP6cZDFDOl4/W7G38PLRKlYWGUxEGoGIHq8ZWbYswQBArVZtj2mX+GmndLLnqfdbwh8SnM/FLPBJWE/yMQdeJE54ytdKAUjwqNgqN+HWvPfPNo7u6mGtWhKQRQFpPQMnxiCBEl1sMjAmcwyEoy0Gh2HRe7WyCHVFy9wW8JWhxoAkYtX18XZc/6Ljg==",
				AlertUtils.getPackageName(this), "(C) All rights reserved."));
		// The slideshow maker built into the app reads the billing config set above. Its initializer
		// also starts VideoSupportVerifier. Its settings get a file of their own: the collage's
		// PromoPrefs keep other values under the same keys in the default preferences.
		com.ixneren.slideshow.AppSettings.setPrefsName("slideshow_settings");
		com.ixneren.slideshow.AppInitializer.initialize(this);
		// The collage video exporter is registered under key 1.
		ItemRegistry.register(1, new CollageVideoExporter());
		// The id arrives asynchronously, and the callback sets the same value as the crash
		// reporter's user identifier and the analytics user id.
		DeviceId.getDeviceIdAsync(this, new Callbacks.Callback<String>() {
			@Override
			public void onValue(String deviceId) {
				CrashReporter.setUserIdentifier(Application.this, deviceId);
				AnalyticsProvider.getAnalytics().setUserId(deviceId);
			}
		});
	}

	@Override
	protected void initDependencies() {
		// Each defaults array lists keys and values in alternating order.
		AppInitializer.AppInitConfig.AppInitConfigBuilder builder = new AppInitializer.AppInitConfig.AppInitConfigBuilder()
			.setAnalyticsTracker(this, "YOUR_ANALYTICS_API_KEY")
			.enableGoogleAnalytics(this, "YOUR_GA_TRACKING_ID", 10.0)
			.enableSessionTracking(this)
			.setAdMobAppId("YOUR_ADMOB_APP_ID")
			.setRemoteDefaults(
				// The built-in slideshow maker's defaults (its terms URL among them) come first, so
				// where both set a key the collage maker's own value wins.
				com.ixneren.slideshow.AppInitializer.getRemoteConfigDefaults(),
				new String[]{ "native_ad_in_doc_list", "true",
					"min_num_collages_for_interstitials", "1",
				"disable_media_codec_video_rendering", "false",
				"customImagesDescriptorFileNames",
				"" },
				ReverseGeocoder.getDefaults(),
				PhotographyDrawer.getDefaultDrawerOrder(),
				DocListPromoAds.getConfigDefaults(),
				new String[]{ "doclist_promo_apps", ".pcm,.sm,.fc2,.fe"},
				new String[]{ "quizzes_new_json_filename", "quizzes.json" },
				IxnerenAds.getRemoteConfigDefaultValues(),
				Experiments.getPreferenceDefaults(),
				OnLoadInterstitial.getDefaultRemoteConfig(),
				VideoSupportVerifier.getBlockedCodecsConfig()
			);

		// The collected settings are built once and handed to the shared initializer.
		AppInitializer.initialize(this, builder.build());
	}

	@Override
	public AppVariant getVariant() {
		return AppVariant.VCM;
	}

}
