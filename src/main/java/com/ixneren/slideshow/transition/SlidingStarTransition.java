/*
 * Star-shaped variant of the sliding shape transition, under key sliding_star, on a black
 * background with shapes and outline in one fixed ARGB color.
 */
package com.ixneren.slideshow.transition;

import android.graphics.Color;

import com.ixneren.common.android.video.effects.StarEffect;
import com.ixneren.slideshow.resources.ResourceIds;

public class SlidingStarTransition extends SlidingShapeTransition {

  public static SlidingStarTransition INSTANCE = new SlidingStarTransition();
  
  private SlidingStarTransition() {
    super("sliding_star", ResourceIds.Drawable2.t_sliding_star, StarEffect.path, Color.BLACK, 0xfff9e160, 0xfff9e160);
  }

}
