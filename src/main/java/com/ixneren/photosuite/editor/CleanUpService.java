/*
 * Background housekeeping for stored editing documents, run by an IntentService that a wakeful
 * broadcast receiver starts. cleanUp needs available external storage and the write permission. It
 * then runs its passes in order: rebuild absent thumbnails, drop old zip files, delete documents
 * that no longer load and stale mixes, compress undo bitmaps, and purge old temporary and camera
 * files. Last, it lets the content-pack installer and any pending runnables tidy up. Most passes
 * catch their own errors, so one failing item does not stop the rest.
 */
package com.ixneren.photosuite.editor;

import static com.ixneren.common.android.Logger2.logError;
import static com.ixneren.common.android.Logger2.logWarning;
import static com.ixneren.common.android.Logger2.logWarningMessage;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v4.content.ContextCompat;

import com.ixneren.common.FileUtils;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.cache.BitmapFile;
import com.ixneren.common.android.cache.PngCompressor;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.photosuite.editor.gallery.PendingRunnables;
import com.ixneren.photosuite.editor.model.Document;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Deletes unused document data.
 * use startWakefulService to startServiceWithLock.
 */
public class CleanUpService extends IntentService {
  private static final String TAG = "b";

  public CleanUpService() {
    super("CleanUpIntentService");
  }

  /**
   * A non-null intent is the one the receiver started with startWakefulService.
   * completeWakefulIntent releases the wake lock it holds, and it runs only after cleanUp has
   * returned.
   */
  @Override
  public void onHandleIntent(Intent intent) {
    cleanUp(getApplicationContext());

    if (intent != null) {
      CleanUpReceiver.completeWakefulIntent(intent);
    }
  }

  /**
   * Static, so it can also be called without the service. The storage and permission checks return
   * early with only a log line and touch no files.
   */
  public static void cleanUp(Context applicationContext) {
    LogSink logger = AppLog.getLogger();

    if (!AlertUtils.isExternalStorageAvailable(applicationContext)) {
      logWarning(TAG, "Aborting cleanup, external storage not available.");
      return;
    }

    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      logError(TAG, "No storage permission, aborting cleanup.");
      return;
    }

    AppLog.getLogger().logMessage("Started clean up task");
    Stopwatch stopwatch = Stopwatch.start("clean up");

    // A .nomedia marker in the external files root makes media scanners that honour it skip the
    // contents.
    DocumentStorage.createNoMediaFile(applicationContext.getExternalFilesDir(null));

    // first - ensure all intact
    for (String documentId : DocumentStorage.listDocumentIds(applicationContext)) {
      if (!DocumentStorage.hasDocumentFile(applicationContext, documentId)) {
        String message = "Deleting directory without a def file: " + documentId ;
        logWarningMessage(TAG, message);
        logger.logMessage(message);
        DocumentStorage.deleteDocument(applicationContext, documentId);

      } else if (!DocumentStorage.hasThumbnail(applicationContext, documentId)) {
        try {
          Bitmap bitmap;

          bitmap = DocumentStorage.getCachedBitmap(documentId);
          if (bitmap == null) {
            bitmap = BitmapFile.load(DocumentStorage.getEditedImagePath(applicationContext, documentId));
          }

          String message = "Generating missing thumbnail: " + documentId;
          logWarningMessage(TAG, message);
          logger.logMessage(message);

          DocumentStorage.saveThumbnail(applicationContext, documentId, bitmap);
        } catch (Throwable e) {
          // we will not fail the entire clean up task just because thumbnail generation failed.
          logError(TAG, "Error creating thumbnail", e);
          logger.logException(e);
        }
      }
    }

    try {
      //remove left-over zip files
      File filesDir = applicationContext.getExternalFilesDir(null);
      if (filesDir != null) {
        // The suffix test has no dot, so any name ending in the letters zip matches, e.g. a.zip
        // and also myzip.
        String[] zipFiles = filesDir.list(new FilenameFilter() {
          @Override
          public boolean accept(File dir, String filename)
          {
            return filename.endsWith("zip");
          }
        });

        for (String zipPath : zipFiles) {
          File file = new File(filesDir, zipPath);
          long age = System.currentTimeMillis() - file.lastModified();
          // keep zip files younger than 15 minutes
          if (age < 900000L) {
            logWarningMessage(TAG, "Not deleting left-over zip file, its too new: " + zipPath);
          } else {
            logWarningMessage(TAG, "Deleting left-over zip file: " + zipPath);
            file.delete();
          }
        }
      }
    } catch (Throwable e) {
      logError(TAG, "error deleting zip files: ",
           e);
    }

    // delete un-loadable def files an entire dirs
    for (String documentId : DocumentStorage.listDocumentIds(applicationContext)) {
      try {
        Document document = DocumentStorage.loadDocument(applicationContext, documentId);
        if (document == null) {
          logWarningMessage(TAG, "Deleting un-loadable document: " + documentId);
          DocumentStorage.deleteDocument(applicationContext, documentId);
        } else {
          DocumentStorage.cleanStaleMix(applicationContext, documentId);
        }
      } catch (Throwable e) {
        logError(TAG, "Error in cleanup ",
             e);
      }

    }

    // compress the bitmap files in the undo stacks
    for (String documentId : DocumentStorage.listDocumentIds(applicationContext)) {
      // Runs after the deletion pass, so only documents that still list get compressed. A failure
      // for one directory is logged and the loop continues.
      String undoBitmapsDir = DocumentStorage.getUndoBitmapsDir(applicationContext, documentId);

      try {
        new PngCompressor(undoBitmapsDir).compressAll();
      } catch (Throwable t) {
        logError(TAG, "failed compressing disk storage: " + undoBitmapsDir , t);
      }
    }


    try {
       // Both deletions share one cutoff: 1000*60*60 is 3600000 ms, so anything last modified more
       // than an hour before this run qualifies.
       String tmpPath = FileUtils.joinPath(applicationContext.getExternalFilesDir(null).getAbsolutePath(), "tmp");
      long anHourAgo = System.currentTimeMillis() - 1000 * 60 * 60;
      deleteStaleFiles(tmpPath, anHourAgo);

      deleteOldCameraFiles(applicationContext.getExternalFilesDir(null).getAbsolutePath(), anHourAgo);

    } catch (Throwable e) {
      logError(TAG, "Error deleting unused plugin undo stack files: ",
           e);
    }

    // This call has no try, so an exception here ends cleanUp and skips the pending runnables and
    // the timing log.
    ContentPacksHolder.getInstance().getInstaller().cleanUp(applicationContext);

    // Pending runnables run on the cleanup thread, after every file pass, in the order the list
    // gives them.
    for(Runnable runnable : PendingRunnables.getRunnables()) {
      runnable.run();
    }


    stopwatch.stop();
    logError(TAG, stopwatch.toString());
  }

  /**
   * Walks tmp recursively. Plain files older than the cutoff are deleted, and each subdirectory is
   * emptied first and then deleted. File.delete fails on a directory that still holds newer files,
   * so such a directory survives.
   */
  private static void deleteStaleFiles(String tmpPath, long olderThanDate) {
    File tmpDir = new File(tmpPath);
    File[] files = tmpDir.listFiles();
    if (files != null) {
      for(File file : files) {
        if (!file.isDirectory()) {
          if (file.lastModified() < olderThanDate) {
            logError(TAG, "Deleting stale file: " + file.getAbsolutePath());
            file.delete();
          }
        }

        if (file.isDirectory()) {
          deleteStaleFiles(file.getAbsolutePath(), olderThanDate);
          file.delete();
        }
      }
    }
  }

  /**
   * Top level only, with no recursion. A file must be older than the cutoff and also start with
   * camera_, so other files in the root are left alone.
   */
  private static void deleteOldCameraFiles(String cameraFilesPath, long olderThanDate) {
    File cameraFilesDir = new File(cameraFilesPath);
    File[] files = cameraFilesDir.listFiles();
    if (files != null) {
      for(File file : files) {
        if (!file.isDirectory()) {
          if (file.lastModified() < olderThanDate && file.getName().startsWith("camera_")) {
            logError(TAG, "Deleting old camera file: " + file.getAbsolutePath());
            file.delete();
          }
        }
      }
    }
  }


  /**
   * Starting through startWakefulService keeps the device awake while the service launches. A
   * SecurityException from that start is logged rather than crashing the receiver.
   */
  public static class CleanUpReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      Intent service = new Intent(context, CleanUpService.class);

      // Start the service, keeping the device awake while it is launching.
      try {
        startWakefulService(context, service);
      } catch (SecurityException e) {
        Logger2.logError(TAG, e.toString(), e);
      }
    }

  }
}
