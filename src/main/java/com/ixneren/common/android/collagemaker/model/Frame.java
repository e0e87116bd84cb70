package com.ixneren.common.android.collagemaker.model;

/**
 * A frame drawn over the whole collage. The collage inside it is shrunk to innerWidthRatio of the
 * full width, so the frame's border does not cover it.
 */
public class Frame {
  private String id;
  private float innerWidthRatio;

  public Frame(String id, float innerWidthRatio) {
    this.id = id;
    this.innerWidthRatio = innerWidthRatio;
  }

  public String getId() {
    return id;
  }

  public float getInnerWidthRatio() {
    return innerWidthRatio;
  }
}
