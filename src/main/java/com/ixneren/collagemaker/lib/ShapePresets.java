package com.ixneren.collagemaker.lib;

import com.ixneren.common.android.collagemaker.BackgroundShapes;

/**
 * The collage's background shapes. A shape's order is the drawable of its icon in the frames
 * palette; shape 0 ("rect0", the whole square) is the "none" entry.
 */
public class ShapePresets extends BackgroundShapes {

  static {
    addShape("rect0", R.drawable.ic_cancel, 512f);
    addShape("rrect1", R.drawable.shape_rrect1, 480f).setPath(createCornerPath(0.09375f));
  }
}
