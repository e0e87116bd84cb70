/*
 * Animates each text line of a title as a blind slat: it flips down from above the frame into its
 * laid-out spot, swings in repeated 2500-frame rounds, then flips back out past the top edge.
 * createMetrics places the block against the top edge, on the left or right side depending on the
 * first line's bidi direction. animateLines writes position and X/Y rotation keyframes onto each
 * line's track, reading the track's rest position at startFrame before overwriting it.
 * prepareLines instead poses the lines statically at the middle of a blinds round.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixneren.common.android.TextLayoutUtils.HorizontalAlignment;
import com.ixneren.common.android.TextLayoutUtils.VerticalAlignment;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;

import java.text.Bidi;

public class BlindsAnimation extends LayoutEffect {

  private static final Interpolator OVERSHOOT = new OvershootInterpolator();
  private static final Interpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
  private static final Interpolator ANTICIPATE = new AnticipateInterpolator();

  /**
   * Uses java.text.Bidi on the first line only, defaulting to left-to-right when the line has no
   * strong direction; the layout must hold at least one line or get(0) throws.
   */
  private boolean isRightToLeft(Layout2 layout) {
    String firstLine = layout.getLines().get(0).getText();
    Bidi bidi = new Bidi(firstLine, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
    return !bidi.baseIsLeftToRight();
  }

  public BlindsAnimation(int iconResId) {
    super("blinds", iconResId);
  }

  @Override
  TextPlacement createMetrics(Layout2 layout, float layoutAspectRatio) {
    TextPlacement metrics = new TextPlacement(0.8f, layout.getLineCount(), 0.7f);
    // RTL text is anchored right at +0.9 and LTR text left at the mirrored -0.9; the top offset
    // scales with 1/aspect, e.g. 0.8 / 1.778 = 0.45 for 16:9.
    if(isRightToLeft(layout)) {
      metrics.setHorizontalAlignment(HorizontalAlignment.RIGHT, 0.9f);
    } else {
      metrics.setHorizontalAlignment(HorizontalAlignment.LEFT, -0.9f);
    }
    metrics.setVerticalAlignment(VerticalAlignment.TOP, 1f / layoutAspectRatio * 0.8f);
    return metrics;
  }

  @Override
  void animateLines(Context context, TitleParams params, TimelineBuilder2 timelineBuilder, Layout2 layout,
      int startFrame, int numFrames) {

    int maxIntro = 1500;
    int maxOutro = 1000;

    // Intro takes 35% and outro 30% of the span, each capped; for 6000 frames the intro of 2100
    // drops to 1500 and the outro of 1800 to 1000, leaving 3500 frames for blinds.
    int introDuration = (int) (numFrames * 0.35f);
    introDuration = FloatMath.min(introDuration, maxIntro);

    int outroDuration = (int) (numFrames * 0.3f);
    outroDuration = FloatMath.min(outroDuration, maxOutro);

    int endFrame = startFrame + numFrames;
    int fadeOutFrame = endFrame - outroDuration;
    int fadeInEndFrame = startFrame + introDuration;
    int blindsPersFrame = 2500;
    int blindsDuration = numFrames - introDuration - outroDuration;
    // Integer division drops the remainder: 3500 frames give one round plus a 1000-frame hold, and
    // under 2500 frames there are no rounds.
    int numRounds = blindsDuration / blindsPersFrame;

    // Lines start above the top edge, which sits at 1 / aspect ratio.
    float offset = 1 / timelineBuilder.getAspectRatio() + 0.3f;
    for (LineInfo line : layout.getLines()) {

      ProviderObject clip = line.getTrack();
      // Read before the startFrame keyframe below replaces it, so pos is the laid-out resting
      // position.
      Point2 pos = clip.getPositionAtFrame(startFrame);

      // Even lines start at -90° and odd lines at +90°, so neighbours flip in from opposite sides;
      // the Y tilt is 5 + (0..1 - 0.5) × 10, a random value in [0, 10).
      float rotation = line.getIndex() % 2 == 0 ? -90f : 90f;
      float endAngle = 5 + (params.getRandom().nextFloat() - 0.5f) * 10;
      clip.addPositionKeyframe(startFrame, pos.x, offset);
      clip.addRotationXKeyframe(startFrame, rotation);
      clip.addRotationYKeyframe(startFrame, endAngle);
      
      // fade in
      clip.addPositionKeyframe(fadeInEndFrame, pos.x, pos.y,OVERSHOOT);
      clip.addRotationXKeyframe(fadeInEndFrame, 0f,OVERSHOOT);
      clip.addRotationYKeyframe(fadeInEndFrame, 0f,OVERSHOOT);
      
      
      // blinds
      for(int j=0; j<numRounds; j++) {
        int blindStartFrame = fadeInEndFrame + j * blindsPersFrame;
        float yOffset = 0.1f * line.getIndex();
        clip.addPositionKeyframe(blindStartFrame +blindsPersFrame/2, pos.x, pos.y + yOffset,ACCELERATE_DECELERATE);
        clip.addPositionKeyframe(blindStartFrame +blindsPersFrame, pos.x, pos.y,ACCELERATE_DECELERATE);
        
        float angle = (line.getIndex() % 2 == 0) ? -50f : 50f;
        clip.addRotationXKeyframe(blindStartFrame +blindsPersFrame/2, angle,ACCELERATE_DECELERATE);
        clip.addRotationXKeyframe(blindStartFrame +blindsPersFrame, 0f,ACCELERATE_DECELERATE);
                
      }
      
      // Repeating the rest pose one frame after fadeOutFrame keeps the line still after the last
      // round, so the outro motion only starts there.
      clip.addPositionKeyframe(fadeOutFrame + 1, pos.x, pos.y);
      clip.addRotationXKeyframe(fadeOutFrame + 1, 0f);
      
      // The exit point is just 0.1 above the top edge, closer than the 0.3 start offset; endAngle
      // is reused here as the X rotation, with the same sign per line as on entry.
      float endY = 1 / timelineBuilder.getAspectRatio() + 0.1f;
      endAngle = line.getIndex() % 2 == 0 ? -90f : 90f;
      clip.addPositionKeyframe(endFrame, pos.x, endY,ANTICIPATE);
      clip.addRotationXKeyframe(endFrame, endAngle);
      
    }
  }

  @Override
  void prepareLines(Context context, Layout2 layout, TitleParams params, float aspectRatio) {
    // Static pose for a single drawn frame: line i is lowered by 0.1 × i and tilted ±50°, matching
    // the middle of a blinds round; lines without a track are skipped.
    for (int i = 0; i < layout.getLines().size(); i++) {
      ProviderObject clip = layout.getLines().get(i).getTrack();
      if (clip != null) {
        Point2 pos = clip.getPositionAtFrame(clip.getStartFrame());
        clip.setPosition(pos.x, pos.y + 0.1f*i);
        clip.setRotationX(i % 2 == 0 ? -50f : 50f);
      }
    }
  }
}
