/*
 * Checks SoundPickerActivity against a fake audio provider. It covers the list the activity builds
 * and the uri returned on a tap, the error dialog shown when external storage is not mounted, and
 * how startPicker chooses between its own list and a system picker for audio GET_CONTENT intents.
 * setUp marks external storage mounted, and the test that needs it unmounted overrides that.
 */
package com.ixneren.common.android.soundpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Picking a sound from the device's audio: the built-in list and the choice of picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerActivityTest {

  /** The media store: two songs on external storage and one ringtone on internal storage. */
  public static class FakeMediaStore extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      // Whatever columns are asked for, the cursor has them, in that order.
      MatrixCursor cursor = new MatrixCursor(projection);
      // The table is chosen by whether "external" appears in the uri, and any other uri is
      // answered from the internal table.
      boolean external = uri.toString().contains("external");
      String base = external ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()
          : MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString();
      // External storage holds two songs with ids 11 and 12, and internal storage holds one
      // ringtone with id 3.
      if (external) {
        cursor.addRow(row(projection, 11, "/sdcard/Music/rain.mp3", "Rain", 0, base));
        cursor.addRow(row(projection, 12, "/sdcard/Music/sun.mp3", "Sun", 0, base));
      } else {
        cursor.addRow(row(projection, 3, "/system/media/bell.ogg", "Bell", 1, base));
      }
      return cursor;
    }

    /**
     * Fills one row in projection order. Known columns get the given values, and IS_MUSIC is the
     * opposite of the ringtone flag. A quoted literal column gets the table uri, any other column
     * starting with "is_" gets 0, and the rest get an empty string.
     */
    private static Object[] row(String[] projection, long id, String data, String title, int ringtone, String base) {
      Object[] values = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) {
        String column = projection[i];
        if (column.equals(MediaStore.Audio.Media._ID)) {
          values[i] = id;
        } else if (column.equals(MediaStore.Audio.Media.DATA)) {
          values[i] = data;
        } else if (column.equals(MediaStore.Audio.Media.TITLE)) {
          values[i] = title;
        } else if (column.equals(MediaStore.Audio.Media.IS_RINGTONE)) {
          values[i] = ringtone;
        } else if (column.equals(MediaStore.Audio.Media.IS_MUSIC)) {
          values[i] = 1 - ringtone;
        } else if (column.startsWith("\"")) {
          // The quoted literal column gives back the table's uri, as SQLite would.
          values[i] = base;
        } else {
          values[i] = column.startsWith("is_") ? 0 : "";
        }
      }
      return values;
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

  @Before
  public void setUp() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  @Test
  public void tappingASongReturnsItsUri() {
    // Only this test registers the provider, under the MediaStore authority, so the activity's
    // audio queries reach the fake.
    Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    SoundPickerActivity activity = Robolectric.buildActivity(SoundPickerActivity.class).setup().get();

    ListView list = (ListView) activity.findViewById(R.id.list);
    // External songs come first, then the internal ringtone.
    assertEquals(3, list.getAdapter().getCount());
    // Position 1 is Sun, with id 12.
    list.performItemClick(null, 1, list.getAdapter().getItemId(1));

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    Intent result = Shadows.shadowOf(activity).getResultIntent();
    // The returned uri is the external table's uri with the id appended.
    assertEquals(Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/12"), result.getData());
    // The flags are exactly the read grant and nothing else.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, result.getFlags());
  }

  @Test
  public void withoutStorageOnlyAnErrorIsShown() {
    // Overrides setUp so the activity finds no storage.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    SoundPickerActivity activity = Robolectric.buildActivity(SoundPickerActivity.class).setup().get();

    // The list is never shown, so findViewById returns null.
    assertNull(activity.findViewById(R.id.list));
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // The looper is run before the dialog is looked up, and its positive button then finishes the
    // activity.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void thePickerFallsBackToTheBuiltInList() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    // No app on the device picks audio: the built-in list opens even when the system picker is asked for.
    SoundPickerActivity.startPicker(host, 7, true);
    // Each call takes the next started intent off the shadow's queue, so each startPicker below is
    // checked against its own intent.
    Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
    assertEquals(SoundPickerActivity.class.getName(), started.getComponent().getClassName());

    // With an app that picks audio, the system picker is used.
    IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    try {
      filter.addDataType("audio/*");
    } catch (IntentFilter.MalformedMimeTypeException e) {
      throw new AssertionError(e);
    }
    ComponentName files = new ComponentName("com.example.files", "com.example.files.Pick");
    // Registering the activity and its filter on the shadow package manager makes an audio picker
    // resolvable.
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(files);
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(files, filter);
    SoundPickerActivity.startPicker(host, 7, true);
    started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
    assertEquals("audio/*", started.getType());

    // Asked for the built-in list, it is the built-in list.
    SoundPickerActivity.startPicker(host, 7, false);
    started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
    assertEquals(SoundPickerActivity.class.getName(), started.getComponent().getClassName());
  }
}
