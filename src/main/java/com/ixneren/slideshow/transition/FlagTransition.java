/*
 * Plays a flag image from an installed content pack as a fade-through layer over the scene change.
 * The flag fades in over the first half of the base duration, and clip2 becomes visible at the
 * midpoint. When rippleMode is set, the flag and clip2 also get a ripple effect, and clip2 gets a
 * depth and X-rotation settle. If the image file cannot be decoded, nothing is added at all.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.VideoClip.RippleMode;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

/**
 * Transition used for flags.
 */
public class FlagTransition extends Transition {

  /**
   * The only instance; TransitionRegistry registers it only when the usa_content pack is
   * installed.
   */
  public static FlagTransition INSTANCE = new FlagTransition("fadeImageFlagUse",  ResourceIds.Drawable2.t_flag_usa, "usa_content_flag", RippleMode.RIPPLE);

  private RippleMode rippleMode;

  private String assetName;

  private FlagTransition(String name, int iconResId, String assetName, RippleMode rippleMode) {
    super(name, iconResId);
    this.assetName = assetName;
    this.rippleMode = rippleMode;
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
  }

  private int getBaseDuration(int duration) {
    // 33% of the scene, capped at 3000: 3000 gives 990, and 12000 gives 3000.
    return FloatMath.min(3000, (int)(0.33f * duration));
  }

  @Override
  public int getStartDuration(int duration) {
    // The start part is half the base while the end part is the full base, so the transition takes
    // more time after the cut than before it.
    return getBaseDuration(duration) / 2;
  }

  @Override
  public int getEndDuration(int duration) {
    return getBaseDuration(duration);
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor, Random rand) {
    ContentItem item = ContentPacks.getInstance(context).getItem(assetName);
    AssetUri assetUri = item.getAssetUri();
    // The image is decoded from a file path below, so the asset has to be an external file.
    Logger2.assertTrue(assetUri.isExternal(), "If it's from resource, use ResourceTilesBitmapProvider");

    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getAssetPath(context, item.getType(), assetUri));
    // A failed decode returns before any layer or keyframe is added, so clip2 shows without this
    // effect.
    if (bitmap == null) {
      return;
    }

    int transitionLength = getBaseDuration(duration);
    int ONE_STEP = transitionLength / 2;

    int startFrame = clip2.getStartFrame();

    ProviderObject flagLayer = builder.addBitmapLayer(bitmap, startFrame, transitionLength);
    flagLayer.setScaleX(1);
    float ratio = builder.getAspectRatio();
    // Bitmap aspect over frame aspect: a 1.9 flag on a 16/9 frame gives 1.9/1.778 ≈ 1.07.
    flagLayer.setScaleY((float) bitmap.getWidth() / (float) bitmap.getHeight() / ratio);
    flagLayer.setAlpha(0);

    // A null rippleMode leaves out the ripple and depth animation.
    if (rippleMode != null) {
      flagLayer.addEffect(RippleMode.RIPPLE, startFrame, startFrame + transitionLength);
      flagLayer.setDepth(1);
    }

    // The flag's alpha rises from 0 at startFrame to 1 at the midpoint, just when clip2 becomes
    // visible underneath.
    flagLayer.addAlphaKeyframe(startFrame + ONE_STEP, 1);

    clip2.addAlphaKeyframe(startFrame, 0);
    clip2.addAlphaKeyframe(startFrame + ONE_STEP, 0);
    clip2.addAlphaKeyframe(startFrame + ONE_STEP + 1, 1);

    if (rippleMode != null) {
      // The ripple on clip2 runs from the midpoint to the end, taking over from the flag's ripple.
      clip2.addEffect(RippleMode.RIPPLE, startFrame + ONE_STEP, startFrame + transitionLength);

      clip2.setRotationXRange(1, 0);

      // Depth falls from 1 at the midpoint to 0 at the end, so clip2 settles flat by the end of
      // the transition.
      clip2.addDepthKeyframe(startFrame + ONE_STEP, 1);
      clip2.addDepthKeyframe(startFrame + transitionLength, 0);
    }
  }

}
