/*
 * Tests the drawer entries in GalleryActivity that list the suite's other apps, and the suite
 * dialog that lists them too. A fresh gallery is built before each test; an entry is found in the
 * first submenu of the navigation menu by its displayed title, selected through the menu, and the
 * next activity the gallery started is read. Entries for apps that are not installed lead to a
 * promo screen carrying a referrer source, while an app with a registered launcher activity is
 * started directly.
 */
package com.ixneren.photosuite.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.collagemaker.lib.GalleryActivity;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.photosuite.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "our photography apps" entries of the gallery's drawer, and the dialog that lists them. */
@RunWith(RobolectricTestRunner.class)
public class PhotographyDrawerTest {
  private GalleryActivity gallery;
  private NavigationView navigation;

  @Before
  public void setUp() {
    // setup() runs the activity through resume, so the navigation view and its menu exist.
    gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    navigation = (NavigationView) gallery.findViewById(R.id.navigation_view);
  }

  private MenuItem appItem(int nameRes) {
    // Only the submenu of the first top-level menu item is searched.
    Menu apps = navigation.getMenu().getItem(0).getSubMenu();
    for (int i = 0; i < apps.size(); i++) {
      // Entries are matched by their title from resources; the method returns null when no entry
      // has that title.
      if (apps.getItem(i).getTitle().toString().equals(gallery.getString(nameRes))) {
        return apps.getItem(i);
      }
    }
    return null;
  }

  private Intent select(int nameRes) {
    // performIdentifierAction runs the item's selection handling as a tap would.
    navigation.getMenu().performIdentifierAction(appItem(nameRes).getItemId(), 0);
    shadowOf(Looper.getMainLooper()).idle();
    // getNextStartedActivity removes the intent it returns, so each select sees only the intent
    // its own tap started.
    return shadowOf(gallery).getNextStartedActivity();
  }

  @Test
  public void listsTheOtherSuiteAppsAndOpensTheirPromos() {
    assertNull(appItem(R.string.vcm_name));  // this app itself
    assertNotNull(appItem(R.string.sm_name));

    Intent promo = select(R.string.fc2_name);
    assertEquals(new ComponentName(gallery, FaceChanger2PromoActivity.class), promo.getComponent());
    // The promo receives the drawer's referrer key in the "source" extra.
    assertEquals(ReferrerSource.PHOTOSUITE_DRAWER.getKey(), promo.getStringExtra("source"));

    // an app without a promo screen of its own gets the generic one
    Intent generic = select(R.string.sm_name);
    assertEquals(new ComponentName(gallery, GenericPromoActivity.class), generic.getComponent());
    // The generic promo receives the target package in the "etpn" extra.
    assertEquals(IxnerenAppInfo.SLIDESHOW_MAKER.getPackageName(), generic.getStringExtra("etpn"));
  }

  @Test
  public void anInstalledAppIsLaunched() throws Exception {
    String editor = IxnerenAppInfo.FACE_EDITOR.getPackageName();
    ComponentName main = new ComponentName(editor, editor + ".MainActivity");
    // Registering a MAIN/LAUNCHER activity for the Face Editor package makes the package manager
    // resolve a launch intent for it, so the entry starts the app instead of a promo.
    shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(main, launcher);

    Intent started = select(R.string.fe_name);
    assertEquals(main, started.getComponent());
    // Masking tests only the CLEAR_TOP bit, so other flags may also be set.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  @Test
  public void theSuiteDialogListsTheAppsToo() {
    // show() commits the fragment transaction asynchronously; idling the looper runs it so the
    // dialog exists.
    new PhotographyDrawer.SuiteDialogFragment().show(gallery.getSupportFragmentManager(), null);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    LinearLayout items = (LinearLayout) dialog.findViewById(R.id.dialog_menu_container);
    View faceChanger = null;
    // Each row is expected to hold an item_text view; if several rows match, the last one is kept.
    for (int i = 0; i < items.getChildCount(); i++) {
      TextView title = (TextView) items.getChildAt(i).findViewById(R.id.item_text);
      if (title.getText().toString().equals(gallery.getString(R.string.fc2_name))) {
        faceChanger = items.getChildAt(i);
      }
    }
    faceChanger.performClick();
    assertEquals(new ComponentName(gallery, FaceChanger2PromoActivity.class),
        shadowOf(gallery).getNextStartedActivity().getComponent());
  }
}
