/*
 * Defines the playback operations that TimelinePlayer calls on each track, including positions in
 * milliseconds and seek-complete and error callbacks.
 */
package com.ixneren.common.android.media;

import com.ixneren.common.Callbacks;

import java.io.IOException;

public interface AudioPlayer {
  void setDataSource(String path) throws IOException;
  void setVolume(float left, float right);
  void stop();
  void start();
  void pause();
  void seekTo(int positionInMillis);
  boolean isPlaying();
  void release();
  int getDuration();
  long getCurrentPosition();
  void setSeekCompleteListener(Runnable runnable);
  void setErrorListener(Callbacks.Callback<String> errorListener);
}
