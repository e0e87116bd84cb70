package com.ixneren.common.android.undo;

import com.ixneren.common.Proguard;

/**
 * A step that changes the image size: keeps the ids of the previous state and the new width and
 * height.
 */
public class SizeChangeImageState extends ImageState implements Proguard.Keep, UndoState {
  protected float width;
  protected float height;

  public SizeChangeImageState() {
  }

  public SizeChangeImageState(ImageState prevState, float width, float height) {
    super(prevState.getBitmapId(), prevState.getFrameId());
    this.width = width;
    this.height = height;
  }
}
