/*
 * Drives the gallery and editor activities end to end against the document store. In the first
 * test, a collage made from two picked photos is saved when the editor is destroyed. It is then
 * listed and reopened from a fresh gallery, and exported as a PNG. In the second test, one of two
 * documents is deleted through the gallery's selection mode and confirmation dialog, and the
 * clean-up receiver then purges the deleted folder. Files written in one step of a test are read
 * back by later activity instances. writePhoto is shared with the crop and editor tests.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery and the editor working on collage documents: make, save, reopen, export, delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageDocumentsTest {

  @Test
  public void newCollageFromTwoPhotosIsSavedReopenedAndExported() throws Exception {
    // This gallery serves as the Context for writing photos and reading the store; its own grid is
    // never checked.
    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    String photo1 = writePhoto(gallery, "red", 0xffff0000, 64, 48);
    String photo2 = writePhoto(gallery, "blue", 0xff0000ff, 48, 64);

    // "New collage" opens the photo picker; the picked photos make the document.
    shadowOf(gallery).clickMenuItem(R.id.create);
    // The picker is started for a result, and receiveResult delivers a faked RESULT_OK carrying
    // the two paths under "images", as the picker would.
    ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
    assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
    Intent picked = new Intent();
    ArrayList<String> paths = new ArrayList<String>();
    paths.add(photo1);
    paths.add(photo2);
    picked.putStringArrayListExtra("images", paths);
    shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, picked);

    Intent openEditor = shadowOf(gallery).getNextStartedActivity();
    assertEquals(EditorActivity.class.getName(), openEditor.getComponent().getClassName());
    // The new document's id travels in the "did" extra; the rest of the test reopens and exports
    // under that id.
    String docId = openEditor.getStringExtra("did");

    // The editor saves the new document when it goes away.
    ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, openEditor).setup();
    // The save is checked only after the full pause, stop and destroy sequence. The asserts need a
    // thumbnail and a definition holding two images in a two-hole layout.
    editor.pause().stop().destroy();
    assertTrue(DocumentStore.hasThumb(gallery, docId));
    Collage saved = CollageJson.parseCollage(DocumentStore.readDef(gallery, docId));
    assertEquals(2, saved.getImagesInHoles().size());
    assertEquals(2, new LayoutCatalog().getLayout(saved).getHoles().size());

    // Back in the gallery, the document is listed; a tap opens it in the editor.
    ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
    View item = findDocumentItem(controller.get());
    item.performClick();
    Intent reopen = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(EditorActivity.class.getName(), reopen.getComponent().getClassName());
    assertEquals(docId, reopen.getStringExtra("did"));

    // Exported as a photo: a PNG as large as the screen's longer side.
    CollageLayoutProvider.ThumbnailInfo png = DocumentStore.exportCollage(gallery, docId, saved, 0, null);
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    FileInputStream in = new FileInputStream(png.getPath());
    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and allocates no
    // pixels. For a 480 by 800 display, both must be 800.
    BitmapFactory.decodeStream(in, null, options);
    in.close();
    int size = Math.max(gallery.getResources().getDisplayMetrics().widthPixels, gallery.getResources().getDisplayMetrics().heightPixels);
    assertEquals(size, options.outWidth);
    assertEquals(size, options.outHeight);
  }

  @Test
  public void selectedDocumentIsDeleted() throws Exception {
    // Built but not set up: this activity is used only as a Context and to call createCollage, so
    // no grid exists yet.
    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).get();
    String keep = DocumentStore.createDocId(gallery, DocumentStore.FolderType.USER_GENERATED);
    gallery.createCollage(keep, listOf(writePhoto(gallery, "green", 0xff00ff00, 32, 32)));
    // Backdating the first definition by a minute gives the two documents different modification
    // times, so the newest-first list puts the second one first.
    new File(DocumentStore.getDefPath(gallery, keep)).setLastModified(System.currentTimeMillis() - 60000L);
    String delete = DocumentStore.createDocId(gallery, DocumentStore.FolderType.USER_GENERATED);
    gallery.createCollage(delete, listOf(writePhoto(gallery, "gray", 0xff808080, 32, 32)));

    ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
    // Newest first: the first item is the document to delete.
    findDocumentItem(controller.get()).performLongClick();
    // Idling the main looper runs the work queued by the long click, so the delete button exists
    // in the decor view when it is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    controller.get().getWindow().getDecorView().findViewById(R.id.selected_delete).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    // The positive button confirms the delete, and the following idle runs the work that this
    // queues.
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    List<String> userDocs = DocumentStore.listDocs(gallery, DocumentStore.FolderType.USER_GENERATED);
    assertEquals(listOf(keep), userDocs);
    // Deleting moves the document into the DELETED folder instead of erasing it, so exactly one
    // document is counted there.
    assertEquals(1, DocumentStore.countDocs(gallery, DocumentStore.FolderType.DELETED));

    // The clean-up removes deleted documents for good.
    new CleanUpAlarmBroadcastReceiver().onReceive(gallery, new Intent());
    // The receiver's clean-up finishes off the test thread, so the test polls up to 50 times, 100
    // ms apart, about five seconds in all.
    for (int i = 0; i < 50 && DocumentStore.countDocs(gallery, DocumentStore.FolderType.DELETED) > 0; i++) {
      Thread.sleep(100);
    }
    assertEquals(0, DocumentStore.countDocs(gallery, DocumentStore.FolderType.DELETED));
    assertTrue(DocumentStore.hasDef(gallery, keep));
  }

  private static List<String> listOf(String s) {
    List<String> list = new ArrayList<String>();
    list.add(s);
    return list;
  }

  /**
   * The first document thumbnail of the gallery grid: the clickable cell around the first selection
   * mark.
   */
  private static View findDocumentItem(GalleryActivity gallery) {
    // Idling lets the grid bind its items first. The first R.id.selected view found is then the
    // mark of the first cell, and the walk climbs its parents to the first one with a click
    // listener.
    shadowOf(Looper.getMainLooper()).idle();
    View mark = gallery.findViewById(R.id.selected);
    assertNotNull("no document in the gallery", mark);
    View cell = mark;
    while (!cell.hasOnClickListeners()) {
      cell = (View) cell.getParent();
    }
    return cell;
  }

  /**
   * A photo file for the tests: a solid-colour PNG in the app's cache dir.
   */
  static String writePhoto(Context context, String name, int color, int width, int height) throws IOException {
    // The bitmap is filled with a single ARGB colour and saved as PNG, which is lossless, so every
    // pixel read back equals that colour.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    File file = new File(context.getCacheDir(), name + ".png");
    FileOutputStream out = new FileOutputStream(file);
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    return file.getAbsolutePath();
  }
}
