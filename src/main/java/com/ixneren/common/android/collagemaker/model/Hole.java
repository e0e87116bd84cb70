package com.ixneren.common.android.collagemaker.model;

import com.ixneren.common.Proguard;

import java.util.Arrays;

/**
 * A hole in a collage.
 */
public class Hole implements Proguard.Keep {

  /**
   * coordinates for convenience
   * a Path is used to define the hole.
   */
  private float cx, cy;
  /**
   * Fractions of the 512-unit width. A circle holds one radius, a rectangle its half-width and
   * half-height, and a path its x,y pairs.
   */
  private float[] points;
  private float width, height;

  public Hole() {
    // use one of the static factory methods hierarchy
  }
  
  private Hole(float x, float y, float[] points) {
    // For example, a center at (256, 128) is stored as (0.5, 0.25).
    cx = x / Background.STARTDARD_UNITS_WIDTH;
    cy = y / Background.STARTDARD_UNITS_WIDTH;

    this.points = new float[points.length];
    for (int i = 0; i < points.length; i++) {
      this.points[i] = points[i] / Background.STARTDARD_UNITS_WIDTH;
    }
  }
  
  public Hole clone() {
    Hole hole = new Hole();
    hole.cx = cx;
    hole.cy = cy;
    // The points array is copied, so the clone can be changed without touching this hole.
    hole.points = Arrays.copyOf(points, points.length);
    hole.width = width;
    hole.height = height;
    return hole;
  }
  
  public static Hole newCircle(float x, float y, float radius) {
    Hole hole = new Hole(x, y, new float[] { radius });
    
    // For example, a radius of 64 gives a width and height of 0.25 and stores 0.125 as the radius.
    hole.width = hole.height = radius * 2f / Background.STARTDARD_UNITS_WIDTH;
    return hole;
  }

  public static Hole newRectCenter(float x, float y, float halfWidth, float halfHeight) {
    Hole hole = new Hole(x, y, new float[] { halfWidth, halfHeight });
    hole.width = halfWidth * 2 / Background.STARTDARD_UNITS_WIDTH;
    hole.height = halfHeight * 2 / Background.STARTDARD_UNITS_WIDTH;
    return hole;
  }

  public static Hole newRectCorners(float minX, float minY, float maxX, float maxY) {
    // For example, corners (0,0) and (256,128) give center (0.25, 0.125), half-sizes {0.25,
    // 0.125}, width 0.5 and height 0.25.
    Hole hole = new Hole((minX + maxX) / 2, (minY + maxY) / 2, new float[] {
        (maxX - minX) / 2,
        (maxY - minY) / 2
    });
    hole.width = (maxX - minX) / Background.STARTDARD_UNITS_WIDTH;
    hole.height = (maxY - minY) / Background.STARTDARD_UNITS_WIDTH;
    return hole;
  }
  
  public static Hole newPath(float... pathPoints) {
    // The maxima start at 0, so coordinates are expected to be non-negative. At least one x,y pair
    // is needed for a valid size.
    float x1 = Float.MAX_VALUE,
         x2 = 0,
         y1 = Float.MAX_VALUE,
         y2 = 0;

    // A trailing odd value is skipped in the bounds but still stored in the points.
    for (int i = 0; i < pathPoints.length - 1; i += 2) {
      float x = pathPoints[i];
      float y = pathPoints[i + 1];
      
      x2 = Math.max(x2, x);
      x1 = Math.min(x1, x);

      y2 = Math.max(y2, y);
      y1 = Math.min(y1, y);
    }
    Hole hole = new Hole((x1 + x2) / 2, (y1 + y2) / 2, pathPoints);
    hole.width = (x2 - x1) / Background.STARTDARD_UNITS_WIDTH;
    hole.height = (y2 - y1) / Background.STARTDARD_UNITS_WIDTH;
    
    return hole;
  }

  /**
    * Creates a hexagon centered at (x, y).
    * the long diagonal will be horizontal.
    */
  public static Hole newHexagonH(float x, float y, float radius) {
    float[] p = new float[12];
    // radius is the distance from the center to each vertex, and halfRadius is half of it. For
    // radius 100, the hexagon spans x plus or minus 100 and y plus or minus about 86.6 (the
    // apothem), so it is regular.
    float halfRadius = radius / 2;
    float apothem = (float) Math.sqrt(radius * radius - halfRadius * halfRadius);

    float x1 = x - radius;
    float x2 = x - halfRadius;
    float x3 = x + halfRadius;
    float x4 = x + radius;
    
    float y1 = y - apothem;
    float y2 = y + apothem;
    
    p[0] = x1; p[1] = y;//E
    p[2] = x2; p[3] = y1;//A
    p[4] = x3; p[5] = y1;//B
    p[6] = x4; p[7] = y;//C
    p[8] = x3; p[9] = y2;//D
    p[10] = x2; p[11] = y2;//F
    
    return newPath(p);
  }

  /**
    * Creates a hexagon centered at (x, y).
    * the long diagonal will be vertical.
    */
  public static Hole newHexagonV(float x, float y, float radius) {
    float[] p = new float[12];
    // Mirrors newHexagonH on the vertical axis. For radius 100, it spans y plus or minus 100
    // and x plus or minus about 86.6.
    float halfRadius = radius / 2;
    float apothem = (float) Math.sqrt(radius * radius - halfRadius * halfRadius);

    float x1 = x - apothem;
    float x2 = x + apothem;
    
    float y1 = y - radius;
    float y2 = y - halfRadius;
    float y3 = y + halfRadius;
    float y4 = y + radius;

    p[0] = x; p[1] = y1;//A
    p[2] = x1; p[3] = y2;//F
    p[4] = x1; p[5] = y3;//E
    p[6] = x; p[7] = y4;//D
    p[8] = x2; p[9] = y3;//C
    p[10] = x2; p[11] = y2;//B
    
    return newPath(p);
  }
  
  /**
   * Center of hole, as a fraction of {@link Background#STARTDARD_UNITS_WIDTH}
   */
  public float getCenterX() {
    return cx;
  }

  /**
   * Center of hole, in given width support
   */
  public float getAdjustedCenterX(float units_width) {
    return cx * units_width;
  }

  /**
   * Center of hole, as a fraction of {@link Background#STARTDARD_UNITS_WIDTH}
   */
  public float getCenterY() {
    return cy;
  }

  /**
   * Center of hole, in given width support
   */
  public float getAdjustedCenterY(float units_width) {
    return cy * units_width;
  }

  /**
   * Points for path, as fractions of {@link Background#STARTDARD_UNITS_WIDTH}
   */
  public float[] getPoints() {
    return points;
  }

  /**
   * Points for path, in given support
   */
  public float[] getAdjustedPoints(float units_width) {
    // Returns a new array. For example, a units_width of 1024 doubles the original 512-unit
    // values.
    float[] adjustedPoints = new float[points.length];
    for (int i = 0; i < points.length; i++) {
      adjustedPoints[i] = points[i] * units_width;
    }
    
    return adjustedPoints;
  }

  /**
   * Width in [0 to 1]
   * Note that hole might not represent an actual area,
   * so width value does NOT represent available area for images.
   */
  public float getWidth() {
    return width;
  }

  /**
   * Height in [0 to 1]
   */
  public float getHeight() {
    return height;
  }

}
