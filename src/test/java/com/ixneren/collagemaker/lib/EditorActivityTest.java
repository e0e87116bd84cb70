/*
 * Exercises the collage editor with real app parts. It covers undo, redo and save-on-pause of a
 * layout change; video export with a built-in sound; and a pack sticker drawn in the collage and
 * its export. It also covers installing packs from two palettes, skipping a truncated template,
 * and ascending sound beats. servePacks runs a local HTTP server and points the pack installer at
 * it. installFirstListedPack drives the packs screen, and tap clicks an icon cell with synthetic
 * touches placed using private fields.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.collagemaker.video.ProgramStart;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ui.DownloadPacksCardsActivity;
import com.ixneren.photosuite.games.GameData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

  @After
  public void tearDown() throws Exception {
    // A fresh process: the packs stores are singletons that would keep this test's pack.
    GameData.clearSingleton(ContentPacks.class);
    GameData.clearSingleton(ContentPackPreferences.class);
    GameData.clearSingleton(CatalogProvider.class);
  }

  @Test
  public void layoutChangeIsUndoneRedoneAndSaved() throws Exception {
    android.content.Context context = RuntimeEnvironment.getApplication();
    List<String> photos = new ArrayList<String>();
    photos.add(CollageDocumentsTest.writePhoto(context, "a", 0xffaa0000, 40, 40));
    photos.add(CollageDocumentsTest.writePhoto(context, "b", 0xff00aa00, 40, 40));
    String docId = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    // createCollage runs on an activity that is built but not set up. The definition it writes
    // supplies the starting layout id.
    Robolectric.buildActivity(GalleryActivity.class).get().createCollage(docId, photos);
    String firstLayout = CollageJson.parseCollage(DocumentStore.readDef(context, docId)).getLayoutId();

    Intent intent = new Intent(context, EditorActivity.class);
    intent.putExtra("did", docId);
    ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
    EditorActivity editor = controller.get();

    // Toolbar "Layout" opens the layouts palette; its third icon is the second layout for two
    // photos (icon 0 is the texture-only layout).
    HorizontalIconListView toolbar = (HorizontalIconListView) editor.findViewById(R.id.toolbar_icons);
    // indexOf finds the Layout icon by its drawable rather than a fixed position.
    tap(toolbar, indexOf(toolbar, R.drawable.ic_layout));
    HorizontalIconListView layouts = (HorizontalIconListView) editor.findViewById(R.id.palette_layouts);
    tap(layouts, 2);
    EditorView view = (EditorView) editor.findViewById(R.id.editor);
    String secondLayout = view.getCollage().getLayoutId();
    assertNotEquals(firstLayout, secondLayout);
    // Switching layout keeps both photos placed.
    assertEquals(2, view.getCollage().getImagesInHoles().size());

    // Undo and redo act at once on the view's collage, so each result is read straight back.
    editor.findViewById(R.id.undo).performClick();
    assertEquals(firstLayout, view.getCollage().getLayoutId());
    editor.findViewById(R.id.redo).performClick();
    assertEquals(secondLayout, view.getCollage().getLayoutId());

    // Pause alone is enough here to write both the definition and the thumbnail.
    controller.pause();
    Collage saved = CollageJson.parseCollage(DocumentStore.readDef(context, docId));
    assertEquals(secondLayout, saved.getLayoutId());
    assertTrue(DocumentStore.hasThumb(context, docId));
  }

  @Test
  public void exportAsVideoCopiesTheChosenBuiltInTrackOut() throws Exception {
    android.content.Context context = RuntimeEnvironment.getApplication();
    String photo = CollageDocumentsTest.writePhoto(context, "a", 0xffaa0000, 40, 40);
    // ProgramStart.open is given the "create" command and the same photo path twice, joined by a
    // colon, and it returns the activity it opened.
    EditorActivity editor = (EditorActivity) ProgramStart.open("", "", "create", photo + ":" + photo);
    ListView sounds = (ListView) editor.findViewById(R.id.palette_sounds_list);
    int mystery = 0;
    // A linear search for the id "d_mystery". If that sound is absent, getItem runs past the end
    // and the test fails there.
    while (!((Sound) sounds.getAdapter().getItem(mystery)).getId().equals("d_mystery")) {
      mystery++;
    }
    sounds.performItemClick(null, mystery, mystery);

    shadowOf(editor).clickMenuItem(R.id.action_save_video);
    File copied = new File(DocumentStore.getSoundsDir(context), "d_mystery.mp3");
    // The export thread waits for the rendering service's binding, which the main looper delivers;
    // the encoder itself can't run here, so the export ends with its failure toast.
    for (int i = 0; i < 2000 && ShadowToast.getLatestToast() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // Whole, and an MPEG-4 file (AAC in .m4a) as VideoMuxer's MediaMuxer takes it.
    byte[] head = new byte[8];
    try (FileInputStream in = new FileInputStream(copied)) {
      // In an MPEG-4 file, bytes 4 to 7 hold the type of the leading box, which is "ftyp".
      in.read(head);
    }
    assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    // The raw resource's available() is compared with the copy's length, so the two must match
    // byte count for the copy to pass as whole.
    assertEquals(context.getResources().openRawResource(R.raw.d_mystery).available(), copied.length());
    assertEquals(context.getString(R.string.error_saving_to_gallery), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void stickerFromAnInstalledPackDrawsInTheCollageAndItsExport() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The pack "summer" on a server on this machine, its sticker a green square.
    HttpServer server = servePacks(context, "stickers/summer_sun.png",
        CollageDocumentsTest.writePhoto(context, "sun", 0xff00ff00, 64, 64), new Vector<String>());
    // installPack must report success. The server is stopped right after, so later steps use only
    // the installed files.
    assertTrue(ContentPacksHolder.getInstance().getInstaller().installPack(context, "summer", null));
    server.stop(0);

    String docId = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    Robolectric.buildActivity(GalleryActivity.class).get().createCollage(docId,
        Arrays.asList(CollageDocumentsTest.writePhoto(context, "red", 0xffff0000, 40, 40)));
    EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
        new Intent(context, EditorActivity.class).putExtra("did", docId)).setup().get();
    // What the sticker picker does with the sticker the user taps.
    editor.addStickerImage(ContentPacks.getInstance(context).getSticker("summer_sun"));
    // Idling runs the work the sticker insertion queued on the main thread, so the next draw
    // includes the sticker.
    shadowOf(Looper.getMainLooper()).idle();

    // The sticker lies over the collage's centre, in the editor and in the exported PNG.
    EditorView view = (EditorView) editor.findViewById(R.id.editor);
    Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(shown));
    // A green centre pixel means the 64 by 64 sticker covers the red photo at the middle of the
    // view; the export is checked the same way.
    assertEquals(0xff00ff00, shown.getPixel(view.getWidth() / 2, view.getHeight() / 2));
    Bitmap exported = BitmapFactory.decodeFile(
        DocumentStore.exportCollage(context, docId, view.getCollage(), 0, null).getPath());
    assertEquals(0xff00ff00, exported.getPixel(exported.getWidth() / 2, exported.getHeight() / 2));
  }

  @Test
  public void stickerAndTexturePalettesOpenPacksThatInstallFromTheServer() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String photo = CollageDocumentsTest.writePhoto(context, "a", 0xffaa0000, 40, 40);
    // A Vector holds the request paths because the server's handler thread adds to it while the
    // test thread later reads it.
    List<String> requested = new Vector<String>();
    HttpServer server = servePacks(context, "stickers/any.png", photo, requested);
    EditorActivity editor = (EditorActivity) ProgramStart.open("", "", "create", photo + ":" + photo);
    HorizontalIconListView toolbar = (HorizontalIconListView) editor.findViewById(R.id.toolbar_icons);

    tap(toolbar, indexOf(toolbar, R.drawable.ic_sticker));
    installFirstListedPack(editor, R.id.palette_stickers_open_extensions);
    tap(toolbar, indexOf(toolbar, R.drawable.ic_fill));
    installFirstListedPack(editor, R.id.palette_background_textures_add);
    server.stop(0);
    // Two packs, each downloaded from the server.
    assertEquals(2, requested.size());
  }

  @Test
  public void aTemplateFileCutShortIsSkipped() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The file holds only the start of a JSON object. loadTemplates must get past it, and
    // templates must still be returned for the arguments shown.
    Files.write(Paths.get(DocumentStore.getTemplatesDir(context), "cut.json"), "{\"id\":".getBytes("UTF-8"));

    CollageTemplateRegistry.loadTemplates(context);

    assertTrue(new CollageTemplateRegistry(context).getTemplates(2, null, new LayoutCatalog(), context).size() > 0);
  }

  @Test
  public void builtInSoundsBeatsAscend() throws Exception {
    SoundCatalog.loadSounds(RuntimeEnvironment.getApplication());
    for (Sound sound : new SoundCatalog(RuntimeEnvironment.getApplication()).getSounds()) {
      // Strict comparison means two equal neighbouring beats fail too. The sound's id is the
      // failure message.
      for (int i = 1; i < sound.getBeats().length; i++) {
        assertTrue(sound.getId(), sound.getBeats()[i - 1] < sound.getBeats()[i]);
      }
    }
  }

  /**
   * Serves every pack on this machine, the MD5 (hex) of a zip holding the photo as entry, then the
   * zip, and sets the installer up as the app does, with packs.server pointing there.
   */
  private static HttpServer servePacks(Context context, String entry, String photo, List<String> requested) throws Exception {
    // The zip is built in memory with one entry: the photo's bytes under the given entry name.
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    ZipOutputStream entries = new ZipOutputStream(zip);
    entries.putNextEntry(new ZipEntry(entry));
    Files.copy(Paths.get(photo), entries);
    entries.close();
    // BigInteger(1, md5) reads the digest as a positive number, and %032x keeps leading zeros. A
    // digest starting with byte 0x0a gives "0a…", always 32 hex digits.
    byte[] md5 = MessageDigest.getInstance("MD5").digest(zip.toByteArray());
    // Port 0 makes the system choose a free port on the loopback address. The chosen port is read
    // back for the installer's base URL.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      requested.add(exchange.getRequestURI().getPath());
      // Every request gets the same body, the hex digest followed by the zip. A length of 0 means
      // the body length is not declared in advance.
      exchange.sendResponseHeaders(200, 0);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(String.format("%032x", new BigInteger(1, md5)).getBytes("US-ASCII"));
        zip.writeTo(out);
      }
    });
    server.start();
    // The start's background load ends before the installer is made again from the stored packs.
    com.ixneren.content.packs.ContentPackInstallTest.awaitAppStartBackgroundWork();
    ContentPacksHolder.getInstance().init(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/",
        DocumentStore.getPacksDir(context), AssetReloader.getInstance(context));
    return server;
  }

  /** Taps the palette's extensions button, then the download of the first pack its packs screen lists. */
  private static void installFirstListedPack(EditorActivity editor, int buttonId) throws Exception {
    View button = editor.findViewById(buttonId);
    assertTrue(button.isShown());
    button.performClick();
    DownloadPacksCardsActivity packs = Robolectric.buildActivity(DownloadPacksCardsActivity.class,
        shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
    ListView cards = (ListView) packs.findViewById(R.id.cards_container);
    // Cards load in the background, so the test idles and polls up to 500 times, 20 ms apart,
    // about ten seconds.
    for (int i = 0; i < 500 && cards.getAdapter().getCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // The first card's download; the card, drawn again as the list does, then says installed.
    View card = cards.getAdapter().getView(0, null, cards);
    card.findViewById(R.id.card_status).performClick();
    // The status text is compared upper-cased, which is the form the card shows once the pack is
    // installed.
    String installed = editor.getString(R.string.content_packs_lib_installed).toUpperCase();
    for (int i = 0; i < 500 && !installed.equals(((TextView) card.findViewById(R.id.card_status)).getText().toString()); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      cards.getAdapter().getView(0, card, cards);
    }
    assertEquals(installed, ((TextView) card.findViewById(R.id.card_status)).getText().toString());
  }

  private static int indexOf(HorizontalIconListView list, int drawableId) {
    for (int i = 0; i < list.getNumberOfIcons(); i++) {
      if (list.getIcon(i).getResId() == drawableId) {
        return i;
      }
    }
    // Failing here, rather than returning -1, stops a test at the missing icon instead of tapping
    // a wrong cell.
    throw new AssertionError("no icon " + drawableId);
  }

  /**
   * A tap in the middle of the icon's cell, the list first scrolled to show it.
   */
  private static void tap(HorizontalIconListView list, int index) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    // centerIcon scrolls first. The x position is then the centre of the cell, (index + 0.5) ×
    // cellWidth plus the scroll offset, both read by reflection. For example, index 2, cellWidth
    // 100 and offset -150 give x = 100.
    list.centerIcon(index);
    Field cellWidth = HorizontalIconListView.class.getDeclaredField("cellWidth");
    cellWidth.setAccessible(true);
    Field scrollOffset = HorizontalIconListView.class.getDeclaredField("scrollOffset");
    scrollOffset.setAccessible(true);
    float x = (index + 0.5f) * cellWidth.getInt(list) + scrollOffset.getFloat(list);
    float y = list.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point, 50 ms apart, form the tap. The final idle runs whatever
    // the tap queued.
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
