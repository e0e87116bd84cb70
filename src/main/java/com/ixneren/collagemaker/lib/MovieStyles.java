/*
 * Registers one movie style per CollageAnimations.AnimationType, named by the type's name, into
 * the inherited registry; each construction calls register, but only the first adds entries.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.android.media.model.AnimationRegistry;
import com.ixneren.common.android.media.model.MovieAnimation;

/**
 * The movie styles offered in the animations palette, one per CollageAnimations.AnimationType,
 * registered once.
 */
public class MovieStyles extends AnimationRegistry {
  private static boolean registered = false;

  public MovieStyles(Context context) {
    register();
  }

  private static synchronized void register() {
    // Checked under the class lock, so later or concurrent instances add no duplicates.
    if (registered) {
      return;
    }
    for (CollageAnimations.AnimationType type : CollageAnimations.AnimationType.values()) {
      register(new MovieAnimation(type.name(), type.getIconResId(), type.getTitleResId()));
    }
    registered = true;
  }
}
