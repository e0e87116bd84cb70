/*
 * Lays out a title one word per clip: every space-separated word gets its own WordClip bitmap
 * provider wrapped in a ProviderObject, and layoutWords measures, scales and places each clip so
 * the words together reproduce the original lines. addClip builds the layout at a fixed 1800-wide
 * resolution, adds each word clip as a timeline layer and then hands the layout to the subclass's
 * animateWords. drawFrame builds the same layout at canvas size with zero-length clips, lets
 * prepareWords pose them, then draws them and finally the overlay. Within layoutWords the order is
 * fixed: words are measured at text size 60, fitWordScales sets each clip's X scale, and
 * positionWords reads that scale back.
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
 * Animates a word at a time.
 */
abstract class WordAnimation extends TextEffect {
  /**
   * Shared placement returned by the default createPlacement.
   */
  private static final TextPlacement DEFAULT_PLACEMENT = new TextPlacement();
  

  /**
   * Renders one word into a bitmap the first time createBitmap runs and caches it until release;
   * the paint is copied so later changes to the caller's paint, such as layoutWords setting size
   * 60, do not reach this clip.
   */
  static class WordClip extends BitmapProvider {

    private Paint paint;
    private String text;
    private Bitmap bitmap;
    /**
     * Zero means unset; layoutWords sets an estimate through setAspectRatio, and a successful
     * render replaces it with the real bitmap ratio.
     */
    private float aspectRatio = 0;
    private String key;
    private TextStyle style = TextStyle.NORMAL;

    public WordClip(String text, Paint paint) {
      this.text = text;
      this.paint = new Paint(paint);
      key = "Word/" + text + "/" + hashCode();
    }

    @Override
    public String getKey() {
      return key;
    }

    @Override
    public Bitmap createBitmap(Context context, int width, int height) {
      // On OutOfMemoryError the error is recorded and null is returned with aspectRatio left as it
      // was; a later call tries again because bitmap is still null.
      if (bitmap == null) {
        paint.setAntiAlias(true);
        try {
          bitmap = renderWord(text, paint, width, height, style);
          aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        } catch (OutOfMemoryError e) {
          setError(ImageLoadError.OUT_OF_MEMORY);
        }
      }
      return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
      return bitmap;
    }

    @Override
    public void release(Context context) {
      bitmap = null;
    }

    private void setAspectRatio(float aspectRatio) {
      this.aspectRatio = aspectRatio;
    }

    @Override
    public float getAspectRatio(Context context) {
      if (aspectRatio == 0) {
        throw new IllegalStateException("Aspect ration should have been set");
      }
      return aspectRatio;
    }

    @Override
    public boolean isLoaded() {
      return bitmap != null;
    }

    private static Bitmap renderWord(String text, Paint paint, int renderWidth, int renderHeight,
        TextStyle style) {
      // The text size is bounded by the render height, by 2.5 × renderWidth per character and by
      // 400 px, so longer words get smaller glyphs.
      float targetHeightPx = FloatMath.lesser(Math.min(renderHeight, renderWidth * 2.5f / text.length()), 400f);
      
      paint.setTextSize(targetHeightPx);

      Bitmap wordBitmap = renderText(text, paint);
      int[] textBounds = TextEffect.findContentBounds(wordBitmap);

      // Bounds are used as inclusive left and right ink columns, e.g. [35, 434] gives width 400;
      // at size 200 the padding is 20 a side, the bitmap 440 wide and the draw offset 20 − 35 =
      // −15, so ink starts at the padding.
      int wordWidth = textBounds[1] - textBounds[0] + 1;
      float padding = targetHeightPx * 0.1f;
      // Math.max keeps the width at least 1 pixel.
      int bitmapWidth = Math.max(1, FloatMath.round(wordWidth + padding * 2));
      Bitmap finalBitmap = TextEffect.createBitmap(bitmapWidth, wordBitmap.getHeight());

      Canvas canvas = new Canvas(finalBitmap);
      int offset = (int) (padding - textBounds[0]);

      // INVERSE fills the bitmap with the text colour and then draws the word with DST_OUT, which
      // clears the fill wherever the glyphs are, leaving see-through letters.
      if (style == TextStyle.INVERSE) {
        Paint pnt = new Paint();
        pnt.setStyle(Paint.Style.FILL);
        pnt.setColor(paint.getColor());
        canvas.drawRect(0f, 0f, finalBitmap.getWidth(), finalBitmap.getHeight(), pnt);
        pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(wordBitmap, offset, 0, pnt);
      } else {
        canvas.drawBitmap(wordBitmap, offset, 0, null);
      }

      if (style == TextStyle.BORDER) {
        Paint pnt = new Paint();
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setColor(paint.getColor());
        pnt.setStrokeWidth(targetHeightPx * 0.08f);
        // The rectangle ends at width − 1 and height − 1 so the right and bottom sides fall inside
        // the bitmap; the stroke is 8% of the text size.
        canvas.drawRect(0f, 0f, finalBitmap.getWidth() - 1, finalBitmap.getHeight() - 1, pnt);
      }

      if (style == TextStyle.UNDERLINE) {
        Paint pnt = new Paint();
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setColor(paint.getColor());
        pnt.setStrokeWidth(targetHeightPx * 0.05f);
        // The underline sits at 85% of the height and spans between the side paddings.
        float y = finalBitmap.getHeight() * 0.85f;
        canvas.drawLine(padding, y, finalBitmap.getWidth() - padding, y, pnt);
      }
      return finalBitmap;
    }

    private static Bitmap renderText(String text, Paint paint) {
      float fontSize = paint.getTextSize();

      // The canvas is the measured width plus one font size each side and 1.2 × the font size
      // tall, with the text left-aligned and vertically centred; renderWord crops this slack away
      // using the ink bounds.
      int bitmapWidth = FloatMath.roundAwayFromZero(TextLayoutUtils.measureTextWidth(text, paint)
          + (2 * fontSize));
      int bitmapHeight = FloatMath.roundAwayFromZero(fontSize * 1.2f);
      Bitmap bitmap = TextEffect.createBitmap(bitmapWidth, bitmapHeight);

      HorizontalAlignment halign = HorizontalAlignment.LEFT;
      float x = TextLayoutUtils.getAlignedX(0, bitmapWidth, halign, paint, text);
      float y = TextLayoutUtils.getAlignedY(0, bitmapHeight, VerticalAlignment.CENTER, paint);

      new Canvas(bitmap).drawText(text, x, y, paint);
      return bitmap;
    }
  }

  static enum TextStyle {
    NORMAL,
    INVERSE,
    BORDER,
    UNDERLINE
  }

  /**
   * Holds one word's clip plus its measurements from layoutWords at text size 60: startX/endX are
   * the word's ink span and minX/maxX the span of its whole line, in the same pixel units.
   */
  static class Word {
    private ProviderObject clip;
    private int lineIndex;
    private float minX;
    private float maxX;
    private float startX;
    private float endX;
    private float size;
    private String fullLine;
    private String text;
    private int charOffset;
    private float scale;
    private float widthScale;
    private int index;
    private float widthRatio;

    public Word(ProviderObject clip, int lineIndex, String fullLine, String text, int charOffset) {
      this.clip = clip;
      this.lineIndex = lineIndex;
      this.fullLine = fullLine;
      this.text = text;
      this.charOffset = charOffset;
    }

    public ProviderObject getClip() {
      return clip;
    }

    public int getLineIndex() {
      return lineIndex;
    }

    public float getScale() {
      return scale;
    }

  }

  static class WordLayout {

    private int lineCount;
    private List<Word> words;

    private WordLayout(List<Word> words, int lineCount) {
      this.words = words;
      this.lineCount = lineCount;
    }
  
    public List<Word> getWords() {
      return words;
    }

    /**
     * Linear scan over all words, keeping their layout order.
     */
    public List<Word> getWordsOnLine(int lineIndex) {
      List<Word> ret = new ArrayList<Word>();
      for (Word word : words) {
        if (word.lineIndex == lineIndex) {
          ret.add(word);
        }
      }
      return ret;
    }

    /**
     * Counts every split line, including blank ones, since layoutWords advances lineNo for each.
     */
    public int getLineCount() {
      return lineCount;
    }

    public List<ProviderObject> getClips() {
      List<ProviderObject> ret = new ArrayList<ProviderObject>();
      for (Word word : words) {
        ProviderObject clip = word.getClip();
        if (clip != null) {
          ret.add(clip);
        }
      }
      return ret;
    }
  }

  public WordAnimation(String name, int iconResId) {
    super(name, iconResId);
  }

  @Override
  public final void addClip(Context context, TimelineBuilder2 timelineBuilder, int startFrame,
      int durationInFrames, TitleParams params) {

    // The clip rect is 1800 wide and 1800 / getAspectRatio() high, so layoutWords recovers
    // getAspectRatio() as w / h.
    int fixedResolution = 1800;
    int w = fixedResolution;
    int h = (int) (fixedResolution / timelineBuilder.getAspectRatio());
    
    int maxFrames = getDuration(params.getTitle());
    // The layout uses the shorter of the requested length and the effect's own cap, so
    // animateWords never gets more than getDuration frames.
    int effectiveDuration = FloatMath.min(durationInFrames, maxFrames);

    WordLayout layout = layoutWords(context, params, w, h, startFrame, effectiveDuration);
    for (Word word : layout.getWords()) {
      // Every word clip is on the timeline before animateWords adds keyframes to it.
      timelineBuilder.addLayer(word.clip);
    }
    
    animateWords(context, params, timelineBuilder, layout, startFrame, effectiveDuration);
  }
  
  @Override
  public final void drawFrame(Context context, Canvas canvas,  TitleParams params) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    float aspectRatio = w/(float)h;

    // Start frame and length are 0 because a still frame needs no timing; the overlay is drawn
    // last, above the clips.
    WordLayout layout = layoutWords(context, params, w, h, 0, 0);
    prepareWords(context, layout, params, aspectRatio);
    
    drawClips(context, canvas, layout.getClips());
    drawOverlay(context, layout, params, canvas);
  }
  
  int getDuration(SlideTitle title) {
    return 6000;
  }

  void prepareWords(Context context, WordLayout layout, TitleParams params, float aspectRatio) {
  }
  
  abstract void animateWords(Context context, TitleParams params, TimelineBuilder2 timelineBuilder,
      WordLayout layout, int startFrame, int durationInFrames);
  
  void drawOverlay(Context context, WordLayout layout, TitleParams params, Canvas canvas){
  }
  
  TextPlacement createPlacement(WordLayout layout, float aspectRatio) {
    return DEFAULT_PLACEMENT;
  }
  
  /**
   * Hook for subclasses to give each word its own timing; lineNo and the word text are passed for
   * that.
   */
  ProviderObject createClip(Context context, TitleParams params, BitmapProvider provider, int startFrame, int duration, int lineNo, String line) {
    return ProviderObject.create(provider, startFrame, duration);
  }
  
  private WordLayout layoutWords(Context context, TitleParams params, int w, int h, int startFrame, int numFrames) {
    SlideTitle title = params.getTitle();

    String[] lines = splitLines(title);

    float aspectRatio = w / (float) h;
    
    Paint paint = createPaint(context, params, 100); 
    List<Word> words = new ArrayList<Word>();

    int lineNo = 0;
    for(String line : lines) {
      // Words are split on the space character only, and start is kept as the word's char offset
      // so the second pass can rebuild the gaps; blank lines add no words but still take a line
      // number.
      if (line.trim().length()>0) {
        int pos = 0;
        while(true) {
          while(pos < line.length() && line.charAt(pos)==' ') {
            pos++;
          }
          if (pos >= line.length()) {
            break;
          }
          int start = pos;
          while(pos < line.length() && line.charAt(pos)!=' ') {
            pos++;
          }
          String word = line.substring(start, pos);
          pos++;
          
          WordClip wordClip = new WordClip(word, paint);
          ProviderObject clip = createClip(context, params, wordClip, startFrame, numFrames, lineNo, word);
          clip.markPrepared();
          words.add(new Word(clip, lineNo, line, word, start));
        }
      }      
      lineNo++;
    }
    
    WordLayout layout = new WordLayout(words, lineNo);
    
    
    TextPlacement placement = createPlacement(layout, aspectRatio);
    paint.setTextSize(60);
    

    for (lineNo=0;lineNo<lines.length;lineNo++) {
      String line = lines[lineNo];
      // Only empty lines are skipped here; a line of spaces goes on with an empty word list.
      if (line.length()==0) {
        continue;
      }
      
      List<Word> wordsInLine = layout.getWordsOnLine(lineNo);

      // Interleaves gap strings with words in their original order, e.g. "  hi there" becomes ["
      // ", "hi", " ", "there"], so measured positions match where the words sit in the full line.
      List<String> vLine = new ArrayList<String>();

      int pos = 0;
      for (Word word : wordsInLine) {
        if (word.charOffset > pos) {
          vLine.add(line.substring(pos, word.charOffset));
        }
        vLine.add(word.text);
        pos = word.charOffset + word.text.length();
      }


      int[] xPositions = TextLayoutUtils.measureClusterBounds(vLine.toArray(new String[0]), paint);

      // Pairs of (0, 0) are left out of the line extent; the rest give the line's leftmost and
      // rightmost ink columns.
      int minX = Integer.MAX_VALUE;
      int maxX = Integer.MIN_VALUE;
      
      for (int i=0;i<xPositions.length; i+=2) {
        if (xPositions[i] == 0 && xPositions[i+1] == 0) {
          continue;
        }
        minX = Math.min(minX, xPositions[i]);
        maxX = Math.max(maxX, xPositions[i + 1]);
      }

      
      
      int wordIndex = 0;
      // Non-(0, 0) pairs are matched to the line's words in order, stopping when the words run
      // out.
      for (int i=0;i<xPositions.length && wordIndex < wordsInLine.size(); i+=2) {
        if (xPositions[i] == 0 && xPositions[i+1] == 0) {
          continue;
        }
        Word word = wordsInLine.get(wordIndex);
        wordIndex++;
        
        
        float textWidth = xPositions[i+1] - xPositions[i] + 1;
        float targetWidth = textWidth + 20; // add some padding
        
        // Example: a 180 px word gives targetWidth 200 and scale ≈ 2.78, stored as the clip's
        // provisional aspect ratio; widthScale is the full line width over the size 60.
        float scale = targetWidth / 72;
        WordClip wordClip = (WordClip) word.clip.getProvider();
        wordClip.setAspectRatio(scale);
        
        word.scale = scale;        
        word.widthRatio = textWidth/60;
        word.minX = minX;
        word.maxX = maxX;
        word.size = 60;
        word.startX = xPositions[i];
        word.endX = xPositions[i+1];
        // Set after the increment, so index counts from 1.
        word.index = wordIndex;
        word.widthScale = (maxX-minX+1) / (float) 60;
        
      }
    }
    
    
    fitWordScales(layout, aspectRatio, placement.getScale(), placement.getSpacing(), placement.getLines());
 

    positionWords(layout, aspectRatio, placement.getHorizontalAlign(), placement.getHorizontalOffset(), placement.getVerticalAlign(), placement.getVerticalOffset());
    
    return layout;

  }
  

  /**
   * Picks one common scale so the widest line fills 2048 × scale units of width, but no more than
   * one line's share of the frame height; needs at least one word.
   */
  void fitWordScales(WordLayout layout, float aspectRatio, float scale, float spacing, int lines) {
    
    Word largestWord = null;
    for (Word word : layout.getWords()) {
      if (largestWord==null || word.widthScale > largestWord.widthScale) {
        largestWord = word;
      }
    }

    float fitWidth = 2048*scale;
    float fitHeight = (2048/aspectRatio)*spacing / lines;
    
    // Example at 16:9 with scale 0.8, spacing 1 and 4 lines: fitWidth = 1638.4 and fitHeight =
    // 1152 / 4 = 288; a 600 px widest line has widthScale 10, so commonScale = 163.84, below 288
    // and kept.
    float commonScale = fitWidth / largestWord.widthScale;
    
    if (commonScale > fitHeight) {
      commonScale = fitHeight;
    }
    
    for (Word word : layout.getWords()) {
      // This reduces to commonScale × wordWidth / 60, plus 20% of commonScale for padding, divided
      // by 2048; a 180 px word in that line gets (491.5 + 32.8) / 2048 ≈ 0.256.
      float w = word.widthScale*commonScale * (word.endX - word.startX + 1) / (word.maxX - word.minX + 1);
      
      w += 2*commonScale*0.1f;
      
      w/= 2048;
      
      word.clip.setScaleX(w);
    }
  }
  
  void positionWords(WordLayout layout, float aspectRatio, HorizontalAlignment halign, float hOffset, VerticalAlignment valign, float vOffset) {

    float totalLines = layout.getLineCount();
    float maxClipScale = 2048 / aspectRatio;

    for (Word word : layout.getWords()) {
      ProviderObject clip = word.clip;

      // Reading back the X scale from fitWordScales and dividing by the word's scale roughly
      // recovers commonScale, used as the line height: for the 180 px word, 0.256 × 2048 / 2.78 /
      // 1.2 ≈ 157. fitWordScales must run first.
      float scale = clip.getScaleXAtFrame(clip.getStartFrame()) * 2048 / word.scale;
      scale /= 1.2f;

      // vOffset runs from 1/aspectRatio at the top to -1/aspectRatio at the bottom, mapped into
      // 0..maxClipScale downward.
      float offset = Interpolation.remap(1/aspectRatio, -1/aspectRatio, vOffset, 0, maxClipScale);
      float y = 0f;
      
      switch (valign) {
        // BOTTOM stacks lines upward so the last line's centre is half a line above the offset;
        // TOP puts line i's centre (i + 0.5) lines below it; CENTER centres the block on it. The
        // result maps back so y grows upward from -1/aspectRatio to 1/aspectRatio.
        case BOTTOM:
          float currentLine = totalLines - word.lineIndex - 0.5f;
          y = Interpolation.remap(0, maxClipScale, offset  - scale * currentLine, 1/aspectRatio , -1/aspectRatio);
          break;
        case TOP:
          currentLine = word.lineIndex + 0.5f;
          y = Interpolation.remap(0, maxClipScale, offset  + scale * currentLine, 1/aspectRatio , -1/aspectRatio);
          break;
        case CENTER:
          float m = totalLines * 0.5f - (word.lineIndex + 0.5f);              
          y = Interpolation.remap(0, maxClipScale, offset  - m * scale, 1/aspectRatio , -1/aspectRatio);
          break;
      }

      // width of the whole line, in the same units as the clip scale
      float totalWidth = (word.maxX - word.minX + 1) * scale / word.size;
      
      // hOffset −1..1 maps to 0..2048; LEFT puts the line's left edge there, RIGHT its right edge,
      // CENTER its middle, and any other value resets x to 0.
      float x = Interpolation.remap(-1, 1, hOffset, 0, 2048);
      switch (halign) {
        case LEFT:
          x += totalWidth/2;
          break;
        case RIGHT:
          x -= totalWidth/2;
          break;
        case CENTER:
          break;
        default:
          x = 0;
          break;
      }
      
      float left = x - totalWidth / 2;
      float right = x + totalWidth / 2;
      float normalizedX = 0.5f * (word.startX + word.endX);
      
      
      // The word's centre keeps its relative place within the line span, then 0..2048 maps to
      // −1..1; e.g. a word centred 25% across a line spanning 800..1600 lands at 1000, about
      // −0.023.
      normalizedX = Interpolation.remap(word.minX, word.maxX, normalizedX, left, right);
      normalizedX       = Interpolation.remap(0, 2048, normalizedX, -1, 1);


      
      clip.setPosition(normalizedX, y);
    }

  }

}
