/*
 * Gives the title a horizontal stretch wave. prepareLetters widens the first line's letters at
 * three places near its end (third-from-last 1.5×, its neighbours 1.25×) and narrows every other
 * first-line letter to 0.9×. animateLetters then swells each letter's scaleX to 1.5× and back over
 * three slots, starting each letter one slot after the previous.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;

class LetterWaveEffect extends LetterTitle {

  public LetterWaveEffect(int iconResId) {
    super("letter_wave", iconResId);
  }
  
  @Override
  void animateLetters(Context context, TitleParams params, TimelineBuilder2 timelineBuilder, LayoutResult layoutResult, 
      int startFrame, int totalFrames) {
    int letterCount = layoutResult.getLetters().size();
    // A slot is the clip split into letterCount+4 parts, capped at 200 frames. For 1000 frames and
    // 6 letters it is 100, so the last wave starts at 500 and ends at 800.
    int slotDuration = Math.min(totalFrames/(letterCount+4), 200);
    int start = startFrame + slotDuration;
    
    for (int i = 0; i < letterCount; i++) {
      // Reduces to startFrame + i * slotDuration, so letters start one slot apart.
      int letterStart = (start+i*slotDuration)-slotDuration;
      ProviderObject sprite = layoutResult.getLetters().get(i).getSprite();
      // The base width is read at startFrame, so the widths set in prepareLetters carry through
      // the wave.
      float scaleX = sprite.getScaleXAtFrame(startFrame);
      sprite.addScaleXKeyframe(letterStart, scaleX);
      // The peak comes 1.5 slots in, and the width is back to its base after three slots.
      sprite.addScaleXKeyframe(letterStart+slotDuration+slotDuration/2, scaleX*1.5f);
      sprite.addScaleXKeyframe(letterStart+slotDuration+slotDuration+slotDuration, scaleX);
    }
  }
  
  @Override
  void prepareLetters(Context context, LayoutResult layoutResult,
      TitleParams params, float videoAspectRatio) {
    // Letters on lines other than 0 keep their widths.
    int line0Length = layoutResult.getLines()[0].length();
    for (PositionedLetter letter: layoutResult.getLetters()) {
      if (letter.getLine()==0) {
        int index = letter.getIndex();
        ProviderObject sprite = letter.getSprite();
        if (index==line0Length-2 || index==line0Length-4) {
          float scaleX = sprite.getScaleXAtFrame(sprite.getStartFrame());
          sprite.setScaleX(scaleX * 1.25f);
        } else if (index==line0Length-3) {
          float scaleX = sprite.getScaleXAtFrame(sprite.getStartFrame());
          sprite.setScaleX(scaleX * 1.5f);          
        } else {
          float scaleX = sprite.getScaleXAtFrame(sprite.getStartFrame());
          sprite.setScaleX(scaleX * 0.9f);
        }
      }
    }
  }
}
