/*
 * Turns a slide title into one sprite per non-blank line and places them for subclasses to
 * animate. layoutLines is shared by video and preview. It splits the title and wraps each line in
 * a TextLineSource. It builds a track through the createTrack hook, then gives every line a common
 * text height in fitLineWidth and places it in positionLines, using the TextPlacement from
 * createMetrics. addClip adds those tracks to the timeline and then calls animateLines; drawFrame
 * runs the same layout at canvas size, then prepareLines, drawOverlay, drawClips and
 * drawForeground in that order.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.TextLayoutUtils.HorizontalAlignment;
import com.ixneren.common.android.TextLayoutUtils.VerticalAlignment;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.model.SlideTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for animation classes that layout each line of text and then
 * animate it individually.
 */
abstract class LayoutEffect extends TextEffect {
	/**
	 * Shared placement returned by the default createMetrics; overriding createMetrics lets a
	 * subclass vary scale, spacing, alignment and offsets per layout.
	 */
	private static final TextPlacement DEFAULT_PLACEMENT = new TextPlacement();

  public LayoutEffect(String name, int iconResId) {
    super(name, iconResId);
  }

  @Override
  public final void addClip(Context context, TimelineBuilder2 timeline,
      int frameNum, int duration, TitleParams titleParams) {

	// The clip runs for the shorter of the given slot and getDuration, so with the default of 6000
	// a duration of 8000 becomes 6000.
	int titleDuration = FloatMath.min(duration, getDuration(titleParams.getTitle()));
	
    // Only the ratio of this 1800-wide surface to its height reaches fitLineWidth and
    // positionLines.
    int textureSize = 1800;
    Layout2 layout = layoutLines(context, titleParams, textureSize, (int) (textureSize / timeline
        .getAspectRatio()), frameNum, titleDuration);
    
    // Every laid-out line becomes its own layer, in positional order, before animateLines adds
    // keyframes to them.
    for (LineInfo li : layout.getLines()) {
      timeline.addLayer(li.getTrack());
    }

    animateLines(context, titleParams, timeline, layout, frameNum, titleDuration);
  }

  @Override
  public final void drawFrame(Context context, Canvas canvas, TitleParams titleParams) {
    int width = canvas.getWidth();
    int height = canvas.getHeight();
    // The preview layout uses frame 0 and zero duration; only the static scale and position set by
    // layoutLines are drawn, back to front after prepareLines has run.
    Layout2 layout = layoutLines(context, titleParams, width, height, 0, 0);
    prepareLines(context, layout, titleParams, width / (float) height);

    drawOverlay(context, layout, titleParams, canvas);
    drawClips(context, canvas, layout.getTracks());
    drawForeground(context, layout, titleParams, canvas);
  }

  /**
   * Hook giving fitLineWidth its width fraction, height fraction and slot count, and positionLines
   * its alignment and offsets.
   */
  TextPlacement createMetrics(Layout2 lines, float screenAspect) {
	  return DEFAULT_PLACEMENT;
  }

  /**
   * Hook for building a line's sprite; it receives the line index, the total of split lines (blank
   * ones included) and the text, so subclasses can vary it per line.
   */
  ProviderObject createTrack(float aspectRatio, int lines, SlideTitle title, Context context,
      BitmapProvider bitmap, int frameNum, int duration, int index, String text) {
	  return ProviderObject.create(bitmap, frameNum, duration);
  }

  void prepareLines(Context context, Layout2 layout, TitleParams titleParams, float screenAspect) {
  }

  void drawOverlay(Context context, Layout2 layout, TitleParams titleParams, Canvas c) {
  }

  /**
   * Add keyframes to the tracks after the layout is complete.
   * Should add keyframes for the section [frameNum,frameNum+duration).
   */
  abstract void animateLines(Context context, TitleParams titleParams,
      TimelineBuilder2 timeline, Layout2 layout, int frameNum, int duration);

  void drawForeground(Context context, Layout2 layout, TitleParams titleParams, Canvas c) {
  }

  int getDuration(SlideTitle title) {
    return 6000;
  }

  /**
   * Blank or whitespace-only lines get no sprite but still advance lineNum, so later lines keep
   * their original index and the count includes the gaps; three split lines with a blank middle
   * one give LineInfos at indexes 0 and 2 and a count of 3.
   */
  private Layout2 layoutLines(Context context, TitleParams titleParams, int width, int height,
      int frameNum, int duration) {
    String[] strings = splitLines(titleParams.getTitle());
    float aspect = width / (float) height;

    int lineNum = 0;
    float referenceTextSize = 100;

    Paint p = createPaint(context, titleParams, referenceTextSize);

    List<LineInfo> lines = new ArrayList<LineInfo>();

    for (String s : strings) {
      if (s.trim().length() > 0) {
        TextLineSource bitmaps = new TextLineSource(s, p);
        ProviderObject track = createTrack(aspect, strings.length, titleParams.getTitle(),
            context, bitmaps, frameNum, duration, lineNum, s);
        track.markPrepared();
        LineInfo li = new LineInfo(track, lineNum, s);
        // LineInfo.scale starts as the line bitmap's width over height, estimated before any
        // bitmap exists; fitLineWidth turns it into the track's screen scale.
        li.setScale(track.getProvider().getAspectRatio(context));
        
        lines.add(li);
      }

      lineNum++;
    }

    Layout2 layout = new Layout2(lines, lineNum);

    TextPlacement tp = createMetrics(layout, aspect);
    // fitLineWidth must run first, because positionLines reads back the scale it sets on each
    // track.
    fitLineWidth(layout, aspect, tp.getScale(), tp.getSpacing(), tp.getLines());
    positionLines(layout, aspect, tp.getHorizontalAlign(), tp.getHorizontalOffset(), tp.getVerticalAlign(), tp.getVerticalOffset());

    return layout;
  }

  /**
   * Gives every line the same text height, in units where the screen is 2048 wide, so the widest
   * line fills maxWidth of the screen width unless the block would exceed maxHeight of the screen
   * height shared among the line slots. On 16:9, maxWidth 0.8 and a widest aspect of 8 ask for
   * 204.8, but a screen height of 1152 with maxHeight 0.5 over 3 lines caps it at 192; a line of
   * aspect 4 then gets scaleX 4 * 192 / 2048 = 0.375.
   */
  void fitLineWidth(Layout2 layout, float aspect, float maxWidth, float maxHeight, int lines) {
    LineInfo widest = null;
    for (LineInfo li : layout.getLines()) {
      if (widest == null || li.getScale() > widest.getScale()) {
        widest = li;
      }
    }

    // With no non-blank lines there are no tracks to scale.
    if (widest == null) {
      return;
    }

    float baseScale = maxWidth * 2048 / widest.getScale();
    float maxScale2 = (2048 / aspect) * maxHeight / lines;
    if (baseScale > maxScale2) {
      baseScale = maxScale2;
    }

    for (LineInfo li : layout.getLines()) {
      float scale = li.getScale() * baseScale / 2048;

      li.getTrack().setScaleX(scale);
    }
  }

  /**
   * Turns each line's scale back into a width and text height in 2048-wide units, places the block
   * against an anchor taken from the offsets, and maps the result to track coordinates, where x
   * runs from -1 to 1 and y from 1/aspect at the top to -1/aspect at the bottom. Blank lines count
   * toward lineCount and leave vertical gaps.
   */
  void positionLines(Layout2 layout, float aspect, HorizontalAlignment horizontal, float xOffset, VerticalAlignment vertical, float yOffset) {
    float lineCount = layout.getLineCount();
    float maxHeight = 2048f / aspect;

    for (LineInfo li : layout.getLines()) {
      ProviderObject track = li.getTrack();
      // li.scale still holds the bitmap's width over height, so width / li.scale is the bitmap
      // height in the same units.
      float scale = track.getScaleXAtFrame(track.getStartFrame());
      float width = 2048f * scale;
      float height = width / li.scale;
      // Line bitmaps are 1.2 times the text size tall (see drawText), so dividing by 1.2 spaces
      // lines by the text size.
      height /= 1.2f;

      float x;
      float y;
      // With aspect 2, maxHeight is 1024 and yOffset 0 gives an anchor of 512 units down, the
      // screen middle.
      float topY = Interpolation.remap(1 / aspect, -1 / aspect, yOffset, 0, maxHeight);
      switch (vertical) {
      // TOP hangs the block below the anchor: with anchor 0, height 100 and index 1, the line
      // centre is 150 units down; BOTTOM ends the last slot at the anchor; CENTER centres all
      // lineCount slots on it.
      case TOP:
        y = Interpolation.remap(0, maxHeight, topY + (li.getIndex() + 0.5f) * height, 1 / aspect,
            -1 / aspect);
        break;
      case BOTTOM:
        y = Interpolation.remap(0, maxHeight, topY
            - (lineCount - li.getIndex() - 0.5f) * height, 1 / aspect, -1 / aspect);
        break;
      case CENTER:
        y = Interpolation.remap(0, maxHeight, topY
            - (0.5f * lineCount - (li.getIndex() + 0.5f)) * height, 1 / aspect, -1 / aspect);
        break;
      default:
        y = 0;
        break;
      }

      switch (horizontal) {
      case LEFT:
        // LEFT puts the line's left edge at xOffset, and RIGHT its right edge, by shifting the
        // centre half a width; CENTER uses xOffset as the centre.
        float fx = Interpolation.remap(-1,1,xOffset,0,2048);
        x = Interpolation.remap(0, 2048, fx+width/2, -1, 1);
        break;
      case RIGHT:
    	  float rx = Interpolation.remap(-1,1,xOffset,0,2048);
        x = Interpolation.remap(0, 2048, rx - width / 2, -1, 1);
        break;
      case CENTER:
    	  x=xOffset;
    	  break;
      default:
    	  x=0;
    	  break;
      }

      track.setPosition(x, y);
    }
  }

  /**
   * Result of layoutLines: the LineInfos of non-blank lines plus the count of all split lines,
   * blank ones included.
   */
  static class Layout2 {
    private List<LineInfo> lines;
    private int lineCount;

    private Layout2(List<LineInfo> lines, int lineCount) {
      this.lines = lines;
      this.lineCount = lineCount;
    }

    /**
     * Non-empty lines in positional order
     */
    public List<LineInfo> getLines() {
      return lines;
    }

    public int getLineCount() {
      return lineCount;
    }

    /**
     * Builds a new list each call, skipping any line whose track is null.
     */
    public List<ProviderObject> getTracks() {
      List<ProviderObject> tracks = new ArrayList<ProviderObject>();
      for (LineInfo li : lines) {
        ProviderObject s = li.getTrack();
        if (s != null) {
        	tracks.add(s);
        }
      }
      return tracks;
    }
    
    /**
     * Ties keep the earlier line; null comes back when there are no lines or no measure above 0.
     */
    public LineInfo findWidest(Context context) {
        float maxAspect = 0;
        LineInfo longest = null;

        for (LineInfo li : getLines()) {
          ProviderObject track = li.getTrack();

          float aspect = track.measure(context);
          if (aspect > maxAspect) {
            maxAspect = aspect;
            longest = li;
          }
        }
        return longest;
    }
  }

  /**
   * scale holds the line bitmap's width over height, not the track's screen scale; index counts
   * blank lines too.
   */
  static class LineInfo {
    private ProviderObject track;
    private int index;
    private String text;
    private float scale;

    public LineInfo(ProviderObject track, int index, String text) {
      this.track = track;
      this.index = index;
      this.text = text;
    }

    public ProviderObject getTrack() {
      return track;
    }

    public int getIndex() {
      return index;
    }

    public String getText() {
      return text;
    }

    void setScale(float scale) {
      this.scale = scale;
    }

    public float getScale() {
      return scale;
    }
  }
  
  /**
   * Lazily renders one line of text, with an aspect ratio available before rendering. The paint is
   * copied because its size and anti-aliasing are changed here, while all lines of a layout start
   * from one paint.
   */
  static class TextLineSource extends BitmapProvider {

    private float aspectRatio = 0;
    private Paint paint;
    private TextDecoration style = TextDecoration.NORMAL;
    private Bitmap bitmap;
    private String text;
    private String key;

    public TextLineSource(String text, Paint paint) {
      this.text = text;
      this.paint = new Paint(paint);

      // The hash code keeps two lines with equal text from normally sharing a key.
      key = "Line/" + text + "/" + hashCode();
    }

    /**
     * Only affects a bitmap rendered afterwards, since createBitmap reuses an existing one.
     */
    public void setStyle(TextDecoration style) {
      this.style = style;
    }

    @Override
    public Bitmap getBitmap() {
      return bitmap;
    }

    @Override
    public boolean isLoaded() {
      return bitmap != null;
    }

    @Override
    public void release(Context context) {
      bitmap = null;
    }

    @Override
    public float getAspectRatio(Context context) {
      // Zero means not yet known; createBitmap later replaces the estimate with the rendered
      // bitmap's ratio.
      if (aspectRatio == 0) {
        if (bitmap != null) {
          aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        } else {
          // The estimate draws at size 100 with a 25 px border, matching renderLine's border of a
          // quarter of the text size; ink 300 px wide on a 120-tall bitmap gives 350 / 120, about
          // 2.92.
          paint.setTextSize(100);
          paint.setAntiAlias(false);
          Bitmap tmp = drawText(text, paint);
          int[] metrics = TextEffect.findContentBounds(tmp);
          float borderW = 25;
          aspectRatio = FloatMath.round(metrics[1] - metrics[0] + 1 + 2 * borderW)
              / (float) tmp.getHeight();
        }
      }
      return aspectRatio;
    }

    @Override
    public String getKey() {
      return key;
    }

    @Override
    public Bitmap createBitmap(Context context, int desiredWidth, int desiredHeight) {
      // An OutOfMemoryError records OUT_OF_MEMORY and leaves the bitmap null, so null is returned
      // and isLoaded stays false.
      if (bitmap == null) {
        paint.setAntiAlias(true);

        try {
          bitmap = renderLine(text, paint, desiredWidth, desiredHeight, style);
          aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        } catch (OutOfMemoryError e) {
          setError(ImageLoadError.OUT_OF_MEMORY);
        }
      }
      return bitmap;
    }

    /**
     * Text size starts at 2.5 times the screen width over the character count, so an 1800 width
     * and 10 characters ask for 450; it is limited by screenHeight and then passed with 400
     * through FloatMath.lesser. Blank lines never reach here, so the length is not zero.
     */
    private static Bitmap renderLine(String text, Paint p, int screenWidth, int screenHeight,
        TextDecoration style) {
      float desiredWidth = screenWidth * 2.5f / text.length();
      float maxWidth = screenHeight;
      desiredWidth = Math.min(desiredWidth, maxWidth);
      desiredWidth = FloatMath.lesser(desiredWidth, 400f);
      float textSize = desiredWidth;
      p.setTextSize(textSize);

      Bitmap textBitmap = drawText(text, p);

      int[] metrics = TextEffect.findContentBounds(textBitmap);
      // The bitmap is cropped to the ink, using metrics[0] and metrics[1] as the first and last
      // columns with content.
      int textWidth = metrics[1] - metrics[0] + 1;

      // pad shifts the text so its first ink column lands after a border of a quarter text size.
      float border = 0.25f * textSize;
      Bitmap b = TextEffect.createBitmap(FloatMath.round(textWidth + 2 * border), textBitmap.getHeight());

      Canvas c = new Canvas(b);
      int pad = (int) (border - metrics[0]);
      // INVERSE fills the bitmap with the text colour and uses DST_OUT to cut the glyphs out,
      // leaving see-through letters on a solid block.
      if (style == TextDecoration.INVERSE) {
        Paint p2 = new Paint();
        p2.setStyle(Paint.Style.FILL);
        p2.setColor(p.getColor());
        c.drawRect(0, 0, b.getWidth(), b.getHeight(), p2);
        p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        c.drawBitmap(textBitmap, pad, 0, p2);
      } else {
        c.drawBitmap(textBitmap, pad, 0, null);
      }

      // BORDER strokes the bitmap edge at 8% of the text size; UNDERLINE draws a 5% stroke at 85%
      // of the height, inset by the side borders.
      if (style == TextDecoration.BORDER) {
        Paint p2 = new Paint();
        p2.setStyle(Paint.Style.STROKE);
        p2.setColor(p.getColor());
        p2.setStrokeWidth(0.08f * textSize);
        c.drawRect(0, 0, b.getWidth() - 1, b.getHeight() - 1, p2);
      }

      if (style == TextDecoration.UNDERLINE) {
        Paint p2 = new Paint();
        p2.setStyle(Paint.Style.STROKE);
        p2.setColor(p.getColor());
        p2.setStrokeWidth(0.05f * textSize);
        float y = b.getHeight() * 0.85f;
        c.drawLine(border, y, b.getWidth() - border, y, p2);
      }

      return b;
    }

    /**
     * Draws left-aligned and vertically centred into a bitmap two text sizes wider than the
     * measured text and 1.2 text sizes tall, the height positionLines divides by; the true ink
     * extent is found afterwards.
     */
    private static Bitmap drawText(String text, Paint p) {
      float fontHeight = p.getTextSize();
      int w = FloatMath.roundAwayFromZero(TextLayoutUtils.measureTextWidth(text, p) + 2 * fontHeight);
      int h = FloatMath.roundAwayFromZero(fontHeight * 1.2f);

      Bitmap b = TextEffect.createBitmap(w, h);

      float x = TextLayoutUtils.getAlignedX(0, w, HorizontalAlignment.LEFT, p, text);
      float y = TextLayoutUtils.getAlignedY(0, h, VerticalAlignment.CENTER, p);

      Canvas c = new Canvas(b);
      c.drawText(text, x, y, p);

      return b;
    }

  }

  static enum TextDecoration {
    NORMAL,
    INVERSE,
    BORDER,
    UNDERLINE;

  }
}
