/*
 * Slides the incoming clip into place from one of four sides by keyframing its position; the
 * outgoing clip is left untouched. The four shared instances differ only by Direction, and two
 * choosers group them into a horizontal pair and a vertical pair.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.slideshow.effects.SlideTransitions.ListTransitionChooser;
import com.ixneren.slideshow.effects.SlideTransitions.TransitionChooser;

import java.util.Random;

/**
 * Slide transition in one of four directions.
 */
public class SlideTransition extends Transition {
  /**
   * Four shared instances, one per direction; the key and icon come from Direction.
   */
  public static SlideTransition LEFT_SLIDE = new SlideTransition(Direction.LEFT);
  public static SlideTransition RIGHT_SLIDE = new SlideTransition(Direction.RIGHT);
  public static SlideTransition UP_SLIDE = new SlideTransition(Direction.UP);
  public static SlideTransition DOWN_SLIDE = new SlideTransition(Direction.DOWN);

  /**
   * Choosers over the horizontal pair and the vertical pair, for picking a slide of one
   * orientation.
   */
  public static TransitionChooser horizontalSlides = new ListTransitionChooser(new Transition[]{LEFT_SLIDE, RIGHT_SLIDE});
  public static TransitionChooser verticalSlides = new ListTransitionChooser(new Transition[]{UP_SLIDE, DOWN_SLIDE});
  
  private static final Interpolator interpolator = new DecelerateInterpolator();

  
  private Direction direction;

  private SlideTransition(Direction direction) {
    super(direction.key, direction.iconResId);
    this.direction = direction;

    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
    
  }
  
  @Override
  public int getStartDuration(int transitionDuration){
    // 30% of the transition, capped at 350; e.g. 1000 gives 300 and 2000 gives 350. The end
    // duration equals it.
    return FloatMath.min(350, (int)(transitionDuration * 0.3f));
  }

  @Override
  public int getEndDuration(int transitionDuration){
    return getStartDuration(transitionDuration);    
  }  


  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip fromClip, 
      VideoClip toClip, int tr, int backgroundColor, Random random) {
    int start = toClip.getStartFrame();
    // The slide lasts the start duration, and the interpolator on each second keyframe makes it
    // decelerate into place.
    int end = start + getStartDuration(tr);

    switch(direction){
    case LEFT:
      // LEFT starts the clip two units right of center, so it moves leftward; RIGHT mirrors it.
      toClip.addPositionKeyframe(start, 2, 0);
      toClip.addPositionKeyframe(end, 0, 0, interpolator);
      break;
    case RIGHT:
      toClip.addPositionKeyframe(start, -2, 0);
      toClip.addPositionKeyframe(end, 0, 0, interpolator);
      break;
    case UP:
      // Vertical offsets are divided by the builder's aspect ratio; e.g. 16:9 gives a start offset
      // of 2/1.78 ≈ 1.125.
      toClip.addPositionKeyframe(start, 0, -2f/builder.getAspectRatio());
      toClip.addPositionKeyframe(end, 0, 0, interpolator);
      break;
    case DOWN: 
      toClip.addPositionKeyframe(start, 0, 2f/builder.getAspectRatio());
      toClip.addPositionKeyframe(end, 0, 0, interpolator);
      break;
    }

  }

  /**
   * Holds the key and icon each instance passes to Transition.
   */
  private enum Direction {
    LEFT("slideL", ResourceIds.Drawable2.t_slide_left),
    RIGHT("slideR", ResourceIds.Drawable2.t_slide_right),
    UP("slideU", ResourceIds.Drawable2.t_slide_up),
    DOWN("slideD", ResourceIds.Drawable2.t_slide_down);

    private String key;
    private int iconResId;

    private Direction(String key, int iconResId){
      this.key = key;
      this.iconResId = iconResId;
    }
  }
}
