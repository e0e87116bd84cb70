/*
 * Holds a background shape's id, its ordering value, its scale, and an optional Path assigned
 * later through setPath.
 */
package com.ixneren.common.android.collagemaker.model;

import android.graphics.Path;

/**
 * A shape, such as triangle, rectangle etc.
 */
public class BackgroundShape {
  private String id;
  private int order;
  private float scale;
  private Path path = null;

  public BackgroundShape(String id, int order, float scale) {
    this.id = id;
    this.order = order;
    // Stored as a fraction of the standard width, so a scale of 256 becomes 0.5.
    this.scale = scale / Background.STARTDARD_UNITS_WIDTH;
  }
  public String getId() {
    return id;
  }

  public int getOrder() {
    return order;
  }

  public float getScale() {
    return scale;
  }

  public Path getPath() {
    return path;
  }

  public void setPath(Path path) {
    this.path = path;
  }
}
