/*
 * Installs a face editor or collage maker package that carries only its name, launches it through
 * the suite's launcher, and expects the user to be sent to that app's store page. Each step idles
 * the main looper so that dialogs and activities posted by the launchers exist before they are
 * checked.
 */
package com.ixneren.photosuite.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.photosuite.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing a photo in another suite app that is installed but too old to take it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {
  private Activity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * The PackageInfo keeps its version fields at their Java defaults (versionCode 0), which is what
   * makes the installed app count as too old here.
   */
  private void install(IxnerenAppInfo app) {
    PackageInfo info = new PackageInfo();
    info.packageName = app.getPackageName();
    shadowOf(activity.getPackageManager()).installPackage(info);
  }

  @Test
  public void anOldFaceEditorIsUpdatedFromTheStore() {
    install(IxnerenAppInfo.FACE_EDITOR);
    FaceEditorLauncher.launchFaceEditor(activity, 1, "/sdcard/face.jpg", ReferrerSource.PLUGIN_EDIT_CONTEXTUAL);
    // In the face editor case the store page is started with no click at all, once the upgrade
    // dialog is shown.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.fe_needs_upgrade),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertTrue(store.getDataString().startsWith("market://details?id=" + IxnerenAppInfo.FACE_EDITOR.getPackageName()));
  }

  @Test
  public void anOldCollageMakerIsUpdatedThroughThePluginPrompt() {
    install(IxnerenAppInfo.COLLAGE_MAKER);
    CollageMakerLauncher.launchCollageMaker(activity, 1);
    shadowOf(Looper.getMainLooper()).idle();
    // the update message, then the prompt to get the plugin on top of it
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Only after the positive button of that prompt is pressed is the store page started.
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertTrue(store.getDataString().startsWith("market://details?id=" + IxnerenAppInfo.COLLAGE_MAKER.getPackageName()));
  }
}
