package com.ixneren.photosuite.editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ixneren.common.android.media.model.Frame;

/**
 * Determines where to place the photo in the frame.
 *
 */
public class FramePlacementCalculator {
  /**
   * @param x photo's x point position in the screen, -1 for no displacement
   * @param y photo's y point position in the screen
   * @param scale photo's scale
   * @return int[2][4][2]
   *    entry[0] - corner points on the frame bitmap
   *    entry[1] - matching points of the photo placement
   */
  public static int[][][] computeFramePositions(Frame frame, Bitmap bitmap, float x, float y, Bitmap photo, float scale) {
    // Positioning info 0–3 is frame left, top, right, bottom. Content uses 4, 6, 5, 7 as left,
    // top, right, bottom. All are fractions of the frame bitmap.
    RectF frameRect = new RectF(frame.getPositioningInfo(0), frame.getPositioningInfo(1), frame.getPositioningInfo(2), frame.getPositioningInfo(3));
    RectF contentRect = new RectF(frame.getPositioningInfo(4), frame.getPositioningInfo(6), frame.getPositioningInfo(5), frame.getPositioningInfo(7));
    
    //to fit the photo to where to closest full photo will fit on content
    float horizontalStretch = 1;
    float verticalStretch = 1;
    {   
      float frameRatio = frameRect.width() / frameRect.height();
      float photoRatio = (float) photo.getWidth() / photo.getHeight();
      // Only one axis is stretched. With frameRatio 1, photoRatio 0.5 and content height 0.8,
      // verticalStretch = (2 − 1 + 0.8) / 0.8 = 2.25.
      if (frameRatio > photoRatio) {
        verticalStretch = (frameRatio / photoRatio - 1f  + contentRect.height()) / contentRect.height();
      } else {
        horizontalStretch = (photoRatio / frameRatio - 1f + contentRect.width()) / contentRect.width();
      }
    }
    
    //applying frame size changes to content
    RectF modifiedContentRect;
    //horizontal 
    {
      // head is the margin outside the content. With content 0.1–0.9 and stretch 1.5: head 0.2,
      // body 1.2, whole 1.4. The new left is 0.1/1.4 ≈ 0.071 and the new right is 1.3/1.4 ≈ 0.929.
      float head = contentRect.left + 1 - contentRect.right;
      float body = contentRect.width() * horizontalStretch;
      float newWholeWidth = head + body;
      modifiedContentRect = new RectF();
      modifiedContentRect.left = contentRect.left / newWholeWidth;
      modifiedContentRect.right = (newWholeWidth - (1 - contentRect.right)) / newWholeWidth;
    }
    //vertical
    {
      float head = contentRect.top + 1 - contentRect.bottom;
      float body = contentRect.height() * verticalStretch;
      float newWholeHeight = head + body;

      modifiedContentRect.top = contentRect.top / newWholeHeight;
      modifiedContentRect.bottom = (newWholeHeight - (1 - contentRect.bottom)) / newWholeHeight;
    }

    //applying content size changes to frame
    RectF modifiedFrameRect = new RectF();
    //horizontal
    modifiedFrameRect.left = (frameRect.left / contentRect.left) * modifiedContentRect.left;
    modifiedFrameRect.right = 1 - (1 - frameRect.right) / (1 - contentRect.right) * (1 - modifiedContentRect.right);
    //vertical
    modifiedFrameRect.top  = (frameRect.top / contentRect.top) * modifiedContentRect.top;
    modifiedFrameRect.bottom = 1 - (1 - frameRect.bottom) / (1 - contentRect.bottom) * (1 - modifiedContentRect.bottom);

    float width = bitmap.getWidth();
    float height = bitmap.getHeight();

    int[][] targetPoint = new int[4][2];
    int[][] sourcePoint = new int[4][2];
   
    //initializing corner points
    sourcePoint[0][0] = 0;
    sourcePoint[0][1] = 0;
    sourcePoint[1][0] = (int) (contentRect.left * width);
    sourcePoint[1][1] = (int) (contentRect.top * height);
    sourcePoint[2][0] = (int) (contentRect.right * width);
    sourcePoint[2][1] = (int) (contentRect.bottom * height);
    sourcePoint[3][0] = bitmap.getWidth();
    sourcePoint[3][1] = bitmap.getHeight();
   
    // The photo's scaled size divided by the frame's fractional size gives the on-screen size of
    // the whole framed bitmap.
    float widthRatio = photo.getWidth() * scale / modifiedFrameRect.width();
    float heightRatio = photo.getHeight() * scale / modifiedFrameRect.height();
    float xDisplacement = 0;
    float yDisplacement = 0;
    // x == -1 means no displacement, and y is then ignored. Otherwise the content centre lands on
    // (x, y).
    if (x != -1) {
      xDisplacement = x - modifiedContentRect.centerX() * widthRatio;
      yDisplacement = y - modifiedContentRect.centerY() * heightRatio;
    }
    
    // Same corner order as the source points. The int casts truncate toward zero.
    targetPoint[0][0] = (int)xDisplacement;
    targetPoint[0][1] = (int)yDisplacement;
    targetPoint[1][0] = (int) (xDisplacement + modifiedContentRect.left  * widthRatio);
    targetPoint[1][1] = (int) (yDisplacement + modifiedContentRect.top  * heightRatio);
    targetPoint[2][0] = (int) (xDisplacement + modifiedContentRect.right * widthRatio);
    targetPoint[2][1] = (int) (yDisplacement + modifiedContentRect.bottom  * heightRatio);
    targetPoint[3][0] = (int) (xDisplacement + widthRatio);
    targetPoint[3][1] = (int) (yDisplacement + heightRatio);
    
    return new int[][][] {sourcePoint, targetPoint};
  }
}
