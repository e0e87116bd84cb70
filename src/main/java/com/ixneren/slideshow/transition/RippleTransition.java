/*
 * Ripples the outgoing clip away while the incoming clip ripples into view and fades in, with a
 * ripple sound clip placed at the transition start. Start and end durations both come from
 * getRippleDuration, which also sets the length of every effect and keyframe in apply.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.StickerType;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class RippleTransition extends Transition {
  
  public static RippleTransition INSTANCE = new RippleTransition();
  
  private RippleTransition() {
    super("ripple:", ResourceIds.Drawable2.t_ripple);
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
  }
  
  private int getRippleDuration(int transitionDuration){
    // A third of the transition, capped at 4000; e.g. 3000 gives 990.
    return FloatMath.min(4000, (int)(transitionDuration*0.33f));
  }
  
  @Override
  public int getStartDuration(int tr) {
    return getRippleDuration(tr);
  }

  @Override
  public int getEndDuration(int tr) {
    return getRippleDuration(tr);
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder,
      VideoClip fromClip, VideoClip toClip, int tr, int backgroundColor, Random random) {
    int dur = getStartDuration(tr);
  
    int start = toClip.getStartFrame();
    
    builder.addSoundClip(StickerType.RIPPLE.getName(), start, StickerType.RIPPLE.getFrameCount(), 
        FileUtils.getResourceFilePath(context, StickerType.RIPPLE.getResourceId()), StickerType.RIPPLE.getVolume());
    
    
    
    if(fromClip != null){
      // The outgoing clip's depth rises from 0 to 1 in the first quarter of the ripple, then
      // holds.
      fromClip.addEffect(VideoClip.RippleMode.RIPPLE, start, start+dur);
      fromClip.addDepthKeyframe(start, 0f);
      fromClip.addDepthKeyframe(start+dur/4, 1f);
      fromClip.addDepthKeyframe(start+dur, 1f);
    }
    
    // Alpha is only a quarter at halfway, so most of the fade-in happens in the second half.
    toClip.addAlphaKeyframe(start, 0f);
    toClip.addAlphaKeyframe(start+dur/2, 0.25f);
    toClip.addAlphaKeyframe(start+dur, 1f);
    
    toClip.addEffect(VideoClip.RippleMode.RIPPLE, start, start+dur);
    toClip.addDepthKeyframe(start, 1f);    
    // dur/4*3 divides first: with dur 990 the depth holds 1 until start+741, then falls to 0.
    toClip.addDepthKeyframe(start+dur/4*3, 1f);
    toClip.addDepthKeyframe(start+dur, 0f);
  }
}
