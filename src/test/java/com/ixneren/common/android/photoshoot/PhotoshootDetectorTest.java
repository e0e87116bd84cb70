/*
 * Drives PhotoshootDetector against a fake MediaStore provider. Each test writes real PNG files
 * into DCIM/Camera, registers matching rows with capture times, runs detectNewPhotoshoots, and
 * checks what the listener receives and what the detector stores. setUp grants storage read
 * permission, removes the network and installs a recording listener that returns a fixed
 * ScanResult. It also stores a last-seen capture time two days back, and every photo time is an
 * offset from now, taken once per test.
 */
package com.ixneren.common.android.photoshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.ixneren.common.android.e.ScanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhotoshootDetectorTest {

  private static final long MINUTE = TimeUnit.MINUTES.toMillis(1);
  private static final long HOUR = TimeUnit.HOURS.toMillis(1);
  /**
   * All photos get the same coordinates, so location never splits a group.
   */
  private static final double LAT = 48.8584, LNG = 2.2945;

  private Application app;
  /**
   * Each listener call adds one list, and the tests count calls through the size.
   */
  private final List<List<Photoshoot>> reported = new ArrayList<>();
  /**
   * A single instance lets the test prove with assertSame that the detector hands back the
   * listener's return value.
   */
  private final ScanResult scanResult = new ScanResult("t", "x", null, new Intent(), null);
  private long now;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    // offline: the place name is not looked up
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    // The rows live in a static list, so they are cleared to keep one test's photos out of the
    // next.
    FakeMediaStore.photos.clear();
    // The provider is registered under the MediaStore authority, so the detector's content queries
    // reach FakeMediaStore.
    Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    // The detector is a shared singleton, so the listener is replaced before each test.
    PhotoshootDetector.getInstance().setListener(new PhotoshootListener() {
      @Override
      public ScanResult onPhotoshootsDetected(List<Photoshoot> photoshoots, boolean isFirstTimeScan, boolean isHistorical) {
        reported.add(photoshoots);
        return scanResult;
      }
    });
    now = System.currentTimeMillis();
    // the last scan saw everything up to two days ago
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putLong("photoshoot_lastSeenImageDateTaken", now - TimeUnit.DAYS.toMillis(2)).commit();
  }

  /**
   * Writes count 40x30 PNG files named name0.png, name1.png and so on, and gives the i-th a
   * capture time of start + i * step. For example, start now - 3 h, step 2 min and count 5 give
   * times from now - 3 h to now - 2 h 52 min.
   */
  private void photos(String name, long start, long step, int count) throws IOException {
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    dir.mkdirs();
    for (int i = 0; i < count; i++) {
      File file = new File(dir, name + i + ".png");
      Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(0xff336699);
      FileOutputStream out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.close();
      // The absolute path is stored as the row's data so the fake's folder test can match it
      // against the DCIM folder.
      FakeMediaStore.addPhoto(file.getAbsolutePath(), start + i * step, LAT, LNG);
    }
  }

  @Test
  public void photosTakenCloseTogetherFormPhotoshootsOthersDont() throws IOException {
    photos("beach", now - 3 * HOUR, 2 * MINUTE, 5);    // 5 photos in 8 minutes
    photos("park", now - 8 * HOUR, 3 * MINUTE, 4);     // 4 photos in 9 minutes, 5 hours earlier
    // Three photos 20 minutes apart, and one lone photo, are expected to form no shoot.
    photos("street", now - 14 * HOUR, 20 * MINUTE, 3); // only 3 photos
    photos("single", now - 30 * HOUR, MINUTE, 1);      // a lone photo

    ScanResult result = PhotoshootDetector.getInstance().detectNewPhotoshoots(app, new PhotoshootConfig());

    assertSame(scanResult, result);
    // One scan calls the listener once, with both shoots in one list and the newer shoot first.
    assertEquals(1, reported.size());
    List<Photoshoot> shoots = reported.get(0);
    assertEquals(2, shoots.size());
    assertEquals(5, shoots.get(0).size());
    assertEquals(now - 3 * HOUR, shoots.get(0).getStartTime());
    assertEquals(4, shoots.get(1).size());
    assertEquals(now - 8 * HOUR, shoots.get(1).getStartTime());
    // The park shoot ends at its fourth photo, 3 * 3 = 9 minutes after its first.
    assertEquals(now - 8 * HOUR + 9 * MINUTE, shoots.get(1).getEndTime());
    // A title is made even with no network.
    assertNotNull(shoots.get(0).getTitle());

    // the next scan starts after the newest photo seen: nothing new
    reported.clear();
    assertNull(PhotoshootDetector.getInstance().detectNewPhotoshoots(app, new PhotoshootConfig()));
    assertEquals(0, reported.size());
  }

  @Test
  public void aPhotoshootStillGoingOnIsLeftForTheNextScan() throws IOException {
    // The photos run from 20 to 12 minutes ago, recent enough that the shoot may still be going
    // on.
    photos("party", now - 20 * MINUTE, 2 * MINUTE, 5);
    long lastSeen = now - TimeUnit.DAYS.toMillis(2);

    assertNull(PhotoshootDetector.getInstance().detectNewPhotoshoots(app, new PhotoshootConfig()));
    assertEquals(0, reported.size());
    // The last-seen time is not moved forward, so the next scan will see these photos again.
    assertEquals(lastSeen, PreferenceManager.getDefaultSharedPreferences(app)
        .getLong("photoshoot_lastSeenImageDateTaken", -1));
  }

  /**
   * The device's media store for the tests: photo rows answer the detector's queries the way
   * MediaStore does (date_taken strictly between the two bounds, _data under one of the given
   * folders, newest first, "limit n" in the sort order). No video is stored.
   */
  public static class FakeMediaStore extends ContentProvider {

    static final List<Map<String, Object>> photos = new ArrayList<>();

    static void addPhoto(String path, long dateTaken, double latitude, double longitude) {
      Map<String, Object> row = new HashMap<>();
      row.put(MediaStore.Images.Media._ID, (long) photos.size() + 1);
      row.put(MediaStore.Images.Media.DATA, path);
      row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
      row.put(MediaStore.Images.Media.ORIENTATION, 0);
      row.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
      row.put(MediaStore.Images.Media.LATITUDE, latitude);
      row.put(MediaStore.Images.Media.LONGITUDE, longitude);
      photos.add(row);
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      MatrixCursor cursor = new MatrixCursor(projection);
      // Only image queries are answered; any other uri, such as a video one, gets an empty cursor
      // with the asked columns.
      if (!uri.getPath().contains("/images/")) {
        return cursor;
      }
      // The first two selection args are exclusive bounds on date_taken, and any further args are
      // folder patterns.
      long after = Long.parseLong(args[0]);
      long before = Long.parseLong(args[1]);
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Map<String, Object> row : photos) {
        long date = (Long) row.get(MediaStore.Images.Media.DATE_TAKEN);
        if (date > after && date < before && inFolders((String) row.get(MediaStore.Images.Media.DATA), args)) {
          rows.add(row);
        }
      }
      Collections.sort(rows, new Comparator<Map<String, Object>>() {
        @Override
        public int compare(Map<String, Object> a, Map<String, Object> b) {
          // Comparing b before a sorts the rows newest first.
          return Long.compare((Long) b.get(MediaStore.Images.Media.DATE_TAKEN), (Long) a.get(MediaStore.Images.Media.DATE_TAKEN));
        }
      });
      // The row limit is the number after "limit " in the sort order; for example, "date_taken
      // DESC limit 50" gives 50, so a query must put "limit n" in its sort order.
      int limit = Integer.parseInt(sortOrder.substring(sortOrder.indexOf("limit ") + 6).trim());
      for (Map<String, Object> row : rows.subList(0, Math.min(limit, rows.size()))) {
        Object[] values = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
          // A column the row map lacks comes back as null.
          values[i] = row.get(projection[i]);
        }
        cursor.addRow(values);
      }
      return cursor;
    }

    private static boolean inFolders(String path, String[] args) {
      // With only the two date bounds there is no folder filter.
      if (args.length == 2) {
        return true;
      }
      for (int i = 2; i < args.length; i++) {
        // Each folder arg loses its last character before the prefix test; for example, "/a/DCIM%"
        // matches every path starting with "/a/DCIM".
        if (path.startsWith(args[i].substring(0, args[i].length() - 1))) {
          return true;
        }
      }
      return false;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
    }
  }
}
