/*
 * Lays out and maintains each editing document on disk: a doc_<id> directory under the storage
 * root holds the def2 JSON definition, its def2.1 backup, thumb.png, undo_bitmaps and an optional
 * mix folder. Path helpers return null when the storage root is unknown, and most other methods
 * stop early on that null. loadDocument reads def2, falls back to the backup, and copies backup
 * files over the current ones. listDocumentIds, the existence checks and cleanStaleMix serve the
 * background cleanup, while saveThumbnail renders the gallery preview and broadcasts a change.
 */
package com.ixneren.photosuite.editor;

import static com.ixneren.common.android.Logger2.logError;
import static com.ixneren.common.android.Logger2.logWarning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.media.model.Frame;
import com.ixneren.photosuite.editor.model.Document;
import com.ixneren.photosuite.editor.model.DocumentJson;
import com.ixneren.photosuite.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods for saving and loading document related to a specific image.
 *
 */
public abstract class DocumentStorage extends com.ixneren.common.android.AndroidFileUtils {
  private static final String TAG = "f";

  private static String docPrefix = "doc_";

  private static final Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

  /**
   * @return the directory of the files of the specified editing document, null if not found.
   *
   */
  public static String getDocumentDir(Context context, String documentId) {
    // Example: with storage root /R and id 42 the result is /R/doc_42. Whether the directory
    // exists is not checked.
    String dir = getStorageRoot(context);
    if (dir == null)
      return null;
    return dir + "/" + docPrefix + documentId;
  }

  /**
   * @return true is the directory exists
   *
   */
  public static boolean documentExists(Context context, String documentId) {
    String docDir = getDocumentDir(context, documentId);
    if (docDir == null)
      return false;
    return new File(docDir).exists();
  }

  /**
   * @return the directory of the files of the specified editing document, creating it if needed. null if cannot be created.
   *
   */
  public static String getOrCreateDocumentDir(Context context,
      String documentId) {
    // mkdir creates only the last level, so the storage root must already exist. The .nomedia
    // marker is added only when the directory is new, and the result of mkdir is not checked.
    String docDir = getDocumentDir(context, documentId);
    if (docDir == null) {
      return null;
    }

    File file = new File(docDir);
    if (!file.exists()) {
      file.mkdir();
      createNoMediaFile(file);
    }

    return docDir;
  }

  /**
   * An existing marker is left alone; a creation failure is only logged.
   */
  public static void createNoMediaFile(File directory) {
    File nomedia = new File(directory, ".nomedia");

    if (!nomedia.exists()) {
      try {
        nomedia.createNewFile();
      } catch (java.io.IOException e) {
        // Simply not create new file. This will will be caught in the next
        // clean up cycle.
        String message = TAG + ":createNoMediaFile:" + e.getMessage();
        AppLog.getLogger().logMessage(message);
      }

    }

  }

  /**
   * Removes the directory of the specified document with all its files.
   *
   */
  public static void deleteDocument(Context context, String documentId) {
    String docDir = getDocumentDir(context, documentId);
    if (docDir == null)
      return;
    FileUtils.deleteDirectory(docDir);
  }



  /**
   * @return the full file to the file of the specified image with the given file name, null if unknown.
   *
   */
  public static String getDocumentFilePath(Context context, String documentId,
      String filename) {
    String dir = getDocumentDir(context, documentId);
    if (dir == null)
      return null;
    return dir + "/" + filename;
  }

  /**
   * def2 is read first, and def2.1 is parsed only if that yields null. After a successful backup
   * load, def2.1 is copied over an existing def2 and its last 100 characters are logged. The
   * edited image's .1 backup is also copied over the edited image when it exists, so the next load
   * reads the repaired files. Example: an unparseable /R/doc_42/def2 with a valid def2.1 returns
   * the backup's document and leaves both files equal.
   */
  public static Document loadDocument(Context context, String documentId) {
    Document document = loadDocumentVersion(context, documentId, DocumentVersion.CURRENT);
    if (document == null) {
      document = loadDocumentVersion(context, documentId, DocumentVersion.BACKUP);
      if (document != null) {
        String docDir = getDocumentDir(context, documentId);
        if (docDir != null) {
          String docFile = docDir + "/def2";
          if (FileUtils.exists(docFile)) {
            String fileTail = readFileTail(docFile);
            try {
              FileUtils.copyFile(getBackupPath(docFile), docFile);
            } catch (IOException e) {
              logError(TAG, e.getMessage(), e);
              AppLog.getLogger().logException(e);
            }

            Exception e = new Exception("Deleted corrupted document file. end of file: " + fileTail);
            logError(TAG, e.getMessage(), e);
            AppLog.getLogger().logException(e);
          }
        }
        String editedPath = document.getEditedImagePath();
        String editedImageBackup = getBackupPath(editedPath);
        if (FileUtils.exists(editedImageBackup)) {
          try {
            FileUtils.copyFile(editedImageBackup, editedPath);
          } catch (Exception e) {
            logError(TAG, e.getMessage(), e);
            AppLog.getLogger().logException(e);
          }
        }
      } else {
        AppLog.getLogger().logException(new IllegalStateException("Couldn't load document even from backup file"));
      }
    }
    return document;
  }

  /**
   * Used only for diagnostics. It returns the last 100 characters (characters 150 to 249 of a
   * 250-character file), the whole text if it is shorter, or a fixed message if reading throws.
   */
  private static String readFileTail(String path) {
    String fileTail = null;
    try {
      fileTail = FileUtils.readFileToString(path);
      if (fileTail != null) {
        int length = fileTail.length();
        if (length > 100) {
          fileTail = fileTail.substring(length-100);
        }
      }
    } catch (Exception e) {
      fileTail = "failed to read file.";
    }
    return fileTail;
  }

  /**
   * Returns null on every failure (missing directory, null read, or any read or parse exception)
   * and logs each case, so the caller can try the other version.
   */
  private static Document loadDocumentVersion(
      Context context, String documentId, DocumentVersion type) {
    if (!documentExists(context, documentId)) {
      String message = documentId + " doesn't exist. File Type: " + type;
      AppLog.getLogger().logMessage(message);
      return null;
    }

    String docDir = getDocumentDir(context, documentId);
    if (docDir == null) {
      String message = documentId + " path is null. File Type: " + type;
      AppLog.getLogger().logMessage(message);
      return null;
    }
    String defFile = docDir + "/def2";
    String serializedDocument;

    try {
      serializedDocument = FileUtils.readFileToString(
          type == DocumentVersion.BACKUP ? getBackupPath(defFile) : defFile);

      if (serializedDocument == null) {
        String message = documentId + " serialization returned null. File Type: " + type;
        AppLog.getLogger().logMessage(message);
        return null;
      }

      return DocumentJson.parseDocument(serializedDocument);
    } catch (Exception e) {
      logError(TAG, "Error: ", e);
      AppLog.getLogger().logException(e);
      return null;
    }
  }

  /**
   * Backup naming: /R/doc_42/def2 becomes /R/doc_42/def2.1. The edited image uses the same suffix.
   */
  private static String getBackupPath(String docFile) {
    return docFile + ".1";
  }

  /**
   * Saves a square thumbnail picture for the specified document, cropped around the center of the bitmap.
   * A black thumbnail is saved if the bitmap is null.
   */
  public static void saveThumbnail(final Context context, String documentId, Bitmap bitmap) {
    // getDimension gives pixels as a float; the cast truncates any fraction.
    int dimen = (int) context.getResources().getDimension(R.dimen.gallery_thumbnail_size);

    Bitmap resizedBitmap;
    resizedBitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
    resizedBitmap.eraseColor(Color.BLACK);
    Canvas canvas = new Canvas(resizedBitmap);

    if (bitmap != null) {
      Matrix matrix = new Matrix();
      Paint paint = new Paint();
      paint.setFilterBitmap(true);
      matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);

      float scale = (float) dimen / Math.min(bitmap.getWidth(), bitmap.getHeight());
      matrix.postScale(scale, scale);
      matrix.postTranslate(resizedBitmap.getWidth() / 2, resizedBitmap.getHeight() / 2);

      canvas.drawBitmap(bitmap, matrix, paint);
    }

    // The thumbnail is rendered before the directory is checked. With no storage root nothing is
    // written and no broadcast is sent.
    String docDir = getOrCreateDocumentDir(context, documentId);
    if (docDir == null) {
      return;
    }
    try {
      OutputStream os = new FileOutputStream(docDir + "/thumb.png");
      resizedBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
      os.close();
      // The broadcast is sent only after the stream is closed, so receivers find the finished
      // file. PNG is lossless, so the quality value 90 is ignored.
      context.sendBroadcast(new Intent("com.ixneren.faceeditor.thumbnailchanged"));
    } catch (IOException e) {
      logWarning(TAG, "Error saving thumbnail in: " + docDir);
    }
  }

  public static boolean hasDocumentFile(Context context, String documentId) {
    String docFilePath = getDefFilePath(context, documentId);
    if (docFilePath == null)
      return false;
    return new File(docFilePath).exists();
  }

  public static boolean hasThumbnail(Context context, String documentId) {
    String thumbPath = getThumbnailPath(context, documentId);
    if (thumbPath == null)
      return false;
    File file = new File(thumbPath);
    return file.exists();
  }

  public static String getThumbnailPath(Context context, String documentId) {
    return getDocumentFilePath(context, documentId, "thumb.png");
  }


  public static String getDefFilePath(Context context, String documentId) {
    return getDocumentFilePath(context, documentId, "def2");
  }

  /**
   * Parses the whole definition on every call, including loadDocument's backup fallback and file
   * repair. The class-level lock makes concurrent calls of this method run one at a time.
   */
  public static synchronized String getEditedImagePath(Context context, String documentId) {
    Document doc = loadDocument(context, documentId);
    if (doc == null)
      return null;

    return doc.getEditedImagePath();
  }

  /**
   * A plain HashMap lookup keyed by document id; it returns null for an id that is not cached.
   */
  public static Bitmap getCachedBitmap(String documentId) {
    return bitmapCache.get(documentId);
  }

  /**
   * Lists only doc_ directories that still contain def2, newest last-modified first. It returns an
   * empty list when the root is unknown or cannot be listed. Example: doc_a modified after doc_b
   * gives [a, b], and a doc_c without def2 is left out.
   */
  public static List<String> listDocumentIds(Context context) {
    List<String> documentIds = new ArrayList<String>();

    String dir = getStorageRoot(context);
    if (dir == null)
      return documentIds;
    File root = new File(dir);

    File[] files = root.listFiles();
    if (files == null)
      return documentIds;

    List<File> docDirs = new ArrayList<File>();
    for (File file : files) {
      if (file.getName().startsWith(docPrefix)) {
        if (file.isDirectory()) {
          docDirs.add(file);
        }
      }
    }

    // show latest photos first
    Collections.sort(docDirs, new Comparator<File>() {
      @Override
      public int compare(File file1, File file2) {
        return Long.valueOf(file2.lastModified()).compareTo(
            file1.lastModified());
      }
    });

    for (File file : docDirs) {
      // Strips the prefix: doc_42 gives 42.
      String documentId = file.getName().substring(docPrefix.length());

      String defFilePath = getDefFilePath(context, documentId);
      if (new File(defFilePath).exists()) {
        documentIds.add(documentId);
      }
    }

    return documentIds;
  }

  /**
   * Packs nest as <root>/packs, and frames as <root>/packs/frames; each returns null when the root
   * is unknown.
   */
  public static String getPacksDir(Context context) {
    String baseDir = getStorageRoot(context);
    if (baseDir != null) {
      return FileUtils.joinPath(baseDir, "packs");
    } else {
      return null;
    }
  }

  public static String getFramesDir(Context context) {
    String packsDir = getPacksDir(context);
    if (packsDir != null) {
      return FileUtils.joinPath(packsDir, "frames");
    } else {
      return null;
    }
  }

  /**
   * Only the file name of the frame's image URI is used, so frame images sit flat in the frames
   * directory.
   */
  public static String getFrameImagePath(Context context, Frame frame) {
    String dir = getFramesDir(context);
    return FileUtils.joinPath(dir, frame.getImageUri().getName());
  }

  public static String getUndoBitmapsDir(Context context, String documentId) {
    return FileUtils.joinPath(getDocumentDir(context, documentId), "undo_bitmaps");
  }

  /**
   * The directory is created only when ensureExists is true. cleanStaleMix passes false, so
   * checking a document never creates it.
   */
  private static String getMixDir(Context context, String documentId, boolean ensureExists) {
    String mixDir = FileUtils.joinPath(getDocumentDir(context, documentId), "mix");

    if (ensureExists) {
      if (!FileUtils.exists(mixDir)) {
        FileUtils.createDirectory(mixDir, false);
      }
    }
    return mixDir;
  }

  /**
   * Age is measured on mix_background_path.txt, not on the directory. Three hours is 10800000 ms,
   * so a mix whose file was last written four hours ago is deleted whole. A mix without that file
   * is never removed here.
   */
  static void cleanStaleMix(Context context, String documentId) {
    String mixDir = getMixDir(context, documentId, false);
    String backgroundPathFile = FileUtils.joinPath(
        mixDir, "mix_background_path.txt");
    // a mix that was not modified for three hours is removed
    if (FileUtils.exists(backgroundPathFile)) {
      long threeHoursAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 3;
      long editedTime = new File(backgroundPathFile).lastModified();
      if (editedTime < threeHoursAgo) {
        FileUtils.deleteDirectory(mixDir);
      }
    }
  }

  /**
   * Selects which definition file loadDocumentVersion reads: def2 or its def2.1 backup.
   */
  private enum DocumentVersion {
    CURRENT,
    BACKUP
  }
}
