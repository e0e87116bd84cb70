/*
 * Describes a collage background: a shape id, an optional frame id, and a fill that is a color, a
 * texture id or an image. The setters keep texture and image mutually exclusive, and setting a
 * color clears both. The color field itself is kept when a texture or image is set, so it still
 * takes part in equals and clone. STARTDARD_UNITS_WIDTH is the reference width that holes and
 * shapes divide by to store their coordinates as fractions.
 */
package com.ixneren.common.android.collagemaker.model;

import android.graphics.Color;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.media.model.Image;

/**
 * Represents a background object.
 */
public class Background implements Proguard.Keep {
  /**
   * Hole and BackgroundShape divide by this value, so 256 units become 0.5.
   */
  public final static int STARTDARD_UNITS_WIDTH = 512;
  
  private String shapeId;
  private String frameId;
  private int color;
  private Image image;
  private String textureId;
  
  public Background() {
    frameId = null;
    shapeId = "rect0";
    // The default fill is a light grey, with shape "rect0" and no frame, texture or image.
    color = Color.rgb(192, 192, 192);
    textureId = null;
    image = null;
  }

  public Background(String shapeId, int color) {
    frameId = null;
    this.shapeId = shapeId;
    this.color = color;
  }
  
  public Background(String shapeId, String textureId) {
    this.shapeId = shapeId;
    // color is left at 0 and frameId at null by this constructor.
    this.textureId = textureId;
  }
  
  public int getColor() {
    return color;
  }

  public String getTextureId() {
    return textureId;
  }
  
  public String getShapeId() {
    return shapeId;
  }
  
  public Image getImage() {
    return image;
  }

  /**
   * Sets a color for the background.
   * This removes any texture or image that is used.
   */
  public void setColor(int color) {
    this.color = color;
    this.textureId = null;
    this.image = null;
  }

  /**
   * Sets a texture for the background.
   * This removes any image set previously.
   */
  public void setTexture(String textureId) {
    this.textureId = textureId;
    this.image = null;
  }

  /**
   * Sets an image for the background.
   * This removes any texture set previously.
   */
  public void setImage(Image image) {
    this.image = image;
    this.textureId = null;
  }

  public void setShapeId(String shapeId) {
    this.shapeId = shapeId;
  }

  public void setFrameId(String frameId) {
    this.frameId = frameId;
  }

  public String getFrameId() {
    return frameId;
  }

  @Override
  public Background clone() {
    Background background = new Background(shapeId, color);
    background.textureId = textureId;
    background.frameId = frameId;
    // The Image reference is shared with the copy, not copied.
    background.image = image;
    return background;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    
    Background other = (Background)obj;
    
    // shapeId must be non-null. Frame id, image and texture id compare null-safely, with null
    // equal only to null.
    return (
        (shapeId.equals(other.shapeId) &&
        color == other.color)) &&
        ( ( frameId == null && other.frameId == null) || (frameId != null && frameId.equals(other.frameId)) ) &&
        ( ( image == null && other.image == null ) ||  (image != null && image.equals(other.image)) ) &&
        ( ( textureId == null && other.textureId == null ) ||  (textureId != null && textureId.equals(other.textureId)) )
        ;
    
  }
}
