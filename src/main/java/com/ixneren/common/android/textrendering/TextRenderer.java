package com.ixneren.common.android.textrendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixneren.common.Pair;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.FloatMath;

/**
 * a class which renders a supplied Text to a Bitmap
 */

public class TextRenderer {
  private static final String TAG = "c";

  private TextSpec textSpec;

  public TextRenderer(TextSpec textSpec) {
    this.textSpec = textSpec;
  }

  /**
   * renders the text
   * @param width - the width of the bitmap
   * @return a Bitmap of the rendered text
   */
  public Bitmap render(Context context, int width) {
    // Renders with no height bound and no character limit.
    return renderBitmap(width, -1 ,-1);
  }

  /**
   * Renders the text of this textspec.
   *
   * @param width
   * @param height the height of the bitmap. If given, the text will be resized
   * withing this height.
   * @param characterLimit - a limit on characters to be drawn.
   */
  public Bitmap renderBitmap(int width, int height, int characterLimit) {
    String text = textSpec.getText();
    if (text == null) {
      // Null text yields a blank 1x1 bitmap rather than null.
      return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    FontManager fontManager = FontManager.getInstance();
    Typeface typeface = fontManager.getTypeface(textSpec.getFontName(), textSpec.getFontModifier());

    float cursorWidth; // stroke width of the cursor drawn after the visible text
    // Trimming first drops leading and trailing blank lines. Empty lines inside the text stay.
    String[] lines = text.trim().split("\n");
    int textWidth, textHeight;
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setTypeface(typeface);
    p.setStyle(Paint.Style.FILL);
    // How much space we want around the text. Set to 0 if there is a bubble
    int padding = textSpec.getPadding();
    // If we are fitting a bubble, then we run the text
    // detection on the whole canvas.
    int layoutWidth = width;

    BubbleCatalog.Bubble textBubble = null;

    // A bubble id of 0 means no bubble. A bubble replaces the layout width and height and drops
    // padding.
    if (textSpec.getBubbleId() != 0) {
      textBubble = new BubbleCatalog().createBubble(textSpec.getBubbleId());
      Pair<Integer, Integer> size = textBubble.getSize(width);
      layoutWidth = size.getFirst();
      height = size.getSecond();
      padding = 0;
    }

    TextLayout textLayout = fitWrappedText(p, layoutWidth, height, padding, lines, textBubble != null);
    lines = textLayout.lines;
    // We found the largest size, render.
    p.setTextSize(textLayout.fontSize);
    float strokeWidth = textLayout.fontSize * textSpec.getRelativeStrokeWidth();
    // Set the bitmap size according to the font size.
    textWidth = (FloatMath.max(layoutWidth, 1));
    // Without a height, the bitmap takes the measured text height. Both sides are at least 1.
    textHeight = FloatMath.max((height <= 0 ? (int) textLayout.textSize.height : height), 1);
    cursorWidth = textLayout.fontSize * 0.04F;
    Bitmap bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);

    //the start point for text
    float currentLineCenter = -p.ascent();
    //text height + spacing
    final float linePitch = getLineSpacing(p) + getLineHeight(p);
    // Block height is n lines times (line height + spacing), minus one trailing spacing. Half of
    // the leftover space goes above the first baseline. A negative leftover is clamped to 0, so
    // overflowing text starts at the top.
    float centeringHeight = textHeight - ((lines.length * (linePitch)) - getLineSpacing(p));
    // Each line has over & under spacing, so remove them
    currentLineCenter += (Math.max(0, centeringHeight) / 2);

    if (bitmap != null) {
      float x;
      Canvas canvas = new Canvas(bitmap);
      //--BEGIN RENDERING--
      if (characterLimit < 0) {
        // A negative limit means no limit. Using length + 1 keeps every line within it.
        characterLimit = text.length() + 1;
      }
      for (String line : lines) {
        int measureTo = characterLimit;
        int textLineLength;

        boolean showCursor = false;
        line = line.trim();
        // The part of the line within the character limit
        String visibleText = line;
        if (measureTo < 0) {
          visibleText = "";
        } else if (measureTo <= line.length()) {
          visibleText = line.substring(0, measureTo);
          showCursor = true;
        }
        textLineLength = visibleText.length();
        boolean renderLine = textLineLength > 0;
        x = padding;

        int textAlign = textSpec.getTextAlign();
        if (textAlign == 1) {
          // center
          x = (textWidth - p.measureText(line)) / 2;
        } else if (textAlign == 2) {
          // right
          x = (textWidth - p.measureText(line) - x);
        }
        if (renderLine) {
          p.setColor(textSpec.getTextColor());
          p.setStrokeWidth(0);
          p.setStyle(Paint.Style.FILL);
          canvas.drawText(visibleText, x, currentLineCenter, p);
        }
        // The outline is drawn after the fill so it sits on top.
        if (textSpec.getRelativeStrokeWidth() > 0 && renderLine) {
          //draw border
          p.setStyle(Paint.Style.STROKE);
          p.setStrokeWidth(strokeWidth);
          p.setColor(textSpec.getStrokeColor());
          canvas.drawText(visibleText, x, currentLineCenter, p);
        }
        if (showCursor) {
          p.setStyle(Paint.Style.STROKE);
          p.setStrokeWidth(cursorWidth);
          // The cursor is forced fully opaque whatever the text alpha.
          p.setColor(textSpec.getTextColor() | 0xff000000);

          // cursorWidth is 4% of the font size. At size 50 the cursor stroke is 2 and it sits 6
          // past the text.
          x += (p.measureText(visibleText) + (cursorWidth * 3));
          canvas.drawLine(x, currentLineCenter - textLayout.fontSize, x, currentLineCenter,
              p);
        }
        currentLineCenter += linePitch;
        // Each line uses its length plus one for the newline. Once the limit is negative, the
        // remaining lines draw nothing.
        characterLimit -= textLineLength + 1;
      }
      if (textBubble != null){
        return textBubble.render(width,bitmap,
                textSpec.getBubbleColor(), textSpec.getBubbleStrokeColor(),
                textSpec.getBubbleWidthFactor(), textSpec.isBubbleMirror());
      } else {
        return bitmap;
      }
    }
    return null;
  }

  /**
   * Static class describing a text layout.
   * Holds the text lines and the text size at this font size.
   */
  private static class TextLayout {
    TextSize textSize;
    float fontSize;
    String[] lines;

    public TextLayout(TextSize textSize, float fontSize, String[] lines) {
      this.textSize = textSize;
      this.fontSize = fontSize;
      this.lines = lines;
    }
  }

  private static TextLayout fitWrappedText(Paint p, int width, int height,
                                           int padding, String[] lines, boolean smartWrap) {
    // Initial arrangement, just the largest font fit
    TextLayout best = findLargestFit(p, width, height, padding, lines);
    if (!smartWrap) {
      return best;
    }
    try {
      // We only have one line of text, try to wrap it.
      if (lines.length != 1) {
        return best;
      }
      String[] words = lines[0].split(" ");
      if (words.length <= 1) {
        return best;
      }
      // At this point: lines[0] has the text.
      for (int i = 2; i<6; i++){
        // Non greedy word wrap.
        String[] wrappedLines = splitIntoLines(lines[0],words,i);
        if (wrappedLines != null) {
          TextLayout layout = findLargestFit(p, width, height, padding, wrappedLines);
          if (layout.fontSize > best.fontSize) {
            best = layout;
          }
        }
      }
      return best;
    } catch (Exception ex) {
      Logger2.logWarning(TAG, "Something went wrong here, back to defualt.", ex);
      return best;
    }
  }

  private static String[] splitIntoLines(String textLine, String[] words, int numberOfLines) {
    // With fewer words than lines, a split is impossible, so the caller skips that line count.
    if (words.length < numberOfLines) {
      return null;
    }
    String[] lines = new String[numberOfLines];
    // Example: 23 characters split into 2 lines gives a target break at index 11. Spaces are
    // searched up to 9 characters either side, left side first.
    int desiredLineWidth = textLine.length() / numberOfLines;
    int lastDelimeterIndex = 0;
    for (int i = 0; i < numberOfLines - 1; i++) {
      int targetDelimiterIndex = desiredLineWidth * (i + 1);
      // find the nearest space around the target character index.
      int actualDelimiterIndex = -1;
      for (int tryDelimeter = 0; tryDelimeter < 10 && actualDelimiterIndex == -1; tryDelimeter++) {
        int leftCandidate = targetDelimiterIndex - tryDelimeter;
        // A left candidate must lie after the previous break, so no line is empty. A right
        // candidate has no such bound.
        if (leftCandidate > lastDelimeterIndex && textLine.charAt(leftCandidate) == ' ') {
          actualDelimiterIndex = leftCandidate;
        } else {
          int rightCandidate = targetDelimiterIndex + tryDelimeter;
          if (rightCandidate < textLine.length() && textLine.charAt(rightCandidate) == ' ') {
            actualDelimiterIndex = rightCandidate;
          }
        }

      }
      if (actualDelimiterIndex == -1) {
        // Could not find a good delimiter. Fail
        return null;
      }
      // Lines after the first begin with the space at the break. measureLines and the render loop
      // trim it.
      String line = textLine.substring(lastDelimeterIndex, actualDelimiterIndex);
      lastDelimeterIndex = actualDelimiterIndex;
      lines[i] = line;
    }

    lines[lines.length -1] = textLine.substring(lastDelimeterIndex);
    return lines;
  }

  /**
   * Iterates over font size until it finds the largest size text which can fit in given width and height
   *
   * @param p           the default paint, supplied only with a typeface
   * @param width       width of desired image/rectangle
   * @param height      height of desired image/rectangle
   * @param padding     padding around desired image
   * @param lines       set of lines to be rendered
   *
   * @return the font size to use, and the lines which need to be rendered
   */
  private static TextLayout findLargestFit(Paint p, int width, int height,
                                 int padding, String[] lines) {
    p = new Paint(p);
    TextSize textSize = null;
    // Padding applies to both sides: padding 10 removes 20 from the width.
    padding = padding * 2;
    width -= padding;
    // Binary search over font sizes 2 to 250, stopping once the gap is at most 0.5. The result is
    // the low bound, the largest size that fit, or 2 if nothing fit. The returned textSize is from
    // the last size measured, which may be the rejected high bound.
    float fontSizeHigh = 250, fontSizeLow = 2;
    while (fontSizeHigh - fontSizeLow > 0.5F) {
      float fontSize = (fontSizeHigh + fontSizeLow) / 2;
      // Sizes are truncated to whole pixels, so 125.1 and 125.9 measure the same.
      p.setTextSize((int) (fontSize));

      textSize = measureLines(p, lines);

      // An exact fit counts as too large. A height of zero or less disables the height check.
      if (textSize.width >= width || (height > 0 && textSize.height >= height)) {
        // too large
        fontSizeHigh = fontSize;
      } else {
        //too small, try to be larger for more text
        fontSizeLow = fontSize;
      }
    }
    return new TextLayout(textSize, fontSizeLow, lines);
  }

  private static TextSize measureLines(Paint p, String[] lines) {
    float textHeight = 0;
    float lineSpacing = getLineSpacing(p);
    float textWidth = 0;

    for (String line : lines) {
      line = line.trim();
      textHeight += (getLineHeight(p) + lineSpacing);
      textWidth = Math.max(textWidth, p.measureText(line));
    }
    // Don't add spacing after the last line
    textHeight -= (lineSpacing);
    return new TextSize(textWidth, textHeight);
  }

  private static float getLineSpacing(Paint p) {
    // Spacing between lines is 90% of the descent.
    return p.descent() * .9F;
  }

  private static float getLineHeight(Paint p) {
    return Math.abs(p.ascent()) + Math.abs(p.descent());
  }

  private static class TextSize {
    float width, height;

    public TextSize(float width, float height) {
      this.width = width;
      this.height = height;
    }
  }

}
