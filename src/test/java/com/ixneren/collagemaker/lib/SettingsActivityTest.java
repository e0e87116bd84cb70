package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.ixneren.video.rendering.VideoRenderingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  @Test
  public void removeAdsPurchaseEndsUnpaid() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    View removeAds = settings.findViewById(R.id.remove_ads_layout);
    assertEquals(View.VISIBLE, removeAds.getVisibility());

    removeAds.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // No store answers here: the user is told purchases can't be made; nothing is bought, the ads
    // stay and so does the offer.
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertFalse(PromoPrefs.getInstance(settings).hasRatedApp());
    assertEquals(View.VISIBLE, removeAds.getVisibility());
  }

  @Test
  public void systemMusicPickerSettingIsTheOneTheSoundPickerReads() {
    // The screen binds the video rendering service to know whether a video is being made.
    android.app.Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoRenderingService.class),
        Robolectric.buildService(VideoRenderingService.class).create().get().onBind(new Intent()));
    SmIntegratedSettingsActivity settings = Robolectric.buildActivity(SmIntegratedSettingsActivity.class).setup().get();
    CompoundButton toggle = (CompoundButton) settings.findViewById(R.id.use_system_music_picker);
    boolean before = PromoPrefs.getInstance(settings).isShowUpdatePromo();
    assertEquals(before, toggle.isChecked());

    settings.findViewById(R.id.use_system_music_picker_row).performClick();

    assertEquals(!before, toggle.isChecked());
    assertEquals(!before, PromoPrefs.getInstance(settings).isShowUpdatePromo());
  }
}
