/*
 * Lays out document folders, export zips, temporary and camera images and a cached download under
 * app storage, runs the clean-up service once, then checks which files survive. Files are
 * backdated through their last-modified time so that age decides between removed and kept ones.
 * The damaged document must come back whole from its backup and load again.
 */
package com.ixneren.photosuite.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ixneren.common.FileUtils;
import com.ixneren.photosuite.editor.model.Document;
import com.ixneren.photosuite.editor.model.DocumentJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The clean-up service: broken documents go, damaged ones come back from their backup, leftovers go. */
@RunWith(RobolectricTestRunner.class)
public class CleanUpServiceTest {
  private Context context;
  private File root;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // a device with its storage mounted and writable by the app
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    root = context.getExternalFilesDir(null);
  }

  /**
   * Creates missing parent folders, writes the contents and backdates the file by ageMillis; an
   * age of 0 leaves it as new, one hour makes it an hour old.
   */
  private File file(String path, String contents, long ageMillis) throws IOException {
    File file = new File(root, path);
    file.getParentFile().mkdirs();
    FileUtils.writeStringToFile(file.getAbsolutePath(), contents);
    file.setLastModified(System.currentTimeMillis() - ageMillis);
    return file;
  }

  /** An edited image as the editor keeps it: BitmapFile's raw format. */
  private File editedImage(String path) throws IOException {
    File file = new File(root, path);
    DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
    // Six ints come before the pixels: two leading values as given, then the pixel byte count 64
    // (4 by 4 pixels at the 4 bytes an ARGB_8888 pixel takes), width 4, height 4 and the config's
    // ordinal; the 64 zero bytes written next are the pixels.
    int[] header = {0x53524246, 1, 4 * 4 * 4, 4, 4, Bitmap.Config.ARGB_8888.ordinal()};
    for (int value : header) {
      out.writeInt(value);
    }
    out.write(new byte[4 * 4 * 4]);
    out.close();
    return file;
  }

  @Test
  public void cleanUpKeepsGoodDocumentsAndRemovesTheRest() throws Exception {
    long hour = 60 * 60 * 1000L;
    String edited = editedImage("doc_good_edited").getAbsolutePath();
    String goodJson = DocumentJson.createGson().toJson(new Document(edited, "/sdcard/photo.jpg"));
    // The main file holds cut-off JSON and def2.1 beside it holds the full document, so the
    // service must copy the backup over it.
    File goodDef = file("doc_good/def2", "{\"editedImagePath\": ", 0);
    file("doc_good/def2.1", goodJson, 0);
    // This document has no backup, so its whole folder, not just the file, is expected to go.
    File broken = file("doc_broken/def2", "{\"editedImagePath\": ", 0).getParentFile();
    File oldZip = file("export.zip", "x", hour);
    File newZip = file("export2.zip", "x", 0);
    File oldTmp = file("tmp/frame.jpg", "x", 2 * hour);
    File oldCamera = file("camera_1.jpg", "x", 2 * hour);
    // This file lives in the cache folder, not under root, and is expected to go even though it
    // was just written.
    File download = new File(context.getExternalCacheDir(), "summer.czip");
    FileUtils.writeStringToFile(download.getAbsolutePath(), "x");

    CleanUpService service = Robolectric.setupService(CleanUpService.class);
    // Called directly so the work finishes on the test thread before the assertions run.
    service.onHandleIntent(new Intent(context, CleanUpService.class));

    assertEquals(goodJson, FileUtils.readFileToString(goodDef.getAbsolutePath()));
    // Document id good reads the doc_good folder; a thumbnail the test never wrote is expected to
    // exist afterwards.
    assertEquals(edited, DocumentStorage.loadDocument(context, "good").getEditedImagePath());
    assertTrue(DocumentStorage.hasThumbnail(context, "good"));
    assertFalse(broken.exists());
    assertFalse(oldZip.exists());
    assertTrue(newZip.exists());
    assertFalse(oldTmp.exists());
    assertFalse(oldCamera.exists());
    assertFalse(download.exists());
  }
}
