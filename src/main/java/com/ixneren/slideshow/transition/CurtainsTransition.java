/*
 * Splits the outgoing clip into four vertical strips and slides them apart so the incoming clip
 * shows from the middle outward. apply makes two passes, the inner pair of strips first and then
 * the outer pair. Each pass lasts half of the capped duration and adds two cropped copies of
 * clip1. Each copy is pinned at its strip centre and given a position range that ends half a strip
 * further out. There is no start part, and the end part is the capped duration.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class CurtainsTransition extends Transition {

  public static CurtainsTransition INSTANCE = new CurtainsTransition();

  private CurtainsTransition() {
    super("curatins", ResourceIds.Drawable2.t_curtains);
    setFreezeMode(FreezeMode.DO_NOT_MOVE);
    setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
  }

  @Override
  public int getStartDuration(int duration) {
    return 0;
  }

  @Override
  public int getEndDuration(int duration) {
    return capDuration(duration);
  }

  /**
   * Caps at 1000: a 2500 scene gives 1000, while 600 stays 600.
   */
  private int capDuration(int duration) {
    return Math.min(1000, duration);
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor, Random rand) {
    if(clip1==null) {
      return;
    }
    
    int startFrame = clip2.getStartFrame();

    duration = capDuration(duration);
    
    final int widthCount = 4;
    float width = 1f/widthCount;

    // Integer division: 1000 gives 500 per pass, and 999 gives 499.
    int halfDuration = duration/2;
    
    // t=1 is the inner pair (columns 1 and 2) and runs first; t=0 is the outer pair (columns 0 and
    // 3) and runs second.
    for(int t = 1; t>=0; t--) {
      // With halfDuration 500, t=1 gives 0..500 and t=0 gives 500..1000.
      int localStart = (1-t)*halfDuration;
      int localEnd = localStart + halfDuration;

      // Mirrors the left column: t=1 gives column 2, and t=0 gives column 3.
      int rightIndex = widthCount - 1 -t;

      // block centers (and the positions half a block further out), converted to normalized device coordinates
      float centerLeftX = TimelineFactory.toNdcX((t + 0.5f)*width);
      float centerRightX = TimelineFactory.toNdcX((rightIndex + 0.5f)*width);

      // Half a strip outside the left strip's centre, before conversion: for t=0 that is
      // (0-0.5)*0.25 = -0.125, just past the left edge.
      float endLeftX = TimelineFactory.toNdcX((t - 0.5f)*width);
      float endRightX = TimelineFactory.toNdcX((rightIndex + 1.5f)*width);


      // The copy runs from startFrame to localEnd, so the inner strips end halfway while the outer
      // strips last to the end.
      VideoClip leftClip = clip1.copyWithRange(startFrame, localEnd);
      builder.addLayer(leftClip);
      leftClip.setScaleX(width);
      // Crops this copy of clip1 to one quarter-width column, so each layer shows only its own
      // strip.
      leftClip.setBounds(t*width, 0, (t+1)*width, 1);

      leftClip.setPositionRange(centerLeftX, 0, endLeftX, 0);
      // Holds the strip at its centre at the frame where its pass begins.
      leftClip.addPositionKeyframe(startFrame+localStart, centerLeftX, 0);

      VideoClip rightClip = clip1.copyWithRange(startFrame, localEnd);
      builder.addLayer(rightClip);
      rightClip.setScaleX(width);
      rightClip.setBounds(rightIndex*width, 0, (rightIndex+1)*width, 1);

      rightClip.setPositionRange(centerRightX, 0, endRightX, 0);
      rightClip.addPositionKeyframe(startFrame+localStart, centerRightX, 0);
    }

  }

}
