/*
 * Fades through solid white or black. A tiny bitmap of the chosen colour is added as a layer that
 * fades in over the first half of the base duration. clip2 then switches from invisible to visible
 * at the midpoint. There is one shared instance per FadeColor, and bgColor is ignored.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class FadeTransition extends Transition {

  /**
   * Each colour supplies the transition name, the icon drawable and the fill colour.
   */
  private enum FadeColor {
    WHITE("fadeWhite", ResourceIds.Drawable2.t_fade_white, Color.WHITE),
    BLACK("fadeBlack", ResourceIds.Drawable2.t_fade_black, Color.BLACK);

    private String key;
    private int iconResId;
    private int colorValue;

    FadeColor(String key, int iconResId, int colorValue) {
      this.key = key;
      this.iconResId = iconResId;
      this.colorValue = colorValue;
    }
  }

  public static FadeTransition BLACK_FADE = new FadeTransition(FadeColor.BLACK);

  public static FadeTransition WHITE_FADE = new FadeTransition(FadeColor.WHITE);

  private FadeColor color;

  private FadeTransition(FadeColor color) {
    super(color.key, color.iconResId);
    this.color = color;
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
  }

  /**
   * Half the scene, capped at 1400, and split evenly between start and end: a 2000 scene gives
   * 1000, so each part is 500.
   */
  private int getBaseDuration(int duration) {
    return FloatMath.min(1400, (int) (0.5f * duration));
  }

  @Override
  public int getStartDuration(int duration) {
    return getBaseDuration(duration) / 2;
  }

  @Override
  public int getEndDuration(int duration) {
    return getBaseDuration(duration) / 2;
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor /*ignore*/, Random rand) {
    int size = 32;
    // The frame aspect of clip2 sets the bitmap height: at 16/9 the bitmap is 32x18.
    float ratio = clip2.measure(context);
    // Only the colour matters, so a tiny RGB_565 bitmap is enough; transparency comes from the
    // layer alpha, not the pixels.
    Bitmap bitmap = Bitmap.createBitmap(size, (int) (size / ratio), Bitmap.Config.RGB_565);
    bitmap.eraseColor(color.colorValue);

    int transitionLength = getBaseDuration(duration);
    int ONE_STEP = transitionLength / 2;

    int startFrame = clip2.getStartFrame();

    ProviderObject p = builder.addBitmapLayer(bitmap, startFrame, transitionLength);
    // Makes the layer slightly wider than its default size.
    p.setScaleX(1.1f);
    // The layer's alpha rises from 0 at its start to 1 at the midpoint, and the layer ends after
    // transitionLength.
    p.setAlpha(0);
    p.addAlphaKeyframe(startFrame + ONE_STEP, 1);

    // With transitionLength 1000, clip2 stays hidden through frame startFrame+500 and is fully
    // shown one frame later.
    clip2.addAlphaKeyframe(startFrame, 0);
    clip2.addAlphaKeyframe(startFrame + ONE_STEP, 0);
    clip2.addAlphaKeyframe(startFrame + ONE_STEP + 1, 1);
  }

}
