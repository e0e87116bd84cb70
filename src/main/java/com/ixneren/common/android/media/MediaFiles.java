/*
 * Keeps local copies of media files in a chosen directory and maps original paths to those copies.
 * The name of a copy is the source path with every '/' replaced by '_'. copyFileAsync first checks
 * on the caller's thread whether a copy is needed, then copies on one background thread.
 * resolveLocalPath later returns the copy when it exists and the original path otherwise.
 */
package com.ixneren.common.android.media;

import android.os.Process;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Utility class for coping and resolving media files to an internal copy if such exist.
 */
public class MediaFiles {
  private static final String tag = "j";

  /**
   * A single thread, so copies run one at a time in the order they were submitted.
   */
  private static ExecutorService copyExecutor = Executors.newSingleThreadExecutor();

  public static void copyFileAsync(final String sourcePath, final String localDir, final String tempPath) {

    final LogSink logSink = AppLog.getLogger();
    if (!new File(sourcePath).exists()) {
      logSink.logMessage("Can't copy " + sourcePath + " to document dir because it is already gone");
      return;
    }
    // This is a plain string prefix test: a path already under localDir is taken to be a local
    // copy.
    if (sourcePath.startsWith(localDir)) {
      return;
    }

    // For example, a source path "/sdcard/a/b.mp3" maps to "_sdcard_a_b.mp3" inside localDir.
    final File destFile = new File(buildLocalPath(localDir, sourcePath));
    if (destFile.exists()) {
      return;
    }

    copyExecutor.submit(new Runnable() {
      @Override
      public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
          Logger2.logError(tag, "Copying: " + sourcePath + " to: " + destFile.getAbsolutePath());
          // The file is copied to tempPath first and then renamed, so destFile appears only when
          // the copy is complete. A failed rename is only logged.
          FileUtils.copyFile(sourcePath, tempPath);
          File tempFile = new File(tempPath);
          if (!tempFile.renameTo(destFile)) {
            logSink.logMessage("Failed moving: " + tempFile.getAbsolutePath() + " to: " + destFile.getAbsolutePath());
          }
        } catch (Throwable e) {
          Logger2.logError(tag, "Failed copying file from: " + sourcePath + " to: " + tempPath, e);
          logSink.logException(e);
          // Any partial destination file left after a failure is deleted.
          FileUtils.deleteFile(destFile.getAbsolutePath());
        } finally {
          // The temporary file is deleted in every case. After a successful rename it no longer
          // exists.
          FileUtils.deleteFile(tempPath);
        }
      }
    });
  }

  /**
   * Returns the local path of a media file, if such exist, or the original path otherwise.
   */
  public static String resolveLocalPath(String localDir, String path) {
    // A path that is already local is returned unchanged, without looking for a copy of the copy.
    if (path.startsWith(localDir)) {
      Logger2.logError(tag, "Already a local file: " + path);
      return path;
    }

    String localPath = findExistingLocalPath(localDir, path);
    if (localPath != null) {
      return localPath;
    } else {
      return path;
    }
  }

  private static String buildLocalPath(String localDir, String path) {
    return FileUtils.joinPath(localDir, path.replaceAll("/", "_"));
  }

  private static String findExistingLocalPath(String localDir, String path) {
    String localPath = buildLocalPath(localDir, path);
    if (!FileUtils.exists(localPath)) {
      return null;
    }

    return localPath;
  }
}
