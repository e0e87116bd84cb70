/*
 * Lays a title out as a partial "infinity" figure and animates it. prepareLetters keeps only part
 * of the laid-out letters and re-adds two of the dropped ones, stacked on the last kept letter
 * with quarter-turn rotations. animateLetters fades each remaining letter in one slot apart after
 * an intro and fades them out in the same order later. A fixed pool of flare layers is handed out
 * round-robin to flash at each letter's position around its fade-in and fade-out.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class InfinityEffect extends LetterTitle {

  public InfinityEffect(int iconResId) {
    super("infinity", iconResId);
  }

  @Override
  void animateLetters(Context context, TitleParams params, TimelineBuilder2 timelineBuilder, LayoutResult layoutResult, int startFrame, int totalFrames) {
    final int letterCount = layoutResult.getLetters().size();
    // Intro and outro are capped fractions of the clip. For example, 3000 frames give intro 300
    // and outro 120, so the show spans 2580 frames. With 4 letters, 2580/(6+8) = 184 frames per
    // letter.
    final int introFrames = Math.min(500, totalFrames/10);
    final int outroFrames = Math.min(200, totalFrames/25);
    final int effectStart = startFrame + introFrames;
    final int showDuration = (totalFrames - introFrames - outroFrames);
    final int durationForAllLetters = showDuration / (6 + 2*letterCount);
    final int durationPerLetter = Math.min(300, durationForAllLetters);

    // Fade-outs are anchored so the last letter starts fading (letterCount+2)·durationPerLetter
    // before the outro minus one slot. Every letter has therefore gone before the outro begins.
    final int effectEnd = startFrame + totalFrames - outroFrames - (letterCount+2)*durationPerLetter;

    List<ProviderObject> flares = new ArrayList<ProviderObject>();
    Random random = params.getRandom();
    int maxFlares = 13;
    // Each flare copies the texture of a random letter and covers the whole clip at alpha 0, so it
    // only shows where animateFlare adds keyframes. A flare reused later just gains more keyframes
    // on the same layer.
    for (int i = 0; i < maxFlares; i++) {
      int index = (int)(random.nextFloat() * letterCount);
      index = Interpolation.clamp(index, 0, letterCount -1);
      ProviderObject sprite = layoutResult.getLetters().get(index).getSprite();
      ProviderObject flare = timelineBuilder.addTextureLayer(sprite.getProvider(), startFrame, totalFrames);
      flare.setAlpha(0f);
      flare.setScaleX(sprite.getScaleXAtFrame(startFrame));
      flares.add(flare);
    }
    // Flares are only scheduled when a quarter slot exceeds 20 frames, that is when
    // durationPerLetter is 84 or more.
    int fadeDuration = durationPerLetter/4;
    int flareIndex = 0;

    for (int lc = 0; lc < letterCount; lc++) {
      ProviderObject sprite = layoutResult.getLetters().get(lc).getSprite();
      int fadeInStart = effectStart + durationPerLetter *lc;
      int fadeOutStart = effectEnd + durationPerLetter*lc;

      if (fadeDuration > 20) {
        // With i = 2, 1, 0, three flares start at fadeInStart−2·fade, −fade and 0. Each one lasts
        // two fades, so they overlap and the last ends just before fadeInStart+2·fade.
        for (int i = 2; i >= 0; i--) {
          ProviderObject flare = flares.get(flareIndex);
          flareIndex++;
          // The modulo wraps the index into the 13-element pool.
          flareIndex = flareIndex % flares.size();

          animateFlare(flare, sprite, fadeInStart - fadeDuration*i, fadeDuration, random);
        }
      }

      // The letter is invisible until one fade before fadeInStart, reaches full alpha at
      // fadeInStart, holds, and is gone one fade after fadeOutStart.
      sprite.setAlphaRange(0f, 0f);
      sprite.addAlphaKeyframe(fadeInStart - fadeDuration, 0f);
      sprite.addAlphaKeyframe(fadeInStart, 1f);
      sprite.addAlphaKeyframe(fadeOutStart, 1f);
      sprite.addAlphaKeyframe(fadeOutStart + fadeDuration, 0f);

      // This extra advance skips one pool entry per letter, so the next letter's flares start one
      // step further along.
      flareIndex++;
      flareIndex = flareIndex % flares.size();
    }

    if (fadeDuration > 20) {
      for (int lc = 0; lc < letterCount; lc++) {
        ProviderObject sprite = layoutResult.getLetters().get(lc).getSprite();
        int effectOutStart = effectEnd + durationPerLetter *lc;
        for (int i = 2; i >= 0; i--) {
          ProviderObject flare = flares.get(flareIndex);
          flareIndex++;
          flareIndex = flareIndex % flares.size();
          // (i−2)·fade gives the same three staggered starts as at fade-in, but ending at
          // effectOutStart.
          int start = effectOutStart + (i-2) * fadeDuration;
          animateFlare(flare, sprite, start, fadeDuration, random);
        }
      }
    }

  }

  /**
   * The flare's alpha rises 0 → 0.75 → 1 over the first fade and falls back through 0.75 to 0 over
   * the second. Its rotation stays at one random quarter turn and its position is pinned at the
   * sprite's start-frame position.
   */
  private static void animateFlare(ProviderObject flare, ProviderObject sprite, int start, int fadeDuration, Random random) {
    int fadeInStart = start;
    int fadeInEnd = start + fadeDuration;
    int fadeOutStart = fadeInEnd;
    int fadeOutEnd = start + fadeDuration*2 - 1;

    flare.addAlphaKeyframe(fadeInStart, 0f);
    flare.addAlphaKeyframe((fadeInStart+ fadeInEnd)/2, 0.75f);
    flare.addAlphaKeyframe(fadeInEnd, 1f);
    flare.addAlphaKeyframe((fadeOutStart+fadeOutEnd)/2, 0.75f);
    flare.addAlphaKeyframe(fadeOutEnd, 0f);
    float zAngle = 90 * (int)(4*random.nextFloat()); //0, 90, 180 or 270
    flare.addRotationZKeyframe(fadeInStart, zAngle);
    flare.addRotationZKeyframe(fadeOutEnd, zAngle);
    Point2 position = sprite.getPositionAtFrame(sprite.getStartFrame());
    flare.addPositionKeyframe(fadeInStart, position);
    flare.addPositionKeyframe(fadeOutEnd, position);
  }

  @Override
  void prepareLetters(Context context, LayoutResult layoutResult, TitleParams params, float videoAspectRatio) {
    List<PositionedLetter> lettersToRemove = new ArrayList<PositionedLetter>();
    List<PositionedLetter> letters = layoutResult.getLetters();
    // Without lines there is nothing to trim, and the letters stay as laid out.
    if (layoutResult.getLines().length==0) {
      return;
    }
    int remaining;
    if (layoutResult.getLines().length==1) {
      // One line "INFINITY" keeps 8/2 = 4 letters. Two lines of 2 and 4 characters keep 2 + 4/2 =
      // 4. Letters are dropped from the end of the list.
      remaining = layoutResult.getLines()[0].length()/2;
    } else {
      remaining = layoutResult.getLines()[0].length() + layoutResult.getLines()[1].length()/2;
    }
    while (letters.size() > remaining) {
      lettersToRemove.add(letters.remove(letters.size()-1));
    }
    if (letters.size() > 0 & lettersToRemove.size() >= 2) {
      ProviderObject lastLetter = letters.get(letters.size()-1).getSprite();
      Point2 position = lastLetter.getPositionAtFrame(lastLetter.getStartFrame());
      lastLetter.setAlpha(0.5f);

      // Index 0 is the first letter removed, which was the original last letter. Re-adding these
      // sprites to letters makes animateLetters fade them too.
      PositionedLetter secondLastLetter = lettersToRemove.get(0);
      ProviderObject secondLastSprite = secondLastLetter.getSprite();
      letters.add(secondLastLetter);
      secondLastSprite.setRotationZ(90);
      secondLastSprite.setAlpha(0.75f);
      secondLastSprite.setPosition(position);


      PositionedLetter thirdLastLetter = lettersToRemove.get(1);
      ProviderObject thirdLastSprite = thirdLastLetter.getSprite();
      letters.add(thirdLastLetter);
      thirdLastSprite.setRotationZ(180);
      thirdLastSprite.setAlpha(1f);
      thirdLastSprite.setPosition(position);

    }
  }



}
