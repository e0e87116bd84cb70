/*
 * Classifies files by the MIME type that Android's MimeTypeMap gives for their lower-cased
 * extension, and measures videos by decoding one frame.
 */
package com.ixneren.common.android;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import com.ixneren.common.FileUtils;

public class MediaTypes {
  private final static String logTag = "aw";

  public static String getMimeType(String file) {
    String extension = FileUtils.getExtension(file).toLowerCase();

    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  }

  public static boolean isVideo(String path) {
    String mimeType = getMimeType(path);
    
    // An unknown extension gives a null MIME type, which counts as not a video.
    return mimeType!=null && mimeType.startsWith("video/");
  }

  public static Point getVideoSize(String videoPath) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    try {
      retriever.setDataSource(videoPath);

      // The size comes from a decoded frame, not from metadata. Any failure here, including a null
      // frame, is caught below and reported as 0 by 0.
      Bitmap frame = retriever.getFrameAtTime();
      int h = frame.getHeight();
      int w = frame.getWidth();

      return new Point(w, h);
    } catch (Throwable t) {
      Logger2.logWarning(logTag, "can't get video size for: " + videoPath);
      return new Point(0, 0);
    } finally {
      try {
        retriever.release();
      } catch (Exception e) {
        Logger2.logWarning(logTag, "can't release retriever for: " + videoPath);
      }
    }
  }
}
