/*
 * Keeps one process-wide registry of background shapes in static collections, and every instance's
 * getters read from it. addShape registers each new id in a map. Only shapes with a nonzero order
 * also go into the indexed list that getShapeAt, getRandomShape and getShapeCount use.
 * createCornerPath builds a unit-square outline with rounded corners.
 */
package com.ixneren.common.android.collagemaker;

import android.graphics.Path;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background shapes, such as triangle, rectangle etc.
 */
public abstract class BackgroundShapes {
  private static final String logTag = "a";
  private static List<BackgroundShape> indexedShapes= new ArrayList<BackgroundShape>();
  private static Map<String, BackgroundShape> shapesById = new HashMap<String, BackgroundShape>();
  private static int[] shapeOrderCache;

  public static BackgroundShape addShape(String id, int order, float scale) {
    BackgroundShape shape = new BackgroundShape(id, order, scale);
    // On a duplicate id the error is logged and a fresh, unregistered shape is returned; the map
    // keeps the first shape for that id.
    if (shapesById.containsKey(id)) {
      Logger2.logError(logTag, "Background shape already exists [" + id + "]");
      return shape;
    }
    
    shapesById.put(shape.getId(), shape);
    
    // Shapes with order 0 can be found by id only, never by index or random pick.
    if (order != 0) {
      indexedShapes.add(shape);
      shapeOrderCache = null;
    }

    return shape;
  }

  public BackgroundShape getShapeById(String shapeId) {
    return shapesById.get(shapeId);
  }
  
  public BackgroundShape getShapeAt(int index) {
    return indexedShapes.get(index);
  }

  public BackgroundShape getRandomShape() {
    // If no shapes are indexed, the index is 0 and get throws IndexOutOfBoundsException.
    int randomIndex = (int) (Math.random() * indexedShapes.size());
    return indexedShapes.get(randomIndex);
  }
  
  public int getShapeCount() {
    return indexedShapes.size();
  }


  /****** 
   * Creates a path for a rounded-corner rectangle - a square with rounded corners.
   */
  public static Path createCornerPath(float radiusFraction) {
      Path shape = new Path();
      float minBoundary = 0, maxBoundary = 1;
      // The path spans 0 to 1 on both axes, and each corner is a quadratic curve whose control
      // point is the square's corner. For radiusFraction 0.2 it starts at (0, 0.2), curves to
      // (0.2, 0), then runs straight to (0.8, 0), and so on; at 0.5 the straight edges shrink to
      // zero length.
      float segmentBoundary = radiusFraction;
      shape.moveTo(minBoundary, segmentBoundary);
      shape.quadTo(minBoundary, minBoundary, segmentBoundary, minBoundary);
      shape.lineTo(maxBoundary - segmentBoundary, minBoundary);
      shape.quadTo(maxBoundary, minBoundary, maxBoundary, segmentBoundary);
      shape.lineTo(maxBoundary, maxBoundary - segmentBoundary);
      shape.quadTo(maxBoundary, maxBoundary, maxBoundary - segmentBoundary, maxBoundary);
      shape.lineTo(segmentBoundary, maxBoundary);
      shape.quadTo(minBoundary, maxBoundary, minBoundary, maxBoundary - segmentBoundary);
      shape.close();
      return shape;
  }
}
