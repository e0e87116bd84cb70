/*
 * Scrolls the title lines upward like film credits, with each line living in its own staggered
 * track. computeLineCount turns the line count into the number of lines visible at once, and
 * createTrack, animateLines and prepareLines all derive their spacing from it, so the three must
 * keep the same formula. Tracks start index × lineDelta frames apart and each lasts
 * numVisibleLines × lineDelta, fading in over its first frames. prepareLines is the still-frame
 * layout, filling the visible slots top-down and hiding the rest.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;

import com.ixneren.common.android.TextLayoutUtils.HorizontalAlignment;
import com.ixneren.common.android.TextLayoutUtils.VerticalAlignment;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.model.SlideTitle;

public class CreditsAnimation extends LayoutEffect {

  public CreditsAnimation(int iconResId) {
    super("credits", iconResId);
  }

  /**
   * The count is clamped to 5..10 before dividing by the aspect ratio and truncating, so a 3-line
   * title at 16:9 gives (int)(5 / 1.778) = 2 and a 12-line one gives (int)(10 / 1.778) = 5.
   */
  private int computeLineCount(int totalLines, float aspectRatio) {
    totalLines = Math.max(5, totalLines);
    totalLines = Math.min(10, totalLines);

    return (int) (totalLines / aspectRatio);
  }

  @Override
  TextPlacement createMetrics(Layout2 layout, float aspectRatio) {
    int num = computeLineCount(layout.getLineCount(), aspectRatio);

    TextPlacement metrics = new TextPlacement(0.8f, num, 1.0f);
    metrics.setHorizontalAlignment(HorizontalAlignment.CENTER, 0f);
    // Anchored at the bottom edge, -1/aspectRatio.
    metrics.setVerticalAlignment(VerticalAlignment.BOTTOM, -1f / aspectRatio);
    return metrics;
  }

  @Override
  ProviderObject createTrack(float aspectRatio, int totalLines, SlideTitle title, Context context,
      BitmapProvider provider, int startFrame, int duration, int index, String line) {
    
    int num = computeLineCount(totalLines, aspectRatio);
    float gap = 0.9f;
    // Same spacing as lineDelta in animateLines, with duration for numFrames. The last track ends
    // at (totalLines - 1 + num) × itemWidth = 0.9 × duration.
    float itemWidth = (gap * duration / (totalLines + num -1));
    int dx = (int) (index * itemWidth);
    int dw = (int) (num * itemWidth);

    return ProviderObject.create(provider, startFrame + dx, dw);
  }
  
  @Override
  void animateLines(Context context, TitleParams params, TimelineBuilder2 timelineBuilder, Layout2 layout,
      int startFrame, int numFrames) {
    float aspectRatio = timelineBuilder.getAspectRatio();
    int numVisibleLines = computeLineCount(layout.getLineCount(), aspectRatio);
    int totalLines = layout.getLineCount();
    
    
    // Same stagger as createTrack's itemWidth, so delay below equals the track's start offset and
    // the alpha keyframes land inside each track.
    float lineDelta = 0.9f * numFrames / (totalLines + numVisibleLines - 1);
    int lineDuration = (int) (numVisibleLines * lineDelta);
    // Fade length is a tenth of the line's life, capped at 250 frames.
    int lineFadeFrames = Math.min(250, lineDuration / 10);
    
    for(LineInfo line : layout.getLines()) {
      ProviderObject clip = line.getTrack();
      

      int delay = (int) (line.getIndex() * lineDelta);
      int fadeStartFrame = delay + startFrame;
      clip.setPositionRange(0, -1/aspectRatio, 0, 1/aspectRatio);
      
      // The line starts transparent, reaches full opacity lineFadeFrames after its start and stays
      // opaque until lineFadeFrames before its end.
      clip.setAlpha(0f);
      clip.addAlphaKeyframe(fadeStartFrame + lineFadeFrames, 1f);
      clip.addAlphaKeyframe(fadeStartFrame + lineDuration - lineFadeFrames, 1f);
    }
  }
  
  @Override
  public FontModifier getDefaultFontModifier() {
    return FontModifier.REGULAR;
  }

  @Override
  void prepareLines(Context context, Layout2 layout, TitleParams params, float aspectRatio) {
    int totalLines = layout.getLineCount();
    int numVisibleLines = computeLineCount(totalLines, aspectRatio);
    // Full frame height (2/aspectRatio) split into one slot per visible line.
    float scrollDelta = 2 / aspectRatio / numVisibleLines; 
    
    for (int i = 0; i < layout.getLines().size(); i++) {
      ProviderObject clip = layout.getLines().get(i).getTrack();
      if (clip != null) {
        if(i<numVisibleLines) {
          clip.setPosition(0, 1/aspectRatio - (i + 0.5f) * scrollDelta);
        } else {
          clip.setAlpha(0f);
        }
      }
    }
  }

  
  @Override
  int getDuration(SlideTitle title) {
    // Returns 600000 frames as the length for any title.
    return 600 * 1000;
  }
}
