package com.ixneren.collagemaker.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.format.DateUtils;

import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;
import com.ixneren.common.RandomString;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Collage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The collage documents on the app's files dir. Each document is a folder named by its id under
 * "documents": the definition (the collage as JSON) in "def", the thumbnail in "thumb.png", and the
 * document's own files (text images, filtered photos, copies of outside photos) under keys made by
 * newDocKey. The folder type is the prefix of the id, so moving a document between types renames
 * its folder and gives it a new id.
 */
public abstract class DocumentStore {
  private static final String TAG = "DocumentStore";

  private static final String DOCUMENTS_DIR = "documents";
  private static final String DEF_FILE = "def";
  private static final String THUMB_FILE = "thumb.png";

  public enum FolderType {
    /**
     * The empty prefix matches every id, so folderOf checks it last.
     */
    USER_GENERATED(""),
    PHOTOHOOT("_ps_"),
    DELETED("_x_");

    private final String prefix;

    FolderType(String prefix) {
      this.prefix = prefix;
    }
  }

  private static FolderType folderOf(String docId) {
    for (FolderType type : FolderType.values()) {
      if (type != FolderType.USER_GENERATED && docId.startsWith(type.prefix)) {
        return type;
      }
    }
    return FolderType.USER_GENERATED;
  }

  private static String getDocumentsRoot(Context context) {
    File root = new File(context.getFilesDir(), DOCUMENTS_DIR);
    if (!root.exists() && !root.mkdirs()) {
      return null;
    }
    return root.getAbsolutePath();
  }

  public static String getDocPath(Context context, String docId) {
    String root = getDocumentsRoot(context);
    if (root == null) {
      return null;
    }
    return FileUtils.joinPath(root, docId);
  }

  public static String getDocFilePath(Context context, String docId, String key) {
    return FileUtils.joinPath(getDocPath(context, docId), key);
  }

  public static String getDefPath(Context context, String docId) {
    return getDocFilePath(context, docId, DEF_FILE);
  }

  public static String getThumbPath(Context context, String docId) {
    return getDocFilePath(context, docId, THUMB_FILE);
  }

  /**
   * Creates the document folder (with a .nomedia file) when it is missing. Returns its path, or
   * null when it can't be made.
   */
  public static String ensureDocDir(Context context, String docId) {
    String docPath = getDocPath(context, docId);
    if (docPath == null) {
      return null;
    }
    File dir = new File(docPath);
    if (!dir.exists()) {
      if (!dir.mkdirs()) {
        return null;
      }
      createNoMediaFile(dir);
    }
    return docPath;
  }

  public static void createNoMediaFile(File dir) {
    if (dir == null) {
      return;
    }
    File nomedia = new File(dir, ".nomedia");
    if (!nomedia.exists()) {
      try {
        nomedia.createNewFile();
      } catch (IOException e) {
        Logger2.logError(TAG, "Could not create " + nomedia, e);
      }
    }
  }

  public static boolean docExists(Context context, String docId) {
    String docPath = getDocPath(context, docId);
    return docPath != null && new File(docPath).isDirectory();
  }

  public static boolean hasDef(Context context, String docId) {
    return new File(getDefPath(context, docId)).exists();
  }

  public static boolean hasThumb(Context context, String docId) {
    return new File(getThumbPath(context, docId)).exists();
  }

  /**
   * The collage JSON, or null when the document has none or it can't be read.
   */
  public static String readDef(Context context, String docId) {
    String defPath = getDefPath(context, docId);
    if (!new File(defPath).exists()) {
      return null;
    }
    try {
      return FileUtils.readFileToString(defPath);
    } catch (IOException e) {
      Logger2.logError(TAG, "Could not read " + defPath, e);
      return null;
    }
  }

  public static void writeDef(Context context, String docId, String json) {
    if (ensureDocDir(context, docId) == null) {
      Logger2.logError(TAG, "No folder for document " + docId);
      return;
    }
    String defPath = getDefPath(context, docId);
    try {
      FileUtils.writeStringToFile(defPath, json);
    } catch (IOException e) {
      Logger2.logError(TAG, "Could not write " + defPath, e);
    }
  }

  /**
   * Deletes the files of the document that neither the store (def, thumbnail, .nomedia) nor the
   * collage (filesInUse: names relative to the document folder) uses.
   */
  public static void deleteUnusedFiles(Context context, String docId, java.util.Set<String> filesInUse) {
    String docPath = getDocPath(context, docId);
    if (docPath == null) {
      return;
    }
    String[] names = new File(docPath).list();
    if (names == null) {
      return;
    }
    for (String name : names) {
      if (name.equals(DEF_FILE) || name.equals(THUMB_FILE) || name.equals(".nomedia") || filesInUse.contains(name)) {
        continue;
      }
      File file = new File(docPath, name);
      // Exported photos and videos stay; the export providers delete them when the document
      // changes. As for a slideshow, a file is deleted only a day after it was last modified, so
      // the photos that the clean-up is copying in stay.
      if (file.isFile() && !isExportFile(context, docId, file)
          && file.lastModified() < System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) {
        Logger2.logError(TAG, "Deleting unused file: " + file);
        file.delete();
      }
    }
  }

  private static boolean isExportFile(Context context, String docId, File file) {
    for (CollageLayoutProvider provider : ItemRegistry.getAll()) {
      if (file.getAbsolutePath().equals(provider.getExportInfo(context, docId).getPath())) {
        return true;
      }
    }
    return false;
  }

  public static void saveThumb(Context context, String docId, Bitmap thumb) {
    if (thumb == null || ensureDocDir(context, docId) == null) {
      return;
    }
    String thumbPath = getThumbPath(context, docId);
    try {
      OutputStream out = new FileOutputStream(thumbPath);
      thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.close();
    } catch (IOException e) {
      Logger2.logError(TAG, "Could not save " + thumbPath, e);
      new File(thumbPath).delete();
    }
  }

  public static void deleteDoc(Context context, String docId) {
    String docPath = getDocPath(context, docId);
    if (docPath != null) {
      FileUtils.deleteDirectory(docPath);
    }
  }

  /**
   * Last change of the document: the time its definition was written, 0 when it has none.
   */
  public static long getDocModified(Context context, String docId) {
    return new File(getDefPath(context, docId)).lastModified();
  }

  /**
   * The documents of a folder type (all of them for null), newest first. Folders without a
   * definition are listed too, so that the clean-up can find them.
   */
  public static List<String> listDocs(Context context, FolderType type) {
    List<String> ids = new ArrayList<String>();
    String root = getDocumentsRoot(context);
    if (root == null) {
      return ids;
    }
    File[] dirs = new File(root).listFiles();
    if (dirs == null) {
      return ids;
    }
    final Map<String, Long> modified = new HashMap<String, Long>();
    for (File dir : dirs) {
      if (!dir.isDirectory()) {
        continue;
      }
      String id = dir.getName();
      if (type == null || folderOf(id) == type) {
        ids.add(id);
        long time = new File(dir, DEF_FILE).lastModified();
        modified.put(id, time == 0 ? dir.lastModified() : time);
      }
    }
    Collections.sort(ids, new Comparator<String>() {
      @Override
      public int compare(String lhs, String rhs) {
        int byTime = modified.get(rhs).compareTo(modified.get(lhs));
        return byTime != 0 ? byTime : rhs.compareTo(lhs);
      }
    });
    return ids;
  }

  public static int countDocs(Context context, FolderType type) {
    return listDocs(context, type).size();
  }

  /**
   * A new id, unused under every folder type: the type's prefix, the date and time, and random
   * digits. The folder is made when something is first written.
   */
  public static String createDocId(Context context, FolderType type) {
    String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    String base;
    boolean taken;
    do {
      base = "c" + stamp + "_" + RandomString.generate(RandomString.CharSet.DIGITS, 4);
      taken = false;
      for (FolderType t : FolderType.values()) {
        taken |= docExists(context, t.prefix + base);
      }
    } while (taken);
    return type.prefix + base;
  }

  /**
   * Moves the document to another folder type and returns its id there (the same id when it is
   * already of that type or doesn't exist).
   */
  public static String changeDocType(Context context, String docId, FolderType type) {
    FolderType current = folderOf(docId);
    if (current == type || !docExists(context, docId)) {
      return docId;
    }
    String newId = type.prefix + docId.substring(current.prefix.length());
    File from = new File(getDocPath(context, docId));
    if (!from.renameTo(new File(getDocPath(context, newId)))) {
      Logger2.logError(TAG, "Could not move " + docId + " to " + newId);
      return docId;
    }
    return newId;
  }

  /**
   * A new file name inside the document folder (relative, use getDocFilePath for the full path),
   * or null when the folder can't be made.
   */
  public static String newDocKey(Context context, String docId) {
    if (ensureDocDir(context, docId) == null) {
      return null;
    }
    String key;
    do {
      key = RandomString.generate(RandomString.CharSet.DIGITS, 16);
    } while (new File(getDocFilePath(context, docId, key)).exists());
    return key;
  }

  /**
   * Where content packs are installed (one folder per item type: textures, frames, fonts,
   * sounds...), the app's external files dir. Null when storage is not available.
   */
  public static String getPacksDir(Context context) {
    File dir = context.getExternalFilesDir(null);
    return dir == null ? null : dir.getAbsolutePath();
  }

  private static String getPacksSubDir(Context context, String name) {
    String packsDir = getPacksDir(context);
    if (packsDir == null) {
      return null;
    }
    File dir = new File(packsDir, name);
    if (!dir.exists() && !dir.mkdirs()) {
      return null;
    }
    return dir.getAbsolutePath();
  }

  public static String getSoundsDir(Context context) {
    return getPacksSubDir(context, "sounds");
  }

  public static String getTemplatesDir(Context context) {
    return getPacksSubDir(context, "templates");
  }

  public static String getStickersDir(Context context) {
    return getPacksSubDir(context, "stickers");
  }

  /**
   * The temporary file a copied photo is written to before it is renamed into its document folder.
   */
  public static String getTempFilePath(Context context) {
    File dir = new File(context.getCacheDir(), "tmp");
    if (!dir.exists() && !dir.mkdirs()) {
      return null;
    }
    return new File(dir, "media_copy.tmp").getAbsolutePath();
  }

  /**
   * A content uri for sharing a file of the app, through the app's FileProvider.
   */
  public static Uri getUriForFile(Context context, File file) {
    return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
  }

  /**
   * Exports the collage with the provider registered under the mode (0 photo, 1 video) and returns
   * what it made.
   */
  public static CollageLayoutProvider.ThumbnailInfo exportCollage(Context context, String docId, Collage collage, int mode, Callbacks.Callback<Integer> progress) throws IOException {
    CollageLayoutProvider provider = ItemRegistry.get(mode);
    if (provider == null) {
      throw new IOException("No exporter for mode " + mode);
    }
    if (ensureDocDir(context, docId) == null) {
      throw new IOException("No folder for document " + docId);
    }
    return provider.create(context, collage, docId, new LayoutCatalog(), new ShapePresets(), new FramePackProvider(context),
        new TextureCatalog(context), new ContentAssetResolver(), new SoundCatalog(context), progress);
  }
}
