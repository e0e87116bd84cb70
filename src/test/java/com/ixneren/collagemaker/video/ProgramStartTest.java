/*
 * Calls ProgramStart.open twice. The first call starts the launcher screen. The second taps the
 * "create" menu item and answers the photo picker with two paths to the same generated PNG. The
 * test checks that the gallery opens and then the editor, then saves from the editor. It idles the
 * main looper until the export ends and checks the one file written to the photos folder.
 */
package com.ixneren.collagemaker.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import com.ixneren.collagemaker.lib.DocumentStore;
import com.ixneren.collagemaker.lib.EditorActivity;
import com.ixneren.collagemaker.lib.GalleryActivity;
import com.ixneren.common.android.AlertUtils;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    @Test
    public void startShowsTheGalleryAndANewCollageOpensTheEditor() throws Exception {
        // open relies on the manifest's Application, so the runtime application must be this
        // package's Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        File galleryPng = new File("target/screens/GalleryActivity.png");
        // Deleting any earlier screenshot first means the length check proves this run wrote the
        // file.
        galleryPng.delete();
        Activity gallery = ProgramStart.open("", "", "", "");
        assertEquals(GalleryActivity.class, gallery.getClass());
        assertTrue(galleryPng.length() > 0);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 30 image is enough, and both picked paths name this same file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity editor = ProgramStart.open("", "", "create", photo.getPath() + ":" + photo.getPath());
        assertEquals(EditorActivity.class, editor.getClass());
        assertFalse(editor.isFinishing());
        // The editor's intent carries the new document's id under "did", and that document must
        // have a stored definition.
        String docId = editor.getIntent().getStringExtra("did");
        assertTrue(DocumentStore.hasDef(editor, docId));

        // Saving it exports (storage is mounted, with room): the editor hides until the export is done.
        View editorView = editor.findViewById(R.id.editor);
        shadowOf(editor).clickMenuItem(R.id.action_save_photo);
        assertEquals(View.GONE, editorView.getVisibility());
        // This polls up to 200 times at 50 ms, about ten seconds. Each pass idles the looper so
        // the export's posted result can show the editor again.
        for (int i = 0; i < 200 && editorView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No alert dialog may have appeared during the export.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Its copy in the gallery carries one extension.
        String[] saved = new File(AlertUtils.getPhotosFolderPath(editor)).list();
        // Exactly one file is saved, and its name ends with an underscore, the document id and a
        // single ".png".
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].endsWith("_" + docId + ".png"));
    }
}
