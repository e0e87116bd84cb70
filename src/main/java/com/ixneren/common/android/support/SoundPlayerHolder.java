package com.ixneren.common.android.support;

import com.ixneren.common.android.audio.SoundPlayer;

public class SoundPlayerHolder {
  private static SoundPlayer instance;
  
  /**
   * Returns null until setInstance has been called.
   */
  public static SoundPlayer getInstance() {
    return instance;
  }
  
  public static void setInstance(SoundPlayer player) {
    instance = player;
  }
}
