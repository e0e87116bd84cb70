package com.ixneren.common.android.media.model;

/**
 * A photo frame from a content pack: its icon, the frame image and where the photo goes in it.
 * The positioning info holds fractions of the frame image: 0-3 the frame's left, top, right,
 * bottom; 4-7 the content's left, right, top, bottom.
 */
public class Frame {
  private final AssetUri imageUri;
  private final float[] positioningInfo;

  public Frame(String id, AssetUri iconUri, AssetUri imageUri, float[] positioningInfo) {
    this.imageUri = imageUri;
    this.positioningInfo = positioningInfo;
  }

  public AssetUri getImageUri() {
    return imageUri;
  }

  public float getPositioningInfo(int index) {
    return positioningInfo[index];
  }
}
