/*
 * Exercises pack installation end to end against an HttpServer bound to the loopback address.
 * setUp waits for the start-up background work, resets the ContentPacks, ContentPackPreferences
 * and CatalogProvider singletons through their static instance fields, starts the server and
 * points ContentPacksHolder at it with a listener that records installed pack ids. Each test
 * registers the bytes the server returns with serve, calls installPack, then checks files in
 * packsDir, the installer's state, progress values and registered items. tearDown stops the server
 * and clears the stores again.
 */
package com.ixneren.content.packs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixneren.common.Callbacks;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.content.catalog.ContentItem;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Installing a content pack: the packs' URL points at a server on this machine, the pack archive
 * is downloaded, unzipped into the packs dir and its items are registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPackInstallTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private HttpServer server;
  /**
   * Paths of the requests that reached a context registered by serve, in arrival order; lets a
   * test count downloads.
   */
  private final List<String> requested = new ArrayList<>();
  /**
   * Pack ids handed to the install listener; the failure tests expect it to stay empty.
   */
  private final List<String> installedNotices = new ArrayList<>();
  private File packsDir;

  /** A .czip: the MD5 hex of the zip, then the zip. */
  private static byte[] checksummedZip(String... entries) throws Exception {
    // Each entry holds the text "pixels of " plus its own name, so a test can compare extracted
    // bytes with a known value.
    ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
    ZipOutputStream zip = new ZipOutputStream(zipBytes);
    for (String entry : entries) {
      zip.putNextEntry(new ZipEntry(entry));
      zip.write(("pixels of " + entry).getBytes("UTF-8"));
      zip.closeEntry();
    }
    zip.close();
    byte[] content = zipBytes.toByteArray();
    StringBuilder md5 = new StringBuilder();
    // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character prefix.
    for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
      md5.append(String.format("%02x", b));
    }
    ByteArrayOutputStream file = new ByteArrayOutputStream();
    // The hex string goes first as ASCII, followed directly by the raw zip bytes with no
    // separator.
    file.write(md5.toString().getBytes("US-ASCII"));
    file.write(content);
    return file.toByteArray();
  }

  private void serve(String path, byte[] body) {
    // Each path gets its own context; a path with no context gets the server's own 404 and is not
    // recorded.
    server.createContext(path, exchange -> {
      requested.add(exchange.getRequestURI().getPath());
      // The length is known up front, so the response goes out with a fixed Content-Length of
      // body.length.
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
  }

  /**
   * Nulls the static field named instance so the next getInstance builds a new object; throws
   * NoSuchFieldException if the class has no such field.
   */
  private static void clearSingleton(Class<?> type) throws Exception {
    java.lang.reflect.Field instance = type.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  /** The app's start loads the catalog in the background, marking packs in the installer's map. */
  public static void awaitAppStartBackgroundWork() throws Exception {
    // Reads the private static executor of AlertUtils by reflection; the cast assumes it is a
    // ThreadPoolExecutor.
    java.lang.reflect.Field background = com.ixneren.common.android.AlertUtils.class.getDeclaredField("backgroundExecutor");
    background.setAccessible(true);
    java.util.concurrent.ThreadPoolExecutor startWork = (java.util.concurrent.ThreadPoolExecutor) background.get(null);
    // Polls every 10 ms while any task is active, giving up after 500 tries, about five seconds,
    // without failing.
    for (int i = 0; i < 500 && startWork.getActiveCount() > 0; i++) {
      Thread.sleep(10);
    }
  }

  @Before
  public void setUp() throws Exception {
    // The start's background load ends before the stores are reset.
    awaitAppStartBackgroundWork();
    // A fresh process: the stores are singletons that would keep another test's packs.
    clearSingleton(ContentPacks.class);
    clearSingleton(ContentPackPreferences.class);
    clearSingleton(com.ixneren.content.catalog.CatalogProvider.class);
    // Port 0 lets the system pick a free port; the second 0 leaves the backlog at the system
    // default.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.start();
    packsDir = new File(context.getExternalFilesDir(null), "packs");
    // The setting the app gives the installer: where packs are downloaded from, where they go.
    String packsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/packs/";
    // Each test then takes its installer from this holder, so the URL, folder and listener set
    // here are the ones it sees.
    ContentPacksHolder.getInstance().init(context, packsUrl, packsDir.getAbsolutePath(),
        new ContentPackInstaller.OnPackInstalledListener() {
          @Override
          public void onPackInstalled(String packId) {
            installedNotices.add(packId);
          }
        });
  }

  @After
  public void tearDown() throws Exception {
    // A delay of 0 closes the server at once without waiting for exchanges still open.
    server.stop(0);
    // Leave no installed test pack behind in the process-wide stores.
    clearSingleton(ContentPacks.class);
    clearSingleton(ContentPackPreferences.class);
  }

  @Test
  public void aPackIsDownloadedUnpackedAndItsItemsRegistered() throws Exception {
    // The single request counted below shows the installer fetched the pack id plus .czip under
    // the packs URL.
    serve("/packs/summer.czip", checksummedZip("stickers/summer_sun.png", "stickers/summer_palm.png"));
    ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
    ContentPacks packs = ContentPacks.getInstance(context);
    assertFalse(installer.isInstalled("summer"));
    assertNull(packs.getItem("summer_sun"));
    final List<Integer> progress = new ArrayList<>();

    // installPack returns its result directly and reports progress to the callback, whose last
    // value is expected to be 100.
    boolean installed = installer.installPack(context, "summer", new Callbacks.Callback<Integer>() {
      @Override
      public void onValue(Integer value) {
        progress.add(value);
      }
    });

    assertTrue(installed);
    assertEquals(1, requested.size());
    // Entries land at their zip path directly under packsDir, keeping the stickers subfolder.
    assertArrayEquals("pixels of stickers/summer_sun.png".getBytes("UTF-8"),
        Files.readAllBytes(new File(packsDir, "stickers/summer_sun.png").toPath()));
    assertTrue(new File(packsDir, "stickers/summer_palm.png").exists());
    assertTrue(installer.isInstalled("summer"));
    assertEquals(100, (int) progress.get(progress.size() - 1));
    assertEquals("summer", installedNotices.get(0));
    // The item id expected is the file name without folder or extension: stickers/summer_sun.png
    // gives summer_sun.
    ContentItem sun = packs.getItem("summer_sun");
    assertNotNull(sun);
    assertEquals(ContentItem.ItemType.STICKER, sun.getType());
    Map<String, List<Sticker>> stickers = packs.getStickersByPack(ContentItem.ItemType.STICKER);
    assertEquals(2, stickers.get("summer").size());
    // Items installed within the last day are marked as new.
    assertTrue(packs.isRecentlyInstalled("summer_sun"));
  }

  @Test
  public void aDamagedArchiveInstallsNothing() throws Exception {
    byte[] archive = checksummedZip("textures/fabric_linen.jpg");
    // Flipping bits in a byte near the end alters the zip body after the 32-character prefix, so
    // its MD5 no longer matches the stored one.
    archive[archive.length - 3] ^= 0x55;
    serve("/packs/textures_fabric.czip", archive);
    ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();

    // A null progress callback is passed; the test expects false rather than an exception.
    assertFalse(installer.installPack(context, "textures_fabric", null));

    assertFalse(installer.isInstalled("textures_fabric"));
    assertNull(ContentPacks.getInstance(context).getItem("fabric_linen"));
    assertTrue(installedNotices.isEmpty());
  }

  @Test
  public void aPackTheServerDoesNotHaveInstallsNothing() throws Exception {
    ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();

    // No archive is served here, so the request for summer.czip gets the server's 404.
    assertFalse(installer.installPack(context, "summer", null));

    assertFalse(installer.isInstalled("summer"));
    assertTrue(installedNotices.isEmpty());
  }

  @Test
  public void preinstalledPacksAreRegisteredFromTheCatalog() {
    ContentPacks packs = ContentPacks.getInstance(context);

    // Nothing is downloaded for stickers_basic: the catalog alone marks it installed with three
    // stickers.
    assertTrue(ContentPacksHolder.getInstance().getInstaller().isInstalled("stickers_basic"));
    assertEquals(3, packs.getStickersByPack(ContentItem.ItemType.STICKER).get("stickers_basic").size());
    // Pre-installed items are never "new".
    assertFalse(packs.isRecentlyInstalled("sticker_basic_heart"));
  }
}
