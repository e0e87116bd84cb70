/*
 * Sets the ad toggles before a banner is built: getBannerAd runs loadBannerAd first and then
 * creates the BannerManager for the activity. Once the settings store reports the app as rated,
 * every ad type is disabled. Otherwise banners are on, except in landscape while the ads feature
 * flag is off.
 */
package com.ixneren.photosuite.editor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.photosuite.FeatureFlags;
import com.ixneren.photosuite.SettingsStore;

public class BannerAds {
  private static final String TAG = "a";

  public static BannerManager getBannerAd(Activity activity ) {
    loadBannerAd(activity);
    return BannerManager.create(activity);
  }

  public static void loadBannerAd( Context context) {
    if (SettingsStore.getInstance(context).getHasRatedApp()) {
      AdTypeToggles.disableAll();
    } else {
      Resources resources = context.getResources();
      // If the context has no resources, the banner toggle keeps whatever value it had before.
      if (resources != null) {
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !FeatureFlags.getAdsEnabled()) {
          AdTypeToggles.setEnabled(AdTypeToggles.AdType.BANNER, false);
        } else {
          AdTypeToggles.setEnabled(AdTypeToggles.AdType.BANNER, true);
        }
      }
    }

  }
}
