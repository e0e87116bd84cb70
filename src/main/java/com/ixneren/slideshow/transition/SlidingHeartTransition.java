/*
 * Heart-shaped variant of the sliding shape transition, under key sliding_heart, on a white
 * background with red shapes and a fixed ARGB outline color.
 */
package com.ixneren.slideshow.transition;

import android.graphics.Color;

import com.ixneren.common.android.video.effects.HeartEffect;
import com.ixneren.slideshow.resources.ResourceIds;

public class SlidingHeartTransition extends SlidingShapeTransition {

  public static SlidingHeartTransition INSTANCE = new SlidingHeartTransition();
  
  private SlidingHeartTransition() {
    super("sliding_heart", ResourceIds.Drawable2.t_sliding_heart, HeartEffect.heartPath, Color.WHITE, Color.RED, 0xFFFFC0CB);
  }

}
