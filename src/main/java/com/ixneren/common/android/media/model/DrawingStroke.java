package com.ixneren.common.android.media.model;

import com.ixneren.common.Proguard;

/**
 * One stroke drawn with a finger: its colour, width and the points it passed through (x0, y0,
 * x1, y1, ...). Stored in the document's undo states.
 */
public class DrawingStroke implements Proguard.Keep, Cloneable {
  private int color;
  private float width;
  private float[] points;

  public DrawingStroke(int color, float width, float[] points) {
    this.color = color;
    this.width = width;
    this.points = points;
  }

  @Override
  public DrawingStroke clone() {
    return new DrawingStroke(color, width, points == null ? null : points.clone());
  }
}
