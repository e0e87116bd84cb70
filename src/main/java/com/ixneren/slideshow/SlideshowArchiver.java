/*
 * Packs each slideshow's definition file, plus its ".1" backup when one exists, together with a
 * generated device.txt report into a single zip at the caller's path. Everything is first staged
 * in a fresh temporary directory. The finally block deletes that directory whether zipping
 * succeeds or an IOException escapes.
 */
package com.ixneren.slideshow;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;
import com.google.firebase.auth.FirebaseUser;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.DeviceId;
import com.ixneren.common.android.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SlideshowArchiver {
  private static final String TAG = "h";

  public static String createDeviceInfoZip(Context context, String targetZipPath) throws IOException {
    // Declared outside the try so the finally block can tell whether createTempDir ever succeeded;
    // if it threw, there is nothing to delete.
    File tempDir = null;
    try {
      tempDir = FileUtils.createTempDir(null);
      List<String> slideshowIds = SlideshowStorage.listSlideshowIds(context, null);

      String tempDirPath = tempDir.getAbsolutePath();
      for (String slideshowId : slideshowIds) {
        String slideshowPath = SlideshowStorage.getSlideshowPath(context, slideshowId);
        String configPath = SlideshowStorage.defFilePath(slideshowPath);
        String backupFilePath = configPath + ".1";

        // Copies are renamed by id because every slideshow's files land in one flat directory; id
        // "abc" yields abc.def and, when a backup exists, abc.1.
        String configDestFileName = FileUtils.joinPath(tempDirPath, slideshowId + ".def");
        Logger2.logError(TAG, "Copying: " + configPath);
        FileUtils.copyFile(configPath, configDestFileName);
        if (FileUtils.exists(backupFilePath)) {
          String backupDestFileName = FileUtils.joinPath(tempDirPath, slideshowId + ".1");
          Logger2.logError(TAG, "Copying: " + backupFilePath);
          FileUtils.copyFile(backupFilePath, backupDestFileName);
        }
      }

      String deviceInfoPath = FileUtils.joinPath(tempDirPath, "device.txt");
      StringBuilder sb = new StringBuilder(AlertUtils.getDeviceInfo(context))
              .append("\nYear class: ")
              .append(YearClass.get(context))
              .append("\nSupport Tag: ")
              .append(DeviceId.getDeviceId(context));
      FirebaseUser user = AuthHelper.getCurrentUser();
      // Stays "n/a" when AuthHelper reports no signed-in user.
      String loggedInAs = "n/a";
      if (user != null) {
        loggedInAs = user.getEmail();
      }

      sb
          .append("\nLogged-in as: ")
          .append(loggedInAs);
      AppSettings appSettings = AppSettings.getInstance(context);
      sb
              .append("\nIEOP: ")
              .append(appSettings.isPaywallRequired())
              .append("\nTrial start: ")
              .append(appSettings.getPurchaseTimeMillis())
              .append(" ended: ")
              .append(appSettings.hasAcceptedIapPromo());
      Logger2.logError(TAG, "Writing device info: " + deviceInfoPath);
      FileUtils.writeStringToFile(deviceInfoPath, sb.toString());

      Logger2.logError(TAG, "Creating final zip: " + targetZipPath);
      // Zips the staging directory, which holds device.txt and the copied definition files,
      // passing an empty extra-path array.
      FileUtils.zipPaths(targetZipPath, tempDirPath, new String[0]);

      return targetZipPath;
    } finally {
      // Runs on success and on failure alike, after the zip is written or after an exception
      // leaves the try.
      if (tempDir != null) {
        Logger2.logError(TAG, "Deleting directory: " + tempDir);
        FileUtils.deleteRecursively(tempDir);
      }
    }
  }
}
