/*
 * Turns the outgoing clip away and the incoming clip in around the Y axis, like a card flip. Both
 * halves are cropped copies added as layers, and the real incoming clip stays hidden until the
 * flip ends. getStartDuration returns 0, and the rotation length is reported as the end duration.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class Rotate3dTransition extends Transition {

  public static Rotate3dTransition INSTANCE = new Rotate3dTransition();
  
  private Rotate3dTransition() {
    super("r3d" , ResourceIds.Drawable2.s_rotate3d);
    
    setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
    setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);    
  }

  @Override
  public int getStartDuration(int tr) {
    return 0;
  }

  @Override
  public int getEndDuration(int tr) {
    return getRotateDuration(tr);
  }
  
  private int getRotateDuration(int transitionDuration){
    // A third of the transition, capped at 900; e.g. 1200 gives 396.
    return FloatMath.min(900,(int)(transitionDuration*0.33f));
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip fromClip, VideoClip toClip, int tr, int backgroundColor, Random random) {
    int start = toClip.getStartFrame();    
    int dur = getRotateDuration(tr);
    int end = start + dur;
    
    int fromClipFramesRemaining = 0;

    if(fromClip!=null){
      // The outgoing copy gets the first half: it shrinks to 0.8, moves to center and turns to 90
      // degrees; e.g. dur 900 gives it 450 frames.
      fromClipFramesRemaining = dur/2;
      VideoClip from = fromClip.copyWithRange(start, fromClipFramesRemaining);
      builder.addLayer(from);
      from.setScaleXRange(from.getScaleXAtFrame(end), 0.8f);
      Point2 posAtEnd = from.getPositionAtFrame(end);
      from.setPositionRange(posAtEnd.x, posAtEnd.y, 0f, 0f);
      from.setRotationYRange(0, 90f);
    }

    // Without a fromClip the incoming copy spans the whole duration, otherwise only the second
    // half, turning from -90 to 0 while scaling from 0.8 to 1.
    VideoClip to = toClip.copyWithRange(start+fromClipFramesRemaining, dur-fromClipFramesRemaining);
    builder.addLayer(to);

    to.setScaleXRange(0.8f, 1f);
    to.setPosition(0, 0);
    to.setRotationYRange(-90, 0f);
    
    toClip.addAlphaKeyframe(start, 0);
    toClip.addAlphaKeyframe(end-1, 0);
    toClip.addAlphaKeyframe(end, 1);    
  }

}
