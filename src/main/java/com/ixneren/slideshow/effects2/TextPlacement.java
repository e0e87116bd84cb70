/*
 * Holds mutable text placement settings: scale, line count, line spacing, and horizontal and
 * vertical alignment, each with an offset. The defaults are scale 0.9, 0 lines, spacing 0.9, and
 * centred alignment with zero offsets. The three-argument constructor replaces the first three
 * values, and the setters change each alignment together with its offset.
 */
package com.ixneren.slideshow.effects2;

import com.ixneren.common.android.TextLayoutUtils.HorizontalAlignment;
import com.ixneren.common.android.TextLayoutUtils.VerticalAlignment;

public class TextPlacement {
  
  private float scale = 0.9f;
  private int lines = 0;
  private float spacing = 0.9f;
  private HorizontalAlignment horizontalAlign = HorizontalAlignment.CENTER;
  private float horizontalOffset = 0.0f;
  private VerticalAlignment verticalAlign = VerticalAlignment.CENTER;
  private float verticalOffset = 0.0f;
  
  public TextPlacement() {
    super();
  }
  
  public TextPlacement(float scale, int lines, float spacing) {
    super();
    this.scale = scale;
    this.lines = lines;
    this.spacing = spacing;
  }
  
  /**
   * The alignment and its offset are always set together, so changing the alignment also
   * overwrites the offset.
   */
  public void setHorizontalAlignment(HorizontalAlignment horizontalAlign,
      float horizontalOffset) {
    this.horizontalAlign = horizontalAlign;
    this.horizontalOffset = horizontalOffset;
  }
  
  /**
   * As with the horizontal setter, the offset is replaced along with the alignment.
   */
  public void setVerticalAlignment(VerticalAlignment verticalAlign,
      float verticalOffset) {
    this.verticalAlign = verticalAlign;
    this.verticalOffset = verticalOffset;
  }
  
  public float getScale() {
    return scale;
  }
  
  public int getLines() {
    return lines;
  }
  
  public float getSpacing() {
    return spacing;
  }         

  public HorizontalAlignment getHorizontalAlign() {
    return horizontalAlign;
  }

  public float getHorizontalOffset() {
    return horizontalOffset;
  }

  public VerticalAlignment getVerticalAlign() {
    return verticalAlign;
  }

  public float getVerticalOffset() {
    return verticalOffset;
  }
}
