/*
 * Tests the promo screens for the suite's other apps: Face Editor, Face Changer 2, Collage Maker,
 * and a generic screen that shows an app's house-ad offer. Most tests start a promo, tap its
 * download button, confirm the dialog where one appears, and check the store URL carried by the
 * next started activity. Two further tests check the photo scan the collage promo uses, against a
 * provider whose photo has no bucket, and that a promo whose app is already installed closes at
 * once with RESULT_OK.
 */
package com.ixneren.photosuite.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.photosuite.editor.FaceEditorLauncher;
import com.ixneren.photosuite.editor.gallery.PhotoScanTask;
import com.ixneren.photosuite.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The promo screens of the other suite apps: they play their movie (or show the app's house-ad offer)
 * and lead to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoActivitiesTest {
  private Context context;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
  }

  private static Intent storeIntent(Activity activity) {
    // Drains the main looper first, so a start posted by a click has run before the intent is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(activity).getNextStartedActivity();
  }

  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    // Advancing the main looper by 2 seconds runs delayed work the screen posts after it starts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return activity;
  }

  @Test
  public void editingAFaceWithoutFaceEditorOpensItsPromoWhichLeadsToTheStore() {
    Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
    // Face Editor is not installed in the test's package manager, so the launcher starts its promo
    // screen instead.
    FaceEditorLauncher.launchFaceEditor(editor, 1, "/sdcard/face.jpg", ReferrerSource.PLUGIN_EDIT);
    Intent promoIntent = shadowOf(editor).getNextStartedActivity();
    assertEquals(new ComponentName(context, FaceEditorPromoActivity.class), promoIntent.getComponent());

    FaceEditorPromoActivity promo = start(FaceEditorPromoActivity.class, promoIntent);
    promo.findViewById(R.id.download).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The download button opens a confirmation dialog, and its positive button starts the store.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(storeIntent(promo).getDataString()
        .startsWith("market://details?id=" + IxnerenAppInfo.FACE_EDITOR.getPackageName()));
  }

  @Test
  public void faceChangerPromoLeadsToTheStore() {
    Intent intent = new Intent(context, FaceChanger2PromoActivity.class)
        .putExtra("source", ReferrerSource.PHOTOSUITE_DRAWER.getKey());
    FaceChanger2PromoActivity promo = start(FaceChanger2PromoActivity.class, intent);
    promo.findViewById(R.id.download).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    String url = storeIntent(promo).getDataString();
    // The URL must carry both the app's package and the referrer key passed in the "source" extra.
    assertTrue(url, url.contains(IxnerenAppInfo.FACE_CHANGER2.getPackageName())
        && url.contains(ReferrerSource.PHOTOSUITE_DRAWER.getKey()));
  }

  @Test
  public void collageMakerPromoShowsCollagesAndLeadsToTheStore() throws Exception {
    Intent intent = new Intent(context, PhotoCollageMakerPromoActivity.class);
    PhotoCollageMakerPromoActivity promo = start(PhotoCollageMakerPromoActivity.class, intent);
    // no photos on the device: the collages are made of two bundled pictures, saved as files
    File fallback = new File(promo.getExternalFilesDir(null) + "pcmpromo2");
    // Waits up to 100 rounds of 50 ms for the fallback collage file to appear, draining the main
    // looper each round.
    for (int i = 0; i < 100 && !fallback.exists(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Two more seconds of looper time let the screen use the saved collages before the assertion.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(fallback.exists());
    // Here no dialog is confirmed: the download tap itself starts the store.
    promo.findViewById(R.id.download).performClick();
    assertTrue(storeIntent(promo).getDataString().contains(IxnerenAppInfo.COLLAGE_MAKER.getPackageName()));
  }

  /** A device with one photo in no bucket (the media store gives its bucket name as null). */
  public static class PhotoWithoutBucketStore extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Every query returns the same single row, whatever the URI or selection.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      MatrixCursor cursor = new MatrixCursor(projection);
      // addRow needs exactly one value per projected column, so this row fits a four-column
      // projection: id, path, a null bucket and 0.
      cursor.addRow(new Object[] {7L, "/sdcard/party.jpg", null, 0});
      return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
  }

  @Test
  public void thePhotoScanForTheCollagePromoListsAPhotoWithoutABucket() throws Exception {
    Robolectric.setupContentProvider(PhotoWithoutBucketStore.class, MediaStore.AUTHORITY);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<PhotoScanTask.Photo> found = new ArrayList<>();
    // The scan runs on the thread pool with "/sdcard/Pictures" as its argument and hands its
    // photos to found::addAll; the loop polls until the list is filled, draining the main looper
    // each round.
    new PhotoScanTask(activity, false, found::addAll).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "/sdcard/Pictures");
    for (int i = 0; i < 100 && found.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, found.size());
    // The row with a null bucket is still listed.
    assertEquals("/sdcard/party.jpg", found.get(0).getPath());
  }

  @Test
  public void theGenericPromoShowsTheAppsOfferAndLeadsToTheStore() throws Exception {
    // One bundled drawable serves as both the offer image and the landing-page image, so both are
    // local files.
    String image = new File("src/main/res/drawable/photosuite_pcm_promo_icon.png").getAbsolutePath();
    // the house-ad offers as AdLoader keeps them on this machine (fresh, so nothing is fetched)
    String offer = "{\"id\":\".slideshow\",\"title\":\"Slideshow Maker\",\"description\":\"Your photos as a movie\","
        + "\"imageUrl\":\"" + image + "\",\"landingPageImageUrl\":\"" + image + "\",\"isFree\":true}";
    // The offers are written into the ad library's cache directory, and the refresh time below
    // marks them as fresh.
    File cache = AlertUtils.getCacheDirectory(context);
    cache.mkdirs();
    FileWriter writer = new FileWriter(new File(cache, "sav8"));
    writer.write("{\"offers\":[" + offer + "],\"offerwallName\":\"main\",\"offerwallOfferIds\":[],\"fullScreenOfferIds\":[],\"incentivizedDownloadIds\":[]}");
    writer.close();
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("last_refresh_time", System.currentTimeMillis()).commit();
    IxnerenAds.initApp(context);
    // Polls up to 300 rounds of 20 ms for the offer list to be non-empty.
    for (int i = 0; i < 300 && (IxnerenAds.get().getOffers() == null || IxnerenAds.get().getOffers().isEmpty()); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    // The "etpn" extra names the package whose offer the generic promo shows; the offer's title
    // and description appear in the asserts below.
    Intent intent = new Intent(context, GenericPromoActivity.class)
        .putExtra("etpn", "com.ixneren.slideshow")
        .putExtra("source", ReferrerSource.PHOTOSUITE_DRAWER.getKey());
    GenericPromoActivity promo = Robolectric.buildActivity(GenericPromoActivity.class, intent).setup().get();
    assertEquals("Slideshow Maker", ((TextView) promo.findViewById(R.id.app_name_view)).getText().toString());
    assertEquals("Your photos as a movie", ((TextView) promo.findViewById(R.id.app_slogan_view)).getText().toString());

    promo.findViewById(R.id.download).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    String store = storeIntent(promo).getDataString();
    // The referrer's "=" appears percent-encoded as %3D after the package id.
    assertTrue(store, store.startsWith("market://details?id=com.ixneren.slideshow&referrer=utm_source%3D"
        + ReferrerSource.PHOTOSUITE_DRAWER.getKey()));
  }

  @Test
  public void aPromoClosesWithOkOnceItsAppIsInstalled() {
    PackageInfo installed = new PackageInfo();
    installed.packageName = IxnerenAppInfo.FACE_CHANGER2.getPackageName();
    // Once Face Changer 2 is marked installed, the promo, built with no intent extras, finishes
    // during setup and sets RESULT_OK.
    shadowOf(context.getPackageManager()).installPackage(installed);
    ActivityController<FaceChanger2PromoActivity> controller =
        Robolectric.buildActivity(FaceChanger2PromoActivity.class).setup();
    assertTrue(controller.get().isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
  }
}
