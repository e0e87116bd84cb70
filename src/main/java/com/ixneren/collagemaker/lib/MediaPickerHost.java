package com.ixneren.collagemaker.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixneren.common.android.media.SoundFileInfo;

import java.io.IOException;

/**
 * The sound picker, sound editor and beat detection the app variant offers
 * (BaseApplication.setConfig).
 */
public interface MediaPickerHost {
  /**
   * The beat times (ms) of the sound file of the given duration.
   */
  int[] detectBeats(int durationMs, String path) throws IOException;

  SoundFileInfo getMediaFromIntent(Intent data);

  /**
   * The file path of a picked sound, or null.
   */
  String getPathFromUri(Context context, Uri uri);

  void startEditor(Activity activity, Uri uri, String outputDir, int requestCode);

  void startPicker(Activity activity, int requestCode);

  /**
   * The message (string resource) shown when an imported sound's file type is not supported.
   */
  int getUnsupportedFileTypeMessage();
}
