/*
 * Base class for every slideshow transition. It holds a name, an icon resource id and two modes
 * that describe how the clips move around the transition. Subclasses split the time into a start
 * part and an end part and add layers and keyframes in apply. By default a transition freezes
 * before it starts and starts moving after it ends. Subclasses change this in their constructors
 * through the package-private setters.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;

import java.util.Random;

public abstract class Transition {

  public enum FreezeMode {
    DO_NOT_MOVE,

    FREEZE_BEFORE_TRANSITION_STARTS,

    KEEP_MOVING_UNTIL_TRANSITION_ENDS,
  }

  public enum MoveStart {
    DO_NOT_MOVE,
    START_MOVING_IMMEDIATELY,
    START_MOVING_AFTER_TRANSITION_ENDS
  }



  private String name;
  private FreezeMode freezeMode;
  private MoveStart moveStart;
  private int iconResId;

  public Transition(String name, int iconResId) {
    // Defaults that hold for any subclass that does not call the setters.
    freezeMode = FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS;
    moveStart = MoveStart.START_MOVING_AFTER_TRANSITION_ENDS;
    this.name = name;
    this.iconResId = iconResId;
  }

  public String getName() {
    return name;
  }

  public int getIconResId() {
    return iconResId;
  }

  /**
   * Package-private, so only classes in this package can change the mode.
   */
  void setFreezeMode(FreezeMode freezeMode) {
    this.freezeMode = freezeMode;
  }

  public FreezeMode getFreezeMode() {
    return freezeMode;
  }

  void setMoveStart(MoveStart moveStart) {
    this.moveStart = moveStart;
  }

  public MoveStart getMoveStart() {
    return moveStart;
  }

  /**
   * @param duration whole scene duration
   * @return the duration of the starting part of the transition
   */
  public abstract int getStartDuration(int duration);

  /**
   * The transitions shown here treat clip2's start frame as the first frame of the transition and
   * add layers to builder; some of them ignore bgColor and rand.
   */
  public abstract void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor, Random rand);

  /**
   * @param duration whole scene duration
   * @return the duration of the ending part of the transition
   */
  public abstract int getEndDuration(int duration);

}
