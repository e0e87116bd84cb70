/*
 * Base for effects whose frames go into alpha-only bitmaps, so only coverage counts.
 */
package com.ixneren.common.android.video.effects;

import android.graphics.Bitmap;

abstract public class AlphaMaskEffect extends VideoEffect {
  @Override
  public Bitmap.Config getBitmapConfig() {
    return Bitmap.Config.ALPHA_8;
  }
}
