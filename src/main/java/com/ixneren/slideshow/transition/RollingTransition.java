/*
 * Reveals the incoming clip as three vertical strips that slide into place from the left one after
 * another. Each strip is a cropped copy of toClip added as its own layer, and the original clip
 * stays hidden until the strips finish, then takes over.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class RollingTransition extends Transition {

  public static RollingTransition INSTANCE = new RollingTransition();

  private static final Interpolator interpolator = new DecelerateInterpolator();
  

  private RollingTransition() {
    super("rolling", ResourceIds.Drawable2.t_rolling);
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
  }

  @Override
  public int getStartDuration(int tr) {
    return getRollDuration(tr);
  }

  @Override
  public int getEndDuration(int tr) {
    return getRollDuration(tr);
  }
  
  private int getRollDuration(int transitionDuration) {
    // A third of the transition, capped at 800; e.g. 1500 gives 500.
    return Math.min(800, transitionDuration / 3);    
  }
  
  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip fromClip,
      VideoClip toClip, int tr, int backgroundColor, Random random) {
    int rollDuration = getRollDuration(tr);
    int partDuration = rollDuration / 3;
    float stripWidth = 1f / 3;

    int start = toClip.getStartFrame();

    // three vertical strips, each rolling in with its own delay
    for (int i = 2; i >= 0; i--) {
      int offset = (partDuration * i);
      // Each strip starts partDuration later than the one to its left, but every strip ends at
      // start+rollDuration; e.g. with 800, strip 2 starts at offset 532 and lasts 268.
      VideoClip nextPart = toClip.copyWithRange(start + offset, rollDuration - offset);
      builder.addLayer(nextPart);      
      
      nextPart.setBounds(i * stripWidth, 0, (i + 1) * stripWidth, 1);

      float fromX = TimelineFactory.toNdcX((i - 0.5f) * stripWidth);
      float toX = TimelineFactory.toNdcX((i + 0.5f) * stripWidth);

      // A strip moves from one strip width left of its slot to its slot center, arriving at
      // offset+partDuration and holding there.
      nextPart.setPositionRange(fromX, 0, toX, 0, interpolator);
      nextPart.addPositionKeyframe(start + offset + partDuration, toX, 0, interpolator);
      nextPart.setScaleX(1.f / 3);
      nextPart.setAlpha(1);
    }
    
    toClip.addAlphaKeyframe(start, 0);
    // Stays transparent through the last frame before the strips end, then turns opaque.
    toClip.addAlphaKeyframe(start + rollDuration - 1, 0);
    toClip.addAlphaKeyframe(start + rollDuration, 1);
  }

  
}
