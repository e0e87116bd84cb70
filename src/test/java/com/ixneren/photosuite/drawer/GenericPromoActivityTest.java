package com.ixneren.photosuite.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.photosuite.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;

/** The generic promo of a suite app: its offer's picture, name and text, and the way to the store. */
@RunWith(RobolectricTestRunner.class)
public class GenericPromoActivityTest {

  @Test
  public void showsTheAppsOfferAndLeadsToTheStore() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String image = new File("src/main/res/drawable/photosuite_pcm_promo_icon.png").getAbsolutePath();
    // the house-ad offers as AdLoader keeps them on this machine (fresh, so nothing is fetched)
    String offer = "{\"id\":\".slideshow\",\"title\":\"Slideshow Maker\",\"description\":\"Your photos as a movie\","
        + "\"imageUrl\":\"" + image + "\",\"landingPageImageUrl\":\"" + image + "\",\"isFree\":true}";
    File cache = AlertUtils.getCacheDirectory(app);
    cache.mkdirs();
    FileWriter writer = new FileWriter(new File(cache, "sav8"));
    writer.write("{\"offers\":[" + offer + "],\"offerwallName\":\"main\",\"offerwallOfferIds\":[],\"fullScreenOfferIds\":[],\"incentivizedDownloadIds\":[]}");
    writer.close();
    PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_refresh_time", System.currentTimeMillis()).commit();
    IxnerenAds.initApp(app);
    for (int i = 0; i < 300 && (IxnerenAds.get().getOffers() == null || IxnerenAds.get().getOffers().isEmpty()); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(".slideshow", IxnerenAds.get().getOffers().get(0).getId());

    Intent intent = new Intent(app, GenericPromoActivity.class)
        .putExtra("etpn", "com.ixneren.slideshow")
        .putExtra("source", ReferrerSource.PHOTOSUITE_DRAWER.getKey());
    GenericPromoActivity promo = Robolectric.buildActivity(GenericPromoActivity.class, intent).setup().get();
    assertEquals("Slideshow Maker", ((TextView) promo.findViewById(R.id.app_name_view)).getText().toString());
    assertEquals("Your photos as a movie", ((TextView) promo.findViewById(R.id.app_slogan_view)).getText().toString());

    promo.findViewById(R.id.download).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    String store = shadowOf(promo).getNextStartedActivity().getDataString();
    assertTrue(store, store.startsWith("market://details?id=com.ixneren.slideshow&referrer=utm_source%3D"
        + ReferrerSource.PHOTOSUITE_DRAWER.getKey()));
  }
}
