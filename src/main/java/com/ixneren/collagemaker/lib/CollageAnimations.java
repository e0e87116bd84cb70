/*
 * Ties each movie style to its icon and title resources and to the animator class that builds it.
 * A stored style name goes back to a type through fromId, and createAnimator then supplies a fresh
 * animator for that type.
 */
package com.ixneren.collagemaker.lib;

import android.graphics.Color;

import com.ixneren.collagemaker.lib.animation.BaseCollageAnimator;
import com.ixneren.collagemaker.lib.animation.ColorFlashAnimator;
import com.ixneren.collagemaker.lib.animation.FlyInAnimation;
import com.ixneren.collagemaker.lib.animation.FlyInSequenceTransition;
import com.ixneren.collagemaker.lib.animation.RandomTransitionAnimator;
import com.ixneren.collagemaker.lib.animation.RotatingStripTransition;
import com.ixneren.collagemaker.lib.animation.ScatterAnimation;
import com.ixneren.collagemaker.lib.animation.SlotAnimation;
import com.ixneren.collagemaker.lib.animation.ZoomRotateAnimation;

/**
 * The movie styles of a collage. A collage stores its style as the name of its AnimationType.
 */
public class CollageAnimations {

  /**
   * Stored collages hold these constant names, so renaming a constant makes fromId return null for
   * collages saved under the old name.
   */
  public enum AnimationType {
    BEATER(R.drawable.s_beater, R.string.movie_style_beater),
    DROP_INTO_HOLE(R.drawable.s_dropintohole, R.string.movie_style_drop_in),
    LARGE_PAN(R.drawable.s_largepan, R.string.movie_style_pan_and_drop),
    ROTATE_IN(R.drawable.s_rotatein, R.string.movie_style_rotate_in),
    ROTATE(R.drawable.s_rotate, R.string.movie_style_rotate),
    FLIPPER(R.drawable.s_flipper, R.string.movie_style_flipper),
    ONE_BY_ONE(R.drawable.s_onebyone, R.string.movie_style_one_by_one),
    SLIDER(R.drawable.s_slider, R.string.movie_style_slider),
    WHITE_FADE(R.drawable.s_whitefade, R.string.movie_style_white_fade),
    BLACK_FADE(R.drawable.s_blackfade, R.string.movie_style_black_fade);

    private final int iconResId;
    private final int titleResId;

    AnimationType(int iconResId, int titleResId) {
      this.iconResId = iconResId;
      this.titleResId = titleResId;
    }

    public int getIconResId() {
      return iconResId;
    }

    public int getTitleResId() {
      return titleResId;
    }

    /**
     * A new animator each time: animators keep state while they build a timeline.
     */
    public BaseCollageAnimator createAnimator() {
      switch (this) {
        case BEATER:
          return new RandomTransitionAnimator();
        case DROP_INTO_HOLE:
          // DROP_INTO_HOLE and ROTATE_IN share ScatterAnimation and differ only in this argument,
          // 1 here against 0 below.
          return new ScatterAnimation(1);
        case LARGE_PAN:
          return new SlotAnimation();
        case ROTATE_IN:
          return new ScatterAnimation(0);
        case ROTATE:
          return new ZoomRotateAnimation();
        case FLIPPER:
          return new RotatingStripTransition();
        case ONE_BY_ONE:
          return new FlyInAnimation();
        case SLIDER:
          return new FlyInSequenceTransition();
        case WHITE_FADE:
          // Both fades share ColorFlashAnimator; only the colour passed in tells white from black.
          return new ColorFlashAnimator(Color.WHITE);
        case BLACK_FADE:
        // No constant reaches default, since each of the ten has a case; it lets every path of the
        // switch end in a return.
        default:
          return new ColorFlashAnimator(Color.BLACK);
      }
    }

    /**
     * The type named by a collage's animation id, or null for an unknown id.
     */
    public static AnimationType fromId(String animationId) {
      // Enum.valueOf throws NullPointerException on a null name, so null is turned away here.
      if (animationId == null) {
        return null;
      }
      try {
        // The match is exact and case-sensitive: "BLACK_FADE" gives BLACK_FADE, while "black_fade"
        // throws and yields null.
        return valueOf(animationId);
      } catch (IllegalArgumentException e) {
        return null;
      }
    }
  }
}
