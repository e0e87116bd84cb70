/*
 * Holds a sound file's duration, path and title, and can build an instance from an Intent's
 * extras.
 */
package com.ixneren.common.android.media;

import android.content.Intent;

public class SoundFileInfo {
  private int duration;
  private String fullPath;
  private String title;
  
  public SoundFileInfo(int duration, String fullPath, String title) {
    super();
    this.duration = duration;
    this.fullPath = fullPath;
    this.title = title;
  }
  public int getDuration() {
    return duration;
  }
  public String getFullPath() {
    return fullPath;
  }
  public String getTitle() {
    return title;
  }
  
  public void setFullPath(String fullPath) {
    this.fullPath = fullPath;
  }

  /**
   * Reads the duration from extra "bb" (0 when absent), the path from "aa" and the title from
   * "cc"; missing string extras come back null, and a null Intent gives null.
   */
  public static SoundFileInfo fromIntent(Intent intent) {
    if (intent == null) {
      return null;
    }

    return new SoundFileInfo(intent.getIntExtra("bb", 0),
                           intent.getStringExtra("aa"),
                           intent.getStringExtra("cc"));
    
    
  }

  @Override
  public String toString() {
    return String.format("SoundFileInfo [duration=%s, fullPath=%s, title=%s]",
        duration, fullPath, title);
  }
  
  
}
