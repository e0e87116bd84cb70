/*
 * Moves a finished render of one slideshow from its temporary path to the slideshow's video path
 * and records which render settings produced it. The callback from createCallback is given to the
 * rendering service. getError performs the copy and returns any IOException, while onComplete only
 * clears the handler and removes the temporary file. After a successful copy, a key built from the
 * quality, hardware-encoder and H.265 settings is written to a config file. isUpToDate compares
 * that file against a freshly built key to tell whether the stored video still matches the current
 * settings.
 */
package com.ixneren.slideshow;

import android.Manifest;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.ixneren.common.FileUtils;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.video.rendering.VideoQuality;
import com.ixneren.video.rendering.VideoRenderingService;
import com.ixneren.video.rendering.VideoRenderingServiceConnection;

import java.io.File;
import java.io.IOException;

/** Copies rendered video from temp dir to final location */
class SharedSlideshowExporter {
  /**
   * Log entries from here are tagged with the editor fragment's name, not with this class's name.
   */
  private static final String TAG = SlideshowEditorFragment.class.getSimpleName();
  /**
   * Results for any other slideshow id are ignored by the callback.
   */
  private String slideshowId;
  private SlideshowEditor slideshowSource;
  private VideoRenderingServiceConnection renderer;

  SharedSlideshowExporter(
      String slideshowId,
      SlideshowEditor slideshowSource,
      VideoRenderingServiceConnection renderer) {
    this.slideshowId = slideshowId;
    this.slideshowSource = slideshowSource;
    this.renderer = renderer;
  }

  /**
   * Each call builds a new callback that captures the render settings at this moment, so the saved
   * key reflects the settings from when rendering was set up, not from when it finished.
   */
  VideoRenderingService.ResultHandler createCallback(Context context) {
    return new GalleryCopyCallback(context);
  }

  private class GalleryCopyCallback implements VideoRenderingService.ResultHandler {
    private Context renderContext;
    private RenderConfigKey configKey;

    /**
     * Asking this handler for an error runs the copy itself; null means the copy succeeded or the
     * id belonged to another slideshow.
     */
    @Override
    public Throwable getError(String slideshowId) {
      return copyToGallery(slideshowId);
    }

    private GalleryCopyCallback(Context renderContext) {
      this.renderContext = renderContext;
      this.configKey = new RenderConfigKey(renderContext);
    }

    @Override
    public void onComplete(String slideshowId) {
      // Only the matching slideshow detaches the handler and deletes its temporary file.
      if (slideshowId.equals(SharedSlideshowExporter.this.slideshowId)) {
        renderer.getService().clearResultHandler();
        // clean up tmp file
        FileUtils.deleteFile(
            SlideshowStorage.getTmpRenderedPath(renderContext, SharedSlideshowExporter.this.slideshowId));
      }
    }

    public IOException copyToGallery(String slideshowId) {
      // Any other id leaves the handler in place and returns null.
      if (slideshowId.equals(SharedSlideshowExporter.this.slideshowId)) {
        // The handler is detached before the copy starts, so it is gone whether or not the copy
        // succeeds.
        renderer.getService().clearResultHandler();


        String srcVideoPath =
            SlideshowStorage.getTmpRenderedPath(renderContext, SharedSlideshowExporter.this.slideshowId);

        LogSink logSink = AppLog.getLogger();
        try {
          //upload stats
          String fileSize = FileUtils.formatSize(new File(srcVideoPath).length());
          AnalyticsProvider.getAnalytics().trackUserEventWithParams("sharedSlideshowFileSize", fileSize);
          Logger2.logError(TAG, "Rendered file size: "+fileSize);


          logRenderBitrate(renderContext);

          String destVideoPath = SlideshowStorage.getVideoPath(renderContext, SharedSlideshowExporter.this.slideshowId);

          logSink.logValue("Output file path", destVideoPath);

          File dstFile = new File(destVideoPath);
          // A directory sitting at the destination path is removed so that createNewFile can make
          // a regular file there.
          if (dstFile.isDirectory()) {
            logSink.logException(new IllegalStateException(
                    "Found dest slideshow which is a folder, deleted it"));
            FileUtils.deleteDirectory(destVideoPath);
          } else {
            logSink.logMessage("Deleted an existing file!");
            if (dstFile.exists())
              dstFile.delete();
          }
          // createNewFile returns false when the file already exists; that is only logged and not
          // treated as a failure.
          boolean createdResult = dstFile.createNewFile();
          logSink.logMessage((createdResult ? "Output file created " : "Output file already existing ")
                  + dstFile.getPath());

          // Copy failures land in the catch, which logs free storage and write-permission state to
          // help explain them.
          FileUtils.copyFile(new File(srcVideoPath), dstFile);
        } catch (IOException e) {
          Logger2.logError(TAG, "Failed to copy rendered video file to gallery.", e);

          logSink.logValue("Free External Storage", String.valueOf(AlertUtils.getFreeExternalStorage()));

          logSink.logValue(
                  "Has storage permission",
                  String.valueOf(ContextCompat.checkSelfPermission(renderContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

          // upload error stack trace
          logSink.logException(e);

          // The exception is returned as the failure result. The finally block still runs first,
          // and no config file is written.
          return e;
        } finally {
          // The temporary render is deleted after both success and failure, unless the debug flag
          // keeps temporary files.
          if (!FeatureFlags.Debug.keepTempFiles()) {
            Logger2.logError(TAG, "Deleting: " + srcVideoPath);
            FileUtils.deleteFile(srcVideoPath);
          }
        }
        // The config key is written only after a successful copy.
        writeConfigFile(renderContext);
      }
      return null;
    }

    /**
     * A failed write is logged only at debug level; isUpToDate will then read an older key or find
     * no file at all.
     */
    private void writeConfigFile(Context context) {
      String videoConfigFilePath =
          SlideshowStorage.getConfigPath(context, SharedSlideshowExporter.this.slideshowId);
      String key = configKey.toKey();
      try {
        FileUtils.writeStringToFile(videoConfigFilePath, key);
      } catch (IOException e) {
        Logger2.logDebug(TAG, "Failed to write video config file: " + videoConfigFilePath, e);
      }
    }

    /**
     * Errors here are logged and swallowed, so gathering statistics cannot stop the copy.
     */
    private void logRenderBitrate(Context context) {
      try {
        Analytics2 analytics = AnalyticsProvider.getAnalytics();
        Slideshow slideshow = slideshowSource.getSlideshow();
        File tmpRenderedVideo =
                new File(SlideshowStorage.getTmpRenderedPath(context, SharedSlideshowExporter.this.slideshowId));

        float duration = SlideshowRenderer.computeDuration(slideshow);
        float seconds = duration / 1000f;
        // This gives bits divided by seconds and by one million, truncated. For example, a
        // 15,000,000-byte file and a 20000 ms slideshow give 120,000,000 bits / 20 s / 1e6 = 6
        // Mbps. A zero duration yields float infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int megabitsPerSecond = (int) ((tmpRenderedVideo.length() * 8) / seconds / 1E06);
        analytics.trackUserEventWithParams("sharedSlideshowMbps", String.valueOf(megabitsPerSecond));
      } catch (Throwable e) {
        AppLog.getLogger().logException(e);
      }
    }
  }

  /**
   * Returns true only when the config file exists, can be read, and holds exactly the key built
   * from the current settings; a read error counts as out of date.
   */
  boolean isUpToDate(Context context) {
    String configFilePath = SlideshowStorage.getConfigPath(context, this.slideshowId);
    if (!new File(configFilePath).exists()) {
      return false;
    }

    // This key reflects the current settings and is compared with the one saved after the last
    // successful copy.
    String priorConfigKey = new RenderConfigKey(context).toKey();
    try {
      return FormatUtils.isEqual(priorConfigKey, FileUtils.readFileToString(configFilePath));
    } catch (IOException e) {
      AppLog.getLogger().logException(e);
    }
    return false;
  }

  /**
   * Captures three render settings when it is constructed; toKey turns them into a comparable
   * string.
   */
  private class RenderConfigKey {
    private VideoQuality renderOptions;
    private boolean watermarkEnabled;
    private boolean hdEnabled;

    private RenderConfigKey(Context context) {
      AppSettings appSettings = AppSettings.getInstance(context);
      renderOptions = appSettings.getRenderQuality();
      // watermarkEnabled holds the hardware-encoder setting and hdEnabled holds the H.265 setting.
      watermarkEnabled = appSettings.isUseHwEncoder();
      hdEnabled = appSettings.isH265Enabled();
    }

    private String toKey() {
      // The quality code is followed by one digit per flag, 0 when the flag is on and 1 when it is
      // off. A quality with code Q, hardware encoding on and H.265 off gives Q followed by 01.
      return renderOptions.getCode() +
              (watermarkEnabled ? "0" : "1") +
              (hdEnabled ? "0" : "1");
    }
  }
}
