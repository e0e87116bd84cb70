package com.ixneren.photosuite.editor.debugging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.photosuite.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hidden "remove ads" command: the app counts as rated from then on, and shows no ads. */
@RunWith(RobolectricTestRunner.class)
public class DebugCommandsTest {

  @Test
  public void removeAdsMarksTheAppRatedAndTurnsAdsOff() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DebugCommands.execute2(activity, "remove ads");

    assertTrue(SettingsStore.getInstance(activity).getHasRatedApp());
    assertTrue(activity.getSharedPreferences("photosuite", Context.MODE_PRIVATE).getBoolean("hra", false));
    assertFalse(AdTypeToggles.isEnabled(AdTypeToggles.AdType.BANNER));
  }
}
