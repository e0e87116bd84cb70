/*
 * Static helpers for drawing text with a Paint: aligning a string's x position or baseline inside
 * a box, measuring widths, splitting text into clusters and finding each cluster's pixel extent by
 * rendering it, plus string helpers for collapsing spaces, splitting lines, greedy wrapping,
 * shrinking a paint to fit and detecting Arabic. getClusterBounds chains splitIntoClusters into
 * measureClusterBounds, and wrapText normalizes its input through collapseSpaces first.
 */
package com.ixneren.common.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextLayoutUtils {

  public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
  }

  public enum VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM
  }

  /**
   * width acts as the right-edge coordinate: RIGHT ignores x, and CENTER centers within x..width;
   * e.g. x=10, width=110, text 40 wide gives 40 for CENTER and 69 for RIGHT.
   */
  public static float getAlignedX(float x, float width, HorizontalAlignment align, Paint paint, String s) {
    if (align == HorizontalAlignment.LEFT) {
      return x;
    }

    Rect textRect = new Rect();
    paint.getTextBounds(s, 0, s.length(), textRect);

    if (align == HorizontalAlignment.RIGHT) {
      return width - 1f - textRect.width();
    }

    if (align == HorizontalAlignment.CENTER) {
      return x + ((width - x - textRect.width()) / 2f);
    }

    return 0f; // should never reach here.
  }

  public static int measureTextWidth(String text, Paint paint) {
    Rect textRect = new Rect();
    paint.getTextBounds(text, 0, text.length(), textRect);
    return textRect.width();
  }

  /**
   * Calculates the vertical position of the baseline of the text depending on a given
   * {@link VerticalAlignment}.
   */
  public static float getAlignedY(float y, float height, VerticalAlignment align, Paint paint) {

    Paint.FontMetrics fontMetrics = paint.getFontMetrics();

    float aligned;
    switch (align) {
      case TOP:
        // ascent is negative, so TOP puts the baseline one ascent below y and the glyph tops touch
        // y.
        aligned = y - fontMetrics.ascent;
        break;

      case CENTER:
        // Subtracting half of descent+ascent centers the glyph box on the midpoint of y..height;
        // e.g. y=0, height=100, ascent -30, descent 8 gives 50 + 11 = 61.
        aligned = y + ((height - y) / 2f)
            - (fontMetrics.descent + fontMetrics.ascent) / 2f;
        break;
      case BOTTOM:
        // Places the lowest descenders on the last pixel row, height - 1.
        aligned = height - 1f - fontMetrics.descent;
        break;
      default:
        aligned = 0f; // will never reach here
    }

    return aligned;
  }

  /**
   * Each char is its own cluster except a lam followed by an alef, which is kept as one two-char
   * cluster because the pair renders as a single ligature.
   */
  public static String[] splitIntoClusters(String text) {
    List<String> clusters = new ArrayList<String>();

    int i = 0;
    while (i < text.length()) {
      int itemLen = 1;
      if (i < text.length() - 1) {
        char c = text.charAt(i);
        if (c == 'ل') { // UTF-8: D9 84
          if (text.charAt(i + 1) == 'ا') { // UTF-8: D8 A7
            itemLen = 2;
          }
        }
      }
      String item = text.substring(i, i + itemLen);
      i += itemLen;
      clusters.add(item);
    }

    return clusters.toArray(new String[clusters.size()]);
  }

  public static int[] getClusterBounds(String text, Paint paint) {
    String[] clusters = splitIntoClusters(text);
    return measureClusterBounds(clusters, paint);
  }

  /**
   * Returns two ints per cluster, the leftmost and rightmost pixel x it covers, found by drawing
   * every cluster in a unique colour and scanning the bitmap; a cluster that draws no pixels keeps
   * 0, 0.
   */
  public static int[] measureClusterBounds(String[] clusters, Paint paint) {

    StringBuilder sb = new StringBuilder();
    for (String c : clusters) {
      sb.append(c);
    }
    String text = sb.toString();

    final float extraFactor = 1.1f;
    final int extra = 2;
    // Adds 10% plus a few pixels of margin over the measured bounds so the drawn glyphs fit in the
    // bitmap.
    final int width = (int) (extraFactor * measureTextWidth(text, paint)) + (extra * 3);
    final int height = (int) (extraFactor * paint.getTextSize()) + (extra * 2);
    final int verticalSplit = 2;
    final int[] xLoc = new int[clusters.length * verticalSplit];

    Bitmap testBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(testBitmap);

    TextPaint p = new TextPaint(paint);
    // Antialiasing is off so every drawn pixel keeps its cluster's exact colour; blended edge
    // pixels would match no key or the wrong one.
    p.setAntiAlias(false);
    p.setStyle(Paint.Style.FILL);

    int[] levels = {0, 0xff, 0x22, 0x44, 0x66, 0x88, 0xaa, 0xcc, 0xee};

    SpannableString ss = new SpannableString(text);
    Map<Integer, Integer> colorToXLoc = new HashMap<Integer, Integer>();
    int idx = 0;
    for (int i = 0; i < clusters.length; i++) {
      String cluster = clusters[i];

      // The index is written in base 9 over levels for red, green and blue, so the first 729
      // clusters get distinct colours; e.g. i=0 is opaque black, i=1 red, i=10 red plus green.
      int col = Color.argb(255, levels[i % levels.length], levels[(i / levels.length) % levels.length],
          levels[(i / levels.length / levels.length) % levels.length]);
      colorToXLoc.put(col, i);

      ss.setSpan(new ForegroundColorSpan(col), idx, cluster.length() + idx,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      idx += cluster.length();
    }
    StaticLayout sl = new StaticLayout(ss, p, width, Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);
    sl.draw(canvas);

    int[] pixels = new int[width * height];
    testBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int i = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int col = pixels[i];
        // Opaque black for cluster 0 still differs from TRANSPARENT, since its alpha is 255.
        if (col != Color.TRANSPARENT) {
          if (colorToXLoc.containsKey(col)) {
            int clusterIdx = colorToXLoc.get(col);
            clusterIdx *= verticalSplit;

            int startIdx = clusterIdx;
            int endIdx = clusterIdx + verticalSplit - 1;

            // 0 marks a start not yet seen, so the first hit sets both ends and later hits widen
            // the range.
            if (xLoc[startIdx] == 0) {
              xLoc[startIdx] = x;
              xLoc[endIdx] = x;
            } else {
              xLoc[startIdx] = Math.min(xLoc[startIdx], x);
              xLoc[endIdx] = Math.max(xLoc[endIdx], x);
            }
          }
        }

        i++;
      }
    }

    // Finds the smallest non-zero start across all clusters.
    int minX = 0;
    for (i = 0; i < xLoc.length; i+=verticalSplit) {
      if (minX == 0) {
        minX = xLoc[i];
      } else {
        if (xLoc[i] != 0) {
          minX = Math.min(minX, xLoc[i]);
        }
      }
    }

    if (minX > 0) {
      // Shifts every found range so the leftmost cluster begins at 0; unseen clusters stay at 0,
      // 0.
      for (idx = 0; idx < xLoc.length; idx+=verticalSplit) {
        if (xLoc[idx] != 0) {
          xLoc[idx] -= minX;
          xLoc[idx + verticalSplit - 1] -= minX;
        }
      }
    }

    return xLoc;
  }

  /**
   * Trims the ends, then drops any space that follows another, e.g. " a   b " becomes "a b"; tabs
   * and other whitespace are kept.
   */
  public static String collapseSpaces(String text) {
    StringBuilder result = new StringBuilder();
    text = text.trim();
    char prev = ' ';
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == ' ' && prev == ' ') {
        continue;
      }

      result.append(c);
      prev = c;
    }

    return result.toString();
  }

  public static String[] splitLines(String text) {
    // Splits on LF only, so a CR stays at the end of a line, and String.split drops trailing empty
    // strings.
    return text.split("\\n");
  }

  /**
   * Greedy wrap: breakingPoint tracks the last splitter; once a line spans maxChars characters it
   * is cut after that splitter, or at the current character if none. E.g. "hello world foo" with
   * maxChars 8 gives "hello", "world", "foo".
   */
  public static List<String> wrapText(String text, int maxChars) {
    List<String> lines = new ArrayList<String>();

    text = collapseSpaces(text);
    final String splitters = " .,;:-+";

    int idx = 0;
    int lineStart = 0;
    int breakingPoint = 0;

    while (idx < text.length()) {
      char c = text.charAt(idx);
      boolean isSplitter = splitters.indexOf(c) >= 0;
      if (isSplitter) {
        breakingPoint = idx;
      }

      boolean shouldAddLine = idx - lineStart >= maxChars - 1;

      if (shouldAddLine) {
        // No splitter in this line: break at the current character
        if (breakingPoint == lineStart) {
          breakingPoint = idx;
        }
        // The cut falls after the splitter, so the splitter stays on the finished line and trim
        // removes a trailing space.
        breakingPoint++;
        lines.add(text.substring(lineStart, breakingPoint).trim());
        lineStart = breakingPoint;
      }

      idx += 1;
    }

    // Adds whatever follows the last cut as the final line.
    if (lineStart < text.length()) {
      lines.add(text.substring(lineStart).trim());
    }

    return lines;
  }

  public static void shrinkTextSizeToFit(Paint defaultPaint, String text, float width) {
    float textWidth = measureTextWidth(text, defaultPaint);
    if (textWidth > width) {
      // Only ever shrinks the paint passed in, aiming at 95% of width; e.g. text 200 wide, width
      // 100 and size 40 give factor 0.475 and size 19.
      float factor = width * 0.95f / textWidth;

      float textSize = defaultPaint.getTextSize();
      defaultPaint.setTextSize(textSize * factor);
    }
  }

  public static boolean containsArabic(String s) {
    for (int i = 0; i < s.length();) {
      int c = s.codePointAt(i);
      // Checks code points from 0x0600 to 0x06E0 inclusive; stepping by charCount moves past a
      // surrogate pair in one step.
      if (c >= 0x0600 && c <= 0x6E0) {
        return true;
      }
      i += Character.charCount(c);
    }

    return false;
  }
}
