/*
 * Animates a title word by word: each word flies into the centre in its own time slot, even words
 * along a curve from the right and odd words from the left, with rotation settling to 0. The
 * flight uses a short extra texture layer sharing the word's provider, while the word's own clip
 * stays hidden and takes over when it lands. As each later word arrives, every earlier word moves
 * by 1.6 scaled units in y, so the words stack. prepareWords poses the first word tilted and hides
 * the others.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Path;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;

public class DroppingWordsTransition extends WordAnimation {

  public DroppingWordsTransition(int iconResId) {
    super("dropping_words", iconResId);
  }

  @Override
  TextPlacement createPlacement(WordLayout wordLayout, float aspectRatio) {
    return new TextPlacement(0.9f, 2, 0.9f);
  }

  @Override
  void animateWords(Context context, TitleParams settings, TimelineBuilder2 builder, WordLayout layout,
      int startFrame, int durationFrames) {

    int wordCount = layout.getWords().size();

    // Each word gets an equal slot, and its flight lasts 30% of that slot capped at 300; 900
    // frames and 3 words give slots of 300 and flights of 90.
    int wordDurationFrames = durationFrames / wordCount;
    int moveUpDurationFrames = (int) FloatMath.lesser(wordDurationFrames * 0.30f, 300);

    float startY = 1.0f / builder.getAspectRatio() * 1.2f;

    // The control point at (0, startY) makes the path move sideways first, then turn towards the
    // centre.
    Path fromRight = new Path();
    fromRight.moveTo(1.6f, startY);
    fromRight.quadTo(0.0f, startY, 0.0f, 0.0f);

    Path fromLeft = new Path();
    fromLeft.moveTo(-1.6f, startY);
    fromLeft.quadTo(0.0f, startY, 0.0f, 0.0f);

    for (int i = 0; i < wordCount; ++i) {
      Word word = layout.getWords().get(i);
      ProviderObject rawClip = word.getClip();

      float clipScale = rawClip.getScaleXAtFrame(rawClip.getStartFrame());
      // Ratio of the clip's scale to the word's scale, used to size each stacking step.
      float scaleModifier = clipScale / word.getScale();


      int startFrameUp = i * wordDurationFrames + startFrame;
      int endFrameUp = startFrameUp + moveUpDurationFrames;

      // The word's own clip is invisible until the flying copy ends, then appears at full alpha in
      // the same frame.
      rawClip.addAlphaKeyframe(startFrame, 0);
      rawClip.addAlphaKeyframe(endFrameUp - 1, 0);
      rawClip.addAlphaKeyframe(endFrameUp, 1);

      ProviderObject wordClip = builder.addTextureLayer(rawClip.getProvider(),
          startFrameUp,
          moveUpDurationFrames);
      wordClip.setScaleX(clipScale);

      if (i % 2 == 0) {
        wordClip.setPositionPath(fromRight);
        wordClip.setRotationZRange(60.0f, 0.0f);
      } else {
        wordClip.setPositionPath(fromLeft);
        wordClip.setRotationZRange(-60.0f, 0.0f);
      }

      rawClip.addPositionKeyframe(endFrameUp, 0.0f, 0.0f);

      float accY = 0.0f;
      int framePosition = endFrameUp;
      int wordStartFrame = startFrameUp + wordDurationFrames;
      int startMovingMoveDelayFrames = (int) (moveUpDurationFrames * 0.7f);
      // For each later word, shifts this word one step further, starting 70% into that word's
      // flight and finishing when it lands; word 0 of 3 ends at -3.2 times scaleModifier.
      for (int k = i + 1; k < wordCount; ++k) {
        rawClip.addPositionKeyframe(wordStartFrame + startMovingMoveDelayFrames, 0.0f, accY);
        accY -= 1.6f * scaleModifier;

        int wordEndFrame = wordStartFrame + moveUpDurationFrames;
        rawClip.addPositionKeyframe(wordEndFrame, 0.0f, accY);

        framePosition = wordEndFrame;
        wordStartFrame += wordDurationFrames;
      }

      int endFrame = startFrame + durationFrames;

      // Holds the final stacked position until the title ends.
      if (framePosition < endFrame) {
        rawClip.addPositionKeyframe(endFrame, 0.0f, accY);
      }

    }


  }

  @Override
  void prepareWords(Context context, WordLayout layout, TitleParams settings,
      float currentAspectRatio) {
    // Pose the first word and hide the rest

    Word word = layout.getWords().get(0);
    ProviderObject clip = word.getClip();

    clip.setPosition(0.4f, 0.3f);
    clip.setRotationZ(30.0f);

    for (int i = 1; i < layout.getWords().size(); ++i) {
      word = layout.getWords().get(i);
      clip = word.getClip();
      clip.setAlpha(0.0f);
    }
  }


}
