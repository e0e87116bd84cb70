/*
 * Draws a horizontal progress bar with one numbered segment per question, filled according to that
 * question's state. Segments interlock: each one except the last ends in a point at mid-height,
 * and each one except the first has a matching notch, so neighbours tile with no gap. setQuestions
 * and onSizeChanged rebuild the geometry in layoutSegments when the count or size changes. onDraw
 * then paints over that geometry in three passes: fills, then strokes along each point, then
 * labels.
 */
package com.ixneren.photosuite.games;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.photosuite.lib.R;

public class QuestionsBar extends View {
  /**
   * Each state has a one-character code, and its ordinal indexes both colour tables below.
   */
  public enum QuestionState {
    SOLVED('s'),
    WRONG_ANSWER('w'),
    ACTIVE('a'),
    INACTIVE('i');
  
    private char code;
  
    QuestionState(char code) {
      this.code = code;
    }
    
    public char getCode() {
      return code;
    }
    
    /**
     * Returns the state with this code, or null for an unknown character.
     */
    public static QuestionState fromCode(char code) {
      
      for (QuestionState state : QuestionState.values()) {
        if (state.code == code) {
          return state;
        }
      }
        
      return null;
    }
  }
  
  /**
   * Both tables are indexed by QuestionState ordinal: solved, wrong, active, inactive. They are
   * static, so every instance shares them.
   */
  private static final int[] answerColors = new int[] {Color.GREEN, Color.RED, 0xFF333333, 0xFFe0e0e0};
  private static final int[] textColors = new int[] {Color.WHITE, 0xFFCCCCCC, Color.WHITE, 0xFF888888};
  
  private QuestionState[] questions;
  private Segment[] segments;
  
  private int segmentWidth;
  private int slantWidth;
  
  private Path path = new Path();
  private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  
  public QuestionsBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  public QuestionsBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public QuestionsBar(Context context) {
    super(context);
    init(context);
  }
  
  /**
   * Overwrites the shared solved and wrong colours with the resource colours, so the values one
   * instance sets apply to all instances.
   */
  private void init(Context context) {
    fillPaint.setStyle(Paint.Style.FILL);
    
    strokePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1));
    strokePaint.setColor(0xC0C0C0C0);   
    
    answerColors[QuestionState.SOLVED.ordinal()] = ContextCompat.getColor(context, R.color.photosuite_quiz_answer_correct);
    answerColors[QuestionState.WRONG_ANSWER.ordinal()] = ContextCompat.getColor(context, R.color.photosuite_quiz_answer_wrong);
  }
  
  /**
   * Geometry is rebuilt only when the question count changes and the view already has a size. With
   * the same count, only the states change and the existing segments are reused. Before the first
   * layout, onSizeChanged builds the segments.
   */
  public void setQuestions(QuestionState[] questions) {
    boolean countChanged = (this.questions == null || this.questions.length != questions.length);
    this.questions = questions;
    if (countChanged && questions.length > 0 && getWidth() > 0 && getHeight() > 0) {
      layoutSegments();
    }
    invalidate();
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (questions != null && questions.length > 0) {
      layoutSegments();
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    // Draws nothing until both a question list and a size exist, which is also when segments has
    // been built.
    if (questions == null || questions.length == 0 || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    
    int width = getWidth();
    int height = getHeight();
    
    for (int i = 0; i < segments.length; i++) {
      boolean first = (i == 0);
      boolean last = (i == segments.length - 1);
      Segment segment = segments[i];
      QuestionState state = questions[i];
      
      path.reset();
      
      // Traces one segment: start at the bottom-left, go in to the notch at mid-height (skipped
      // for the first segment), up to the top-left, across the top, out to the point at mid-height
      // (skipped for the last segment), then down to the bottom-right.
      path.moveTo(segment.left, height);
      if (!first) {
        path.lineTo(segment.left + slantWidth, height / 2);
      }
      path.lineTo(segment.left, 0);
      path.lineTo(segment.right, 0);
      if (!last) {
        path.lineTo(segment.right + slantWidth, height / 2);
      }
      path.lineTo(segment.right, height);
      path.close();
      
      fillPaint.setColor(answerColors[state.ordinal()]);
      canvas.drawPath(path, fillPaint);
    }
    
    for (int i = 0; i < segments.length; i++) {
      Segment segment = segments[i];
      
      // Thin strokes trace each segment's pointed right edge, separating it from the next segment.
      canvas.drawLine(segment.right, 0, segment.right + slantWidth, height / 2, strokePaint);
      canvas.drawLine(segment.right + slantWidth, height / 2, segment.right, height, strokePaint);
    }
    
    // Labels are drawn last so that no fill covers them; the active question's number is bold.
    for (int i = 0; i < segments.length; i++) {
      Segment segment = segments[i];
      QuestionState state = questions[i];
      
      textPaint.setColor(textColors[state.ordinal()]);
      if (state == QuestionState.ACTIVE) {
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
      } else {
        textPaint.setTypeface(Typeface.DEFAULT);
      }
      
      canvas.drawText(segment.label, segment.labelX, segment.labelY, textPaint);
    }
  }
  
  /**
   * Worked example: width 500, height 40, five questions. The slant is max(40/4 = 10, 500/5/5 =
   * 20) = 20. The segment width is (500 - 20*4)/5 = 84, and x takes the values 0, 104, 208, 312,
   * 416. Segment 1 spans 84 to 188, so its left edge equals segment 0's right edge and its notch
   * receives segment 0's point. The last right edge is pinned to the full width, which absorbs
   * rounding.
   */
  private void layoutSegments() {
    int width = getWidth();
    int height = getHeight();
    slantWidth = height / 4;
    slantWidth = Math.max(slantWidth, width / questions.length / 5);
    segmentWidth = (width - slantWidth * (questions.length - 1)) / questions.length;
    
    // Text is 16 dp, reduced to 80% of the segment width when segments are narrow.
    float textSize = FloatMath.min(DisplayUtil.dpToPx(getContext(), 16), segmentWidth * 0.8f);
    textPaint.setTextSize(textSize);
    textPaint.setTypeface(Typeface.DEFAULT);
    
    segments = new Segment[questions.length];
    int x = 0;
    
    for (int i = 0; i < questions.length; i++) {
      boolean first = (i == 0);
      boolean last = (i == questions.length - 1);
      segments[i] = new Segment();
      
      segments[i].left = (first ? x : x - slantWidth);
      segments[i].right = (last ? width : x + segmentWidth);
      segments[i].label = Integer.toString(i + 1);
      // Labels are centred horizontally between x and x + segmentWidth, and vertically in the full
      // height.
      segments[i].labelX = TextLayoutUtils.getAlignedX(x, x + segmentWidth, TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, segments[i].label);
      segments[i].labelY = TextLayoutUtils.getAlignedY(0, height, TextLayoutUtils.VerticalAlignment.CENTER, textPaint);
      
      x += segmentWidth + slantWidth;
      
    }
  }
  
  /**
   * Holds the precomputed pixel geometry for one segment. The top and bottom edges run from left
   * to right, and the point extends slantWidth beyond right. It also holds the segment's 1-based
   * number and where that text is drawn.
   */
  static class Segment {
    int left;
    int right;
    
    String label;
    float labelX;
    float labelY;
  }
}
