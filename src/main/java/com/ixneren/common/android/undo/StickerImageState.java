/*
 * Undo state for a placed sticker. It copies the bitmap and frame ids from the previous state,
 * stamps the current time, and stores the image URI and the placement: width, rotation, center,
 * opacity, vertical scale and mirroring.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;

public class StickerImageState extends ImageState implements Proguard.Keep, UndoState {
  private String imageUri;
  private float width;
  private float rotate;
  private float centerX;
  private float centerY;
  private float opacity;
  /**
   * Through the empty constructor, the sticker keeps a vertical scale of 1 and is not mirrored.
   */
  private float scaleY = 1f;
  private boolean mirror = false;
  
  public StickerImageState() {
    
  }
  
  public StickerImageState(ImageState prevState, String imageUri, float width, 
      float rotate, float centerX, float centerY, float opacity, float scaleY, boolean mirror) {
    this.frameId = prevState.getFrameId();
    this.bitmapId = prevState.getBitmapId();
    this.timestamp = System.currentTimeMillis();
    
    this.imageUri = imageUri;
    this.width = width;
    this.rotate = rotate;
    this.centerX = centerX;
    this.centerY = centerY;
    this.opacity = opacity;
    this.scaleY = scaleY;
    this.mirror = mirror;
  }
  
  public String getImageUri() {
    return imageUri;
  }
  
  public float getWidth() {
    return width;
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
  
  public float getOpacity() {
    return opacity;
  }
  
  public float getScaleY() {
    return scaleY;
  }
  
  public boolean isMirror() {
    return mirror;
  }
}
