/*
 * Undo state for a combined transform: the width and height go to SizeChangeImageState with the
 * previous state, and this class adds the center, rotation and scale.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;

public class MixImageState extends SizeChangeImageState implements Proguard.Keep, UndoState {
  private float rotate;
  private float centerX;
  private float centerY;
  private float scale;
  
  public MixImageState(){
    
  }

  
  public MixImageState(ImageState prevState, float width, float height, 
      float centerX, float centerY, float rotate, float scale) {
    super(prevState, width, height);
    this.centerX = centerX;
    this.centerY = centerY;
    this.rotate = rotate;
    this.scale = scale;
  }
  
  public float getRotate() {
    return rotate;
  }
  
  public float getCenterX() {
    return centerX;
  }
  
  public float getCenterY() {
    return centerY;
  }
  
  public float getScale() {
    return scale;
  }
}
