/*
 * Decides which ad types may show and when a full-screen interstitial is due. updateBannerAd sets
 * the global AdTypeToggles from the rated-app setting and the screen orientation, and initAds runs
 * it before building a BannerManager for an activity. InterstitialTracker keeps a process-wide
 * last-shown time and play count in static fields. recordShown resets them, and
 * shouldShowInterstitial compares them against limits read from AppSettings. None of this tracker
 * state is saved, so it starts at zero with each process.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.Proguard;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;

import java.util.Locale;

public class AdHelper {
  private static final String TAG = "a";

  public static BannerManager initAds(Activity activity) {
    // Runs before create so the toggles already reflect this activity's configuration when the
    // manager is built.
    updateBannerAd(activity);
    return BannerManager.create(activity);
  }

  static void updateBannerAd(Context context) {
    // A rated app turns off every ad type and skips the orientation check entirely.
    if (AppSettings.getInstance(context).isRatedApp()) {
      AdTypeToggles.disableAll();
      return;
    }

    boolean enableBannerAds = true;
    Resources resources = context.getResources();
    // With no resources the orientation can't be read and the banner stays enabled.
    if (resources != null) {
      if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
          !SlideshowFeatures.isLandscapeBannerAllowed()) {
        enableBannerAds = false;
      }
    }
    AdTypeToggles.setEnabled(AdTypeToggles.AdType.BANNER, enableBannerAds);
  }

  static class InterstitialTracker {
    enum InterstitialTrigger implements Proguard.Keep {
      PLAYER, POST_SHARE, BACK_NAVIGATION
    }

    /**
     * Zero until the first recordShown, so the first check counts the whole epoch time as elapsed
     * and passes the time test.
     */
    private static long lastShownMillis;
    private static int playCount;

    public static long getLastShownMillis() {
      Logger2.markTrace();
      return lastShownMillis;
    }

    public static void incrementPlayCount() {
      Logger2.markTrace();
      playCount++;
    }

    public static void recordShown(InterstitialTrigger trigger) {
      Logger2.markTrace();
      lastShownMillis = System.currentTimeMillis();
      playCount = 0;
      AnalyticsProvider.getAnalytics().logEvent("interstitialShown", new String[]{trigger.name()});
    }

    public static boolean shouldShowInterstitial(Context context, InterstitialTrigger trigger) {
      int secondsBetweenAds = AppSettings.getInstance(context).getMinSecondsBetweenAds();

      // With a 60 s minimum and the last ad shown 45 s ago, 45000 is below 60000 and the time test
      // fails.
      long sinceLastShownMillis = System.currentTimeMillis() - getLastShownMillis();
      boolean enoughSinceLastAd = sinceLastShownMillis >= secondsBetweenAds * 1000;

      Logger2.logError(TAG, "last interstitial shown: " + DurationFormat.format(Locale.US, sinceLastShownMillis,
          DurationFormat.Style.SHORT) + " enough? " + enoughSinceLastAd);

      // Only player-triggered checks also need enough plays since the last ad; 2 plays against a
      // minimum of 3 fails even when the time test passes.
      if (trigger == InterstitialTrigger.PLAYER) {
        int minMoviePlaysBetweenAds = AppSettings.getInstance(context).getMinMoviePlaysBetweenAds();
        Logger2.logError(TAG, "play count: " + playCount + " min: " + minMoviePlaysBetweenAds);
        return enoughSinceLastAd && playCount >= minMoviePlaysBetweenAds;
      }
      return enoughSinceLastAd;
    }
  }
}
