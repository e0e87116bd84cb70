/*
 * Describes how an image is cropped: an SVG path string for the crop outline plus the image
 * center, scale and rotation, stored under short JSON names for Gson. The path is parsed lazily
 * into an SvgPath and cached in a transient field. The cache stays valid because update changes
 * only the image values, never the path.
 */
package com.ixneren.common.android.media.model;

import com.google.gson.annotations.SerializedName;
import com.ixneren.common.Proguard;
import com.ixneren.common.android.SvgPath;

public class Crop implements Proguard.Keep {
  @SerializedName("path")
  private String serializedPath;
  
  private transient SvgPath generalPath;

  @SerializedName("cx")
  private float imageCenterX;
  
  @SerializedName("cy")
  private float imageCenterY;
  
  @SerializedName("scale")
  private float imageScale;

  @SerializedName("rotate")
  private float imageRotate;

  public Crop() {
    // for ser/dser
  }
  
  public Crop(String serializedPath, float imageCenterX, float imageCenterY, float imageScale, float imageRotate) {
    this.serializedPath = serializedPath;
    this.imageCenterX = imageCenterX;
    this.imageCenterY = imageCenterY;
    this.imageScale = imageScale;
    this.imageRotate = imageRotate;
  }

  public void update(float imageCenterX, float imageCenterY, float imageScale, float imageRotate) {
    this.imageCenterX = imageCenterX;
    this.imageCenterY = imageCenterY;
    this.imageScale = imageScale;
    this.imageRotate = imageRotate;
  }

  public String getSerializedPath() {
    return serializedPath;
  }

  public SvgPath getGeneralPath() {
    if (serializedPath == null) {
      return null;
    }

    if (generalPath != null) {
      return generalPath;
    }

    generalPath = SvgPath.parse(serializedPath);
    return generalPath;
  }

  public float getImageScale() {
    return imageScale;
  }

  public float getImageCenterX() {
    return imageCenterX;
  }

  public float getImageCenterY() {
    return imageCenterY;
  }

  public float getImageRotate() {
    return imageRotate;
  }
  
  /**
   * The copy shares the path string but starts without a parsed path, which it builds again on
   * first use.
   */
  public Crop clone() {
    return new Crop(serializedPath, imageCenterX, imageCenterY, imageScale, imageRotate);
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Crop crop = (Crop) o;

    // Floats are compared exactly, so values that differ only by rounding make two crops unequal.
    return 
        (serializedPath == null ? crop.serializedPath == null : serializedPath.equals(crop.serializedPath))
        &&(imageCenterX==crop.imageCenterX)
        &&(imageCenterY==crop.imageCenterY)
        &&(imageScale==crop.imageScale)
        &&(imageRotate==crop.imageRotate);
  }
  
  @Override
  public String toString() {
    return serializedPath+ "; "+ imageCenterX +"," + imageCenterY +" "+ imageScale + " "+ imageRotate; 
  }

  /**
   * Builds a closed rectangle centered on the origin, 1 unit wide with the photo's aspect ratio;
   * for example, 400 by 300 gives halfHeight 0.375 and "M -0.5 -0.375 L 0.5 -0.375 L 0.5 0.375 L
   * -0.5 0.375 Z".
   */
  public static String createRectPath(int photoWidth, int photoHeight) {
    float halfWidth = 0.5f;
    float halfHeight = halfWidth / photoWidth * photoHeight;

    return "M -" + halfWidth + " -" + halfHeight
        + " L " + halfWidth + " -" + halfHeight
        + " L " + halfWidth + " " + halfHeight
        + " L -" + halfWidth + " " + halfHeight
        + " Z";

  }
}
