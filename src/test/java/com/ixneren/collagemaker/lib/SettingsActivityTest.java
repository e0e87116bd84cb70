/*
 * Starts the settings screens under Robolectric and checks three things: how their controls read
 * and write PromoPrefs, how the remove-ads purchase ends when there is no store, and whether the
 * integrated settings screen leaves a service binding behind. Before each start of that screen,
 * openSmIntegratedSettings registers VideoRenderingService's binder with the application shadow.
 * One test first clears the singletons of PromoPrefs and AppSettings by reflection. It then lets
 * the editor save promo prefs before the settings screen reads them.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixneren.common.android.MoveScaleRotateOnboardView;
import com.ixneren.slideshow.AppSettings;
import com.ixneren.video.rendering.VideoRenderingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  @Test
  public void removeAdsPurchaseEndsUnpaid() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    View removeAds = settings.findViewById(R.id.remove_ads_layout);
    assertEquals(View.VISIBLE, removeAds.getVisibility());

    removeAds.performClick();
    // Running the main looper's pending tasks lets the posted purchase work, including its dialog,
    // finish before the asserts.
    shadowOf(Looper.getMainLooper()).idle();

    // No store answers here: the user is told purchases can't be made; nothing is bought, the ads
    // stay and so does the offer.
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertFalse(PromoPrefs.getInstance(settings).hasRatedApp());
    assertEquals(View.VISIBLE, removeAds.getVisibility());
  }

  @Test
  public void systemMusicPickerSettingIsTheOneTheSoundPickerReads() {
    SmIntegratedSettingsActivity settings = openSmIntegratedSettings();
    CompoundButton toggle = (CompoundButton) settings.findViewById(R.id.use_system_music_picker);
    // The test starts from whatever value PromoPrefs holds, so it passes with either default.
    boolean before = PromoPrefs.getInstance(settings).isShowUpdatePromo();
    assertEquals(before, toggle.isChecked());

    // The click goes to the surrounding row, not to the toggle, and must flip both the toggle and
    // the stored value.
    settings.findViewById(R.id.use_system_music_picker_row).performClick();

    assertEquals(!before, toggle.isChecked());
    assertEquals(!before, PromoPrefs.getInstance(settings).isShowUpdatePromo());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void settingsOpenAfterTheEditorSavedItsPromoPrefs() throws Exception {
    // A fresh process: both settings stores load from this run's preferences.
    for (Class<?> type : new Class<?>[] {PromoPrefs.class, AppSettings.class}) {
      // Each class must keep its singleton in a static field named exactly "instance". Otherwise
      // getDeclaredField throws NoSuchFieldException and the test fails.
      Field instance = type.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
    android.content.Context context = RuntimeEnvironment.getApplication();
    String docId = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    // A single 40 by 40 photo gives the editor a document, which it opens by the id passed under
    // "did".
    Robolectric.buildActivity(GalleryActivity.class).get().createCollage(docId,
        Arrays.asList(CollageDocumentsTest.writePhoto(context, "a", 0xffaa0000, 40, 40)));
    EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
        new Intent(context, EditorActivity.class).putExtra("did", docId)).setup().get();
    // The first tap dismisses the onboarding overlay and saves the promo prefs.
    ViewGroup top = (ViewGroup) editor.findViewById(R.id.top);
    // Every MoveScaleRotateOnboardView child of the top view is clicked. If there is none, the
    // flag assert below fails.
    for (int i = 0; i < top.getChildCount(); i++) {
      if (top.getChildAt(i) instanceof MoveScaleRotateOnboardView) {
        top.getChildAt(i).performClick();
      }
    }
    // Checking the flag confirms that the editor's save happened before the settings screen reads
    // the same store.
    assertTrue(PromoPrefs.getInstance(context).hasFlag('g'));

    // The screen must still be running after setup while reading the prefs the editor wrote.
    assertFalse(openSmIntegratedSettings().isFinishing());
  }

  @Test
  public void settingsLeftBeforeTheRenderingServiceAnswersKeepNoBinding() {
    android.app.Application app = RuntimeEnvironment.getApplication();
    // The service is created only for its binder, which bindService then returns for that
    // component.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoRenderingService.class),
        Robolectric.buildService(VideoRenderingService.class).create().get().onBind(new Intent()));
    // Stopped before the connection is delivered, as when the user leaves the screen at once.
    Robolectric.buildActivity(SmIntegratedSettingsActivity.class).create().start().stop();
    shadowOf(Looper.getMainLooper()).idle();

    // No connection may stay registered, even though the screen never received the service.
    assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
  }

  /**
   * setup runs create, start, postCreate, resume and visible, so the returned screen is fully
   * shown with the rendering service bindable.
   */
  private static SmIntegratedSettingsActivity openSmIntegratedSettings() {
    // The screen binds the video rendering service to know whether a video is being made.
    android.app.Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoRenderingService.class),
        Robolectric.buildService(VideoRenderingService.class).create().get().onBind(new Intent()));
    return Robolectric.buildActivity(SmIntegratedSettingsActivity.class).setup().get();
  }
}
