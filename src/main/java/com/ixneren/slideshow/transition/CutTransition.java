/*
 * A transition with no length and no effect: both parts report zero, and apply leaves the builder
 * and both clips untouched.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class CutTransition extends Transition {

  public static CutTransition INSTANCE = new CutTransition();

  private CutTransition() {
    super("cut", ResourceIds.Drawable2.t_cut);
  }

  @Override
  public int getStartDuration(int duration) {
    return 0;
  }

  @Override
  public int getEndDuration(int duration) {
    return 0;
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor, Random rand) {
  }
}
