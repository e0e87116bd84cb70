/*
 * Undo state holding a list of drawing strokes for the bitmap and frame of the previous state. The
 * constructor clones each stroke it is given, so later changes to the caller's strokes leave the
 * saved state alone.
 */
package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.media.model.DrawingStroke;

import java.util.ArrayList;
import java.util.List;

public class DrawImageState extends ImageState implements Proguard.Keep, UndoState {
  private List<DrawingStroke> strokes = new ArrayList<DrawingStroke>();
  
  public DrawImageState() {
  }

  
  public DrawImageState(ImageState prevState, List<DrawingStroke> strokes) {
    this.frameId = prevState.getFrameId();
    this.bitmapId = prevState.getBitmapId();
    if (strokes != null) {
      for (DrawingStroke s : strokes) {
        this.strokes.add(s.clone());      
      }
    }
  }
  
  public DrawImageState(ImageState prevState) {
    this(prevState, null);
  }
  
  /**
   * The stroke is stored by reference, not cloned.
   */
  public void addStroke(DrawingStroke stroke) {
    strokes.add(stroke);
  }
  
  /**
   * Returns the list itself, so changes made through it alter this state.
   */
  public List<DrawingStroke> getStrokes() {
    return strokes;
  }
}
