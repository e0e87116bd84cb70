/*
 * Undo state for a crop: the width and height go to SizeChangeImageState together with the
 * previous state, and this class adds the crop center and the rotation.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;

public class CropImageState extends SizeChangeImageState implements Proguard.Keep, UndoState {
  private float rotate;
  private float centerX;
  private float centerY;

  public CropImageState() {
  }
  
  public CropImageState(ImageState prevState, float width, float height,
      float centerX, float centerY, float rotate) {
    super(prevState, width, height);
    this.centerX = centerX;
    this.centerY = centerY;
    this.rotate = rotate;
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
}
