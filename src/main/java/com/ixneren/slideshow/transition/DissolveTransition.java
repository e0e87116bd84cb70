/*
 * Crossfades by raising clip2's alpha from 0 to 1 over the start duration; clip1 is not touched.
 * The start and end parts are equal: half the scene, capped at 1400.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class DissolveTransition extends Transition {

  public static DissolveTransition INSTANCE = new DissolveTransition();

  private DissolveTransition() {
    super("dissolve:", ResourceIds.Drawable2.t_dissolve);
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
  }

  @Override
  public int getStartDuration(int duration) {
    // 2000 gives 1000; 3600 gives 1800, which is capped to 1400.
    return FloatMath.min(1400, (int)(0.5f * duration));
  }

  @Override
  public int getEndDuration(int duration) {
    return getStartDuration(duration);
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor, Random rand) {
    // This must stay equal to the duration that getStartDuration reports, so that the fade fills
    // the start part exactly.
    final int TRANSITION_DURATION = getStartDuration(duration);

    int startFrame = clip2.getStartFrame();

    clip2.addAlphaKeyframe(startFrame, 0f);
    clip2.addAlphaKeyframe(startFrame + TRANSITION_DURATION, 1f);
  }
}
