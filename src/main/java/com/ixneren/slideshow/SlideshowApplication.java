/*
 * Performs startup for each app process. Crash reporting and the face database are set up first,
 * and the face-database process stops there. Other processes go on to set up analytics,
 * remote-config defaults, ads, content packs, fonts, billing, background jobs and photo-shoot
 * detection, then hand off to the slideshow package's own AppInitializer. Font loading, the
 * device-id lookup and content-pack install callbacks run later and update shared singletons such
 * as FontManager and TransitionRegistry.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.cyleno.CyleNo;
import com.ixneren.ads.OnLoadInterstitial;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.Callbacks.Callback;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AdsInitializer;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppInitializer;
import com.ixneren.common.android.AppInitializer.AppInitConfig;
import com.ixneren.common.android.DeviceId;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.support.BillingConfig;
import com.ixneren.common.android.support.SoundPlayerHolder;
import com.ixneren.common.android.experiments.Experiments;
import com.ixneren.common.android.d.ReverseGeocoder;
import com.ixneren.common.android.photoshoot.PhotoshootDetector;
import com.ixneren.common.android.e.ContentTypeRegistry;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.external.crashlytics.CrashReporter;
import com.ixneren.facedetection.FaceDb;
import com.ixneren.photopicker.LastQueryStore;
import com.ixneren.photosuite.ads.DocListPromoAds;
import com.ixneren.photosuite.drawer.PhotographyDrawer;
import com.ixneren.photosuite.editor.FaceChangerHelper;
import com.ixneren.photosuite.jobs.NotificationScheduler2;
import com.ixneren.photosuite.jobs.PeriodicTaskService;
import com.ixneren.slideshow.paywall.EccsPaywallCheck;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.textpicker.DynamicFontCatalog;
import com.ixneren.video.rendering.VideoRenderingService;

import java.util.concurrent.Callable;

public class SlideshowApplication extends MultiDexApplication {
  private static final String LOG_TAG = "b";

  public static final String COLLAGE_MAKER_PACKAGE = IxnerenAppInfo.COLLAGE_MAKER.getPackageName();
  public static final String FACE_EDITOR_PACKAGE = IxnerenAppInfo.FACE_EDITOR.getPackageName();
  public static final String FACE_CHANGER_PACKAGE = IxnerenAppInfo.FACE_CHANGER2.getPackageName();

  @Override
  public void onCreate() {
    super.onCreate();
    // Initialized first so that failures in any later step are reported.
    CrashReporter.init(this);

    // The returned first-run flag is kept until near the end of onCreate, where it triggers a face
    // database rebuild.
    boolean firstRun = FaceDb.initialize(this);
    // onCreate runs in every process, so returning here keeps the face-database process from
    // setting up ads, billing and the rest.
    if (AlertUtils.isFaceDbProcess(this)) {
      Logger2.logError(SlideshowApplication.class.getSimpleName(), "Skipping rest of application initialization, as we are on " +
              "faceDb process: " +   AlertUtils.getProcessName(this));
      return;
    }

    // Analytics, the ad network id and remote-config defaults go into one config. The defaults
    // come from arrays supplied by many modules, plus one inline pair of strings.
    AppInitializer.initialize(this, new AppInitConfig.AppInitConfigBuilder()
        .setAnalyticsTracker(this, "ANALYTICS_KEY_PLACEHOLDER")
            .enableGoogleAnalytics(this, "GA_TRACKING_ID_PLACEHOLDER", 10.0)
            .enableSessionTracking(this)
            .disableSessionTracking(this)
        .setAdMobAppId("ADMOB_APP_ID_PLACEHOLDER")
        .setRemoteDefaults(
            new String[] {},
            com.ixneren.slideshow.AppInitializer.getRemoteConfigDefaults(),
            EccsPaywallCheck.getEccsPreferenceKeys(),
            LastQueryStore.getEmptyStringArray(),
            ReverseGeocoder.getDefaults(),
            IxnerenAds.getRemoteConfigDefaultValues(),
            PhotographyDrawer.getDefaultDrawerOrder(),
            DocListPromoAds.getConfigDefaults(),
            Experiments.getPreferenceDefaults(),
            OnLoadInterstitial.getDefaultRemoteConfig(),
            VideoSupportVerifier.getBlockedCodecsConfig(),
            FaceChangerHelper.getDefaultConfig(),
            new String[] {"doclist_promo_apps", ".pcm,.fc2,.fe"},
            PaywallManager.getPricingInfoDefaults()
        )
        .build());

    VideoRenderingService.createNotificationChannels(this);

    AdHelper.updateBannerAd(this);

    CyleNo.init(this, "CYLENO_APP_ID_PLACEHOLDER");
    CyleNo.setDebugLogEnabled(false);
    CyleNo.setLogTag("SM/PIQ");
    BannerManager.setSlotId("BANNER_SLOT_ID_PLACEHOLDER");

    IxnerenAds.initApp(this);
    AdsInitializer.initialize(this);
    PlacementStrings.setString(PlacementStrings.Placement.FB_EXTENSIONS_LIST,
        "FB_PLACEMENT_ID_EXTENSIONS_LIST_PLACEHOLDER");

    PlacementStrings.setString(PlacementStrings.Placement.FB_POST_SHARE_WALL,
        "FB_PLACEMENT_ID_POST_SHARE_WALL_PLACEHOLDER");

    PlacementStrings.setString(PlacementStrings.Placement.FB_DOC_LIST,
        "FB_PLACEMENT_ID_DOC_LIST_PLACEHOLDER");

    PlacementStrings.setString(PlacementStrings.Placement.FB_DOC_LIST_2ND,
        "FB_PLACEMENT_ID_DOC_LIST_2ND_PLACEHOLDER");

    // The callable reports true only when storage holds at least one user-generated slideshow.
    OnLoadInterstitial.init(this, "INTERSTITIAL_SLOT_ID_PLACEHOLDER", 1, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return SlideshowStorage.countSlideshows(SlideshowApplication.this, SlideshowStorage.SlideshowKind.USER_GENERATED) > 0;
      }
    });

    // Content packs install under the slideshow storage root. Each install reloads fonts when the
    // pack contains fonts, re-registers all transitions and refreshes content.
    ContentPacksHolder.getInstance().init(this,
        "http://content.example/",
        SlideshowStorage.getStorageRoot(this),
        new ContentPackInstaller.OnPackInstalledListener() {
          @Override
          public void onPackInstalled(String packId) {
            if (ContentPacks.getInstance(SlideshowApplication.this.getApplicationContext()).packHasItemType(packId, ContentItem.ItemType.FONT)) {
              FontManager.getInstance().loadFontsFromDir(
                  FileUtils.joinPath(SlideshowStorage.getStorageRoot(SlideshowApplication.this.getApplicationContext()), "fonts"));
            }

            TransitionRegistry.getInstance().registerAll();

            ContentRefresher.refresh();
          }
        });

    ContentTypeRegistry.setInstance(NotificationScheduler2.getInstance());

    // Font loading reads from disk, so it runs off the main thread and only in the main process;
    // fonts may be unavailable for a short time after startup.
    if (AlertUtils.isMainProcess(this)) {
      AlertUtils.runInBackground(new Runnable() {
        @Override
        public void run() {
          FontManager.getInstance().loadFontsFromDir(
              FileUtils.joinPath(SlideshowStorage.getStorageRoot(SlideshowApplication.this.getApplicationContext()), "fonts"));
          DynamicFontCatalog.installPreviouslyInstalledDynamicFonts(SlideshowApplication.this.getApplicationContext());
        }
      });
    }

    // The rebuild is scheduled only when FaceDb.initialize above reported a first run.
    if (firstRun) {
      FaceDb.scheduleRebuild(this);
    }

    // Turns the overscroll-prevention flag on only for devices that DeviceQuirks selects;
    // otherwise this code leaves it unset.
    if (DeviceQuirks.shouldPreventOverscroll()) {
      com.ixneren.common.android.FeatureFlags.getInstance().setFlag("com.ixneren.photopicker.flag.prevent_overscroll", true);
    }

    SoundPlayerHolder.setInstance(
        new BillingConfig(
            "com.ixneren.slideshow.remove_ads",
            "kZTgLwRdGnTLKrf7PrMADpmIZG4g8broIfldGIYg6CcGv6sF+V1XatxIJCweTAJ9WUsLVQyCfTsmtcagLSotrvBnE6dJRhW1iF2LcBUtzVOYDF7liHOOZe4+1L0YNq1ZuauUBJXIRgQN4GVO9GkWiOfZmZojVhdVuSGFDS+OGDv4roHmLdU9ai8+v6goPhhkTeGCvxbBvcmxS20JwDtwyQ7IejGu75s35MVtW1cHGvCTpSA0ly5+tNkoraMwhTLqHMV38h7F7jkKWYf4KhKr5PpjtbpNggHK1aQBwDQ78Yy4xDLprzviEGiCCiDh5dVi50rx2j16YXlt9IInRxp1dNFLtHFl/s/CQuD36SErXB83XDghmJYb3x1QFLSItcqc0UsRbtrkFrFM7iIG+gvB9pnMbDgsiJhQeLxwdcVNlNxLpcWn+q3UthnxTXF48E/t1VFkfCJBEZKSGzi3RsbbDhll+CqaAluFQ8r+b7bCbgTCGD39t0oVS/KdcqGPDY1ewsyw4CPTEKv5ooK50DCwNGQ6s54t3hf+BQvu0IXH7zlrB9X5FIuxYiuocjHPbyKwZ8cPKQGzYlqFV0sfzVbzuQ==",
                AlertUtils.getAppName(this),
          "(C) All rights reserved."));

    PeriodicTaskService.start(this, PeriodicTaskService.RunMode.ON_SCHEDULE);

    // The migration runs only when AlertUtils.isFirstTime returns true for the
    // migrate_photoshoot_prefs key.
    if (AlertUtils.isFirstTime(this, "migrate_photoshoot_prefs", null)) {
      Logger2.logWarningMessage("Upgrade", "First time running upgrade");
      AppSettings.migrateOldPreferences(this);
    }

    initPhotoshoot();

    // The id arrives asynchronously, so crash reports and analytics sent before the callback carry
    // no user id from this call.
    DeviceId.getDeviceIdAsync(this, new Callback<String>() {
      @Override
      public void onValue(String deviceId) {
        CrashReporter.setUserIdentifier(SlideshowApplication.this, deviceId);
        AnalyticsProvider.getAnalytics().setUserId(deviceId);
      }
    });

    // Fully qualified because the imported AppInitializer is the common library's class; this is
    // the slideshow package's own initializer, run after all the steps above.
    com.ixneren.slideshow.AppInitializer.initialize(this);

    // Both notifications are cancelled on every process start that reaches this point.
    NewFeatureNotifications.cancelSaleNotification(this);
    NewFeatureNotifications.cancelVideoFeatureNotification(this);
  }

  /**
   * Sends photo-shoot detections to a PhotoshootSlideshowCreator, set as the detector's listener.
   */
  private void initPhotoshoot() {
    PhotoshootDetector.getInstance().setListener(new PhotoshootSlideshowCreator());
  }

}
