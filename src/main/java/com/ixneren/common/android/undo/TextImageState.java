/*
 * Undo state for placed text. It copies the bitmap and frame ids from the previous state, stamps
 * the current time, and keeps the TextSpec by reference along with the width, rotation, scale,
 * center and vertical scale.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.textrendering.TextSpec;

public class TextImageState extends ImageState implements Proguard.Keep, UndoState {
  private TextSpec textSpec;
  private float width;
  private float rotate;
  private float scale;
  private float centerX;
  private float centerY;
  /**
   * Through the empty constructor, the vertical scale stays 1.
   */
  private float scaleY = 1f;
  
  public TextImageState() {
  }
  
  public TextImageState(ImageState prevState, TextSpec textSpec, float width, float rotate, float scale,
                        float centerX, float centerY, float scaleY) {
    this.frameId = prevState.getFrameId();
    this.bitmapId = prevState.getBitmapId();
    this.timestamp = System.currentTimeMillis();
    
    this.textSpec = textSpec;
    this.width = width;
    this.rotate = rotate;
    this.scale = scale;
    this.centerX = centerX;
    this.centerY = centerY;
    this.scaleY = scaleY;
  }
  
  public TextSpec getTextSpec() {
    return textSpec;
  }
  
  public float getWidth() {
    return width;
  }
  
  public float getRotate() {
    return rotate;
  }
  
  public float getScale() {
    return scale;
  }
  
  public float getCenterX() {
    return centerX;
  }
  
  public float getCenterY() {
    return centerY;
  }
  
  public float getScaleY() {
    return scaleY;
  }
}
