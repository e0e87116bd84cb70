/*
 * Tests PhotoPickerActivity against a content provider registered under the MediaStore authority,
 * which serves three small JPEGs: one in a "Downloads" bucket and two in "Camera". Each test
 * builds the picker from a Builder, waits for the gallery to list its items, and selects items by
 * position through onImageSelected. The tests check the listing order, the maximum and minimum
 * limits, single-image mode, and the list of paths returned in the result. As in the other screen
 * tests, ads are turned off before each test and back on after it.
 */
package com.ixneren.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ixneren.ads.AdTypeToggles;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Picking photos from the device's gallery (the MediaStore, here a provider of this test). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /** The device's media: rows of (_id, _data, bucket, orientation, datetaken). */
  public static class FakeMediaStore extends ContentProvider {
    /**
     * The list is static, so the provider instance and the test share it; setUp clears and refills
     * it before each test so rows do not pile up across tests.
     */
    static final List<Object[]> images = new ArrayList<>();

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      // The cursor's columns follow the projection the picker asks for, so each row is built
      // column by column below.
      MatrixCursor cursor = new MatrixCursor(projection);
      // Only image URIs get rows; any other query gets an empty cursor with the requested columns.
      if (!uri.toString().contains("images")) {
        return cursor;
      }
      // A selection that ends in "=?" is treated as the Camera-only query; any other selection,
      // null included, gets the non-Camera rows, so the two queries split the photos into 12 and
      // 13 versus 11.
      boolean cameraOnly = selection != null && selection.endsWith("=?");
      for (Object[] image : images) {
        // Comparing the two booleans keeps Camera rows when cameraOnly is true and every other row
        // when it is false.
        if ("Camera".equals(image[2]) == cameraOnly) {
          Object[] row = new Object[projection.length];
          for (int i = 0; i < projection.length; i++) {
            row[i] = column(image, projection[i]);
          }
          cursor.addRow(row);
        }
      }
      return cursor;
    }

    /**
     * Maps a requested column name to a slot of the row: orientation is always 0, and any column
     * not named here, such as the date taken, gets slot 3.
     */
    private static Object column(Object[] image, String name) {
      switch (name) {
        case MediaStore.Images.Media._ID: return image[0];
        case MediaStore.Images.Media.DATA: return image[1];
        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return image[2];
        case MediaStore.Images.Media.ORIENTATION: return 0;
        default: return image[3];
      }
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
  }

  private String photo(String name) throws Exception {
    File file = folder.newFile(name);
    // Writes a real 40x30 JPEG so each row's path points at an existing image file.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
    return file.getAbsolutePath();
  }

  @Before
  public void setUp() throws Exception {
    AdTypeToggles.disableAll();
    // A device with its storage mounted and the app allowed to read the photos.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    FakeMediaStore.images.clear();
    // The date-taken values are 3000, 2000 and 1000, so among the Camera rows cat.jpg (2000) is
    // newer than dog.jpg (1000).
    FakeMediaStore.images.add(new Object[] {11L, photo("holiday.jpg"), "Downloads", 3000L});
    FakeMediaStore.images.add(new Object[] {12L, photo("cat.jpg"), "Camera", 2000L});
    FakeMediaStore.images.add(new Object[] {13L, photo("dog.jpg"), "Camera", 1000L});
    // Registering under MediaStore.AUTHORITY routes the picker's media queries to FakeMediaStore.
    Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
  }

  @After
  public void restoreAds() {
    // The toggles are process-wide: give the next tests the default (all ad types on).
    for (AdTypeToggles.AdType type : AdTypeToggles.AdType.values()) {
      AdTypeToggles.setEnabled(type, true);
    }
  }

  private PhotoPickerActivity openPicker(PhotoPickerActivity.Builder builder) throws Exception {
    // newFolder fails if "picked" already exists, so openPicker can run only once per test.
    builder.setLocalBasePath(folder.newFolder("picked").getAbsolutePath());
    PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, builder.getIntent()).setup().get();
    // The gallery tab reads the media store in the background.
    for (int i = 0; i < 200 && activity.getItemAt(2) == null; i++) {
      // Position 2 is the last of the three photos, so polling until it exists waits for both the
      // Camera and the non-Camera rows to load; 200 rounds of 20 ms give about 4 seconds.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return activity;
  }

  private void select(PhotoPickerActivity activity, int position) {
    PhotoItem item = activity.getItemAt(position);
    // Passes a blank 40x30 bitmap and a fresh ImageView with the item; idling 300 ms of
    // main-looper time runs delayed work that the selection posts.
    activity.onImageSelected(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), item, new ImageView(activity));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  private void waitUntilFinishing(Activity activity) throws Exception {
    // Does not assert anything itself; callers check the result code and intent afterwards.
    for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Test
  public void pickedGalleryPhotosAreReturned() throws Exception {
    PhotoPickerActivity activity = openPicker(new PhotoPickerActivity.Builder(RuntimeEnvironment.getApplication()));

    // Camera photos come first, newest first, then the other folders.
    assertTrue(activity.getItemAt(0).getFullMediaUri().endsWith("cat.jpg"));
    assertEquals("Camera", activity.getItemAt(1).getSectionName());
    // The order is Camera photos newest first (cat 2000, then dog 1000), then the other buckets,
    // so position 2 is holiday.jpg.
    assertTrue(activity.getItemAt(2).getFullMediaUri().endsWith("holiday.jpg"));
    assertEquals("Downloads", activity.getItemAt(2).getSectionName());
    // getItemAt returns null past the last item.
    assertNull(activity.getItemAt(3));

    select(activity, 2);
    select(activity, 0);
    activity.confirmSelection();
    waitUntilFinishing(activity);

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    ArrayList<String> images = shadowOf(activity).getResultIntent().getStringArrayListExtra("images");
    assertEquals(2, images.size());
    // The result keeps selection order: holiday.jpg was picked before cat.jpg.
    assertTrue(images.get(0).endsWith("holiday.jpg"));
    assertTrue(images.get(1).endsWith("cat.jpg"));
  }

  @Test
  public void theSelectionStopsAtTheMaximum() throws Exception {
    PhotoPickerActivity.Builder builder = new PhotoPickerActivity.Builder(RuntimeEnvironment.getApplication());
    builder.setMaxImages(2);
    PhotoPickerActivity activity = openPicker(builder);

    select(activity, 0);
    select(activity, 1);
    // With a maximum of 2, the third pick is refused and a dialog is shown instead.
    select(activity, 2);

    assertEquals(2, activity.getSelectedItems().size());
    assertNotNull(ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void confirmingTooFewPhotosKeepsThePickerOpen() throws Exception {
    PhotoPickerActivity.Builder builder = new PhotoPickerActivity.Builder(RuntimeEnvironment.getApplication());
    builder.setMinImages(2);
    PhotoPickerActivity activity = openPicker(builder);

    // Only one photo is picked against a minimum of 2, so confirming leaves the picker open and
    // shows a dialog.
    select(activity, 1);
    activity.confirmSelection();

    assertTrue(!activity.isFinishing());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void withASingleImageTheFirstPickReturnsAtOnce() throws Exception {
    PhotoPickerActivity.Builder builder = new PhotoPickerActivity.Builder(RuntimeEnvironment.getApplication());
    builder.setSingleImage();
    PhotoPickerActivity activity = openPicker(builder);

    // Position 1 is dog.jpg; in single-image mode the first pick returns without calling
    // confirmSelection.
    select(activity, 1);
    waitUntilFinishing(activity);

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    ArrayList<String> images = shadowOf(activity).getResultIntent().getStringArrayListExtra("images");
    assertEquals(1, images.size());
    assertTrue(images.get(0).endsWith("dog.jpg"));
  }
}
