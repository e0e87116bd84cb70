/*
 * Builds the about and help activities through Robolectric's full setup and checks their views:
 * the text of the about screen's version label, and whether the help screen shows its promotion
 * cards. The two tests share no state.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about and help screens.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

  @Test
  public void aboutShowsTheVersion() {
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    TextView version = (TextView) about.findViewById(R.id.settings_version);
    // Only the prefix is checked, so the test passes with any version number after it.
    assertTrue(version.getText().toString().startsWith("Version "));
  }

  @Test
  public void helpListsTheCardsOfTheVideoCollageMaker() {
    HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
    assertEquals(View.VISIBLE, help.findViewById(R.id.promo_card_video_sound).getVisibility());
    assertEquals(View.VISIBLE, help.findViewById(R.id.promo_card_easy_to_use).getVisibility());
    // The slideshow maker app is not installed, so its promotion is offered.
    assertEquals(View.VISIBLE, help.findViewById(R.id.sm_promo).getVisibility());
  }
}
