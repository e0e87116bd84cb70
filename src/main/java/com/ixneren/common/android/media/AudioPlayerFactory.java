/*
 * Holds one process-wide factory for AudioPlayer instances. setFactory must run before
 * createPlayer, which calls the stored factory directly.
 */
package com.ixneren.common.android.media;

import android.content.Context;

public class AudioPlayerFactory {
  public interface Factory {
    AudioPlayer create(Context context);
  }

  private static Factory factory;

  public static void setFactory(Factory factory) {
    AudioPlayerFactory.factory = factory;
  }

  public static AudioPlayer createPlayer(Context context) {
    return factory.create(context);
  }
}
