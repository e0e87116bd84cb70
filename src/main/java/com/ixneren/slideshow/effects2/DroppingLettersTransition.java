/*
 * Animates a title letter by letter: each letter starts at y = 1.4 / aspectRatio with a random x
 * offset and tilt, moves with an accelerating curve to its home position, squashes briefly, holds,
 * then leaves towards y = -1.4 / aspectRatio with a new tilt by endFrame. Arrival is staggered by
 * line and by letter index. prepareLetters separately offsets and tilts the letters of the first
 * two lines.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;

import java.util.Random;

class DroppingLettersTransition extends LetterTitle {
  private Interpolator interpolator = new AccelerateInterpolator();

  public DroppingLettersTransition(int iconResId) {
    super("dropping_letters", iconResId);
  }

  @Override
  void animateLetters(Context context, TitleParams settings, TimelineBuilder2 builder, LayoutResult layout,
      int startFrame, int durationFrames) {
    // Each of these is 20% of the duration capped at 400; 1000 frames gives 200, and with 2 lines
    // interlineDelayMs becomes 100.
    float startMs = durationFrames * 0.20f;
    int statementMs = FloatMath.roundAwayFromZero(FloatMath.lesser(400, startMs));
    int flyOutFrames = FloatMath.roundAwayFromZero(FloatMath.lesser(400, startMs));
    int interlineDelayMs = FloatMath.roundAwayFromZero(FloatMath.lesser(400, startMs));
    interlineDelayMs /= layout.getLines().length;

    float aspectRatio = builder.getAspectRatio();

    int endFrame = startFrame + durationFrames;
    Random random = settings.getRandom();
    for (final PositionedLetter pl : layout.getLetters()) {
      // 10% of the duration capped at 200, the same for every letter.
      final int lineDelayFrames = FloatMath.roundAwayFromZero(FloatMath.lesser(200, 0.1f * durationFrames));
      final float flyInStartY = 1.0f / aspectRatio * 1.4f;
      final float flyOutEndY = -1.0f / aspectRatio * 1.4f;

      final ProviderObject clip = pl.getSprite();
      // Read before this letter's keyframes are added, since those keyframes would change its
      // position at startFrame.
      Point2 homePosition = clip.getPositionAtFrame(startFrame);
      final float scaleXDefault = clip.getScaleXAtFrame(clip.getStartFrame());
      // Random x offsets within plus or minus 0.1, arrival tilt within plus or minus 100 degrees,
      // and departure tilt within plus or minus 60 degrees.
      final float delta1x = (random.nextFloat() - 0.5f) * 0.2f;
      final float delta2x = (random.nextFloat() - 0.5f) * 0.2f;
      final float rotationZ = (random.nextFloat() - 0.5f) * 200.0f;
      final float finalRotationZ = (random.nextFloat() - 0.5f) * 120.0f;

      final float x = homePosition.x;

      int letterDelayFrames = pl.getLine() * interlineDelayMs + lineDelayFrames + pl.getIndex() * 10;
      int startFrameStandStill = Math.min(startFrame + letterDelayFrames, endFrame - 50);
      int startFrameEndFlying = endFrame - flyOutFrames
          - (-interlineDelayMs * pl.getLine() + lineDelayFrames);
      int startFrameStartFlying = Math.min(startFrameStandStill, endFrame - 50);

      // Clamps keep arrival ending by endFrame - 40 and departure starting by endFrame - 30, and
      // the max calls keep at least 10 frames between phases. Example at startFrame 0 with 1000
      // frames for that letter: it lands at 660 and leaves at 800.
      int endFrameStandStill = Math.min(
          startFrameStandStill + statementMs + letterDelayFrames, endFrame - 40);
      int endFrameStartFlying = Math.min(startFrameEndFlying, endFrame - 30);

      endFrameStandStill = Math.max(endFrameStandStill, startFrameStartFlying + 10);
      endFrameStartFlying = Math.max(endFrameStartFlying, endFrameStandStill + 10);
      // Holds the letter at its start pose during its delay.
      if (startFrameStartFlying > startFrame) {
        clip.addPositionKeyframe(startFrame, x + delta1x, flyInStartY);
        clip.addRotationZKeyframe(startFrame, rotationZ);
      }

      // Part 1: fly in to the home position
      clip.addPositionKeyframe(startFrameStartFlying, x + delta1x,
          flyInStartY);
      clip.addRotationZKeyframe(startFrameStartFlying, rotationZ);

      // The accelerating interpolator applies to the arrival move.
      clip.addPositionKeyframe(endFrameStandStill, homePosition.x, homePosition.y, interpolator);
      clip.addRotationZKeyframe(endFrameStandStill, 0.0f);

      clip.addScaleXKeyframe(endFrameStandStill, scaleXDefault);

      // A 40-frame squash to 85% width, lowest at 30 frames, added only when it ends before
      // endFrame.
      int endTweakFrame = endFrameStandStill + 40;
      if (endTweakFrame < endFrame) {
        clip.addScaleXKeyframe(endFrameStandStill + (int) (40 * 0.75f), 0.85f * scaleXDefault);
        clip.addScaleXKeyframe(endTweakFrame, scaleXDefault);
      }

      // Part 2: stand still

      clip.addPositionKeyframe(endFrameStartFlying, homePosition.x, homePosition.y);
      clip.addRotationZKeyframe(endFrameStartFlying, 0.0f);

      // Part 3: fly out from the home position
      clip.addPositionKeyframe(endFrame, x + delta2x, flyOutEndY, interpolator);
      clip.addRotationZKeyframe(endFrame, finalRotationZ);

      //keep it flying if for some reason we still have time
      if (endFrame < endFrame) {
        clip.addPositionKeyframe(endFrame, x + delta2x, flyOutEndY);
        clip.addRotationZKeyframe(endFrame + durationFrames, finalRotationZ);
      }
    }
  } // layoutLetters

  @Override
  void prepareLetters(Context context, LayoutResult layout, TitleParams settings, float aspectRatio) {
    Random random = settings.getRandom();
    for (final PositionedLetter pl : layout.getLetters()) {
      float wobbleIntensity = 0.0f;
      float rotationZWobble = 0.0f;

      if (pl.getLine() == 0) {
        wobbleIntensity = 0.12f;
        rotationZWobble = 15.0f;
      } else if (pl.getLine() == 1) {
        wobbleIntensity = 0.06f;
        rotationZWobble = 8.0f;
      }

      if (wobbleIntensity != 0.0f) {
        final ProviderObject clip = pl.getSprite();
        Point2 p = clip.getPositionAtFrame(clip.getStartFrame());
        clip.setPosition(p.x, p.y + random.nextFloat() * wobbleIntensity);
        clip.setRotationZ((random.nextFloat() - 0.5f) * rotationZWobble);
      }
    }

  }
}
