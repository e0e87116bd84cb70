/*
 * Base for effects that draw full-colour frames into 32-bit ARGB bitmaps.
 */
package com.ixneren.common.android.video.effects;

import android.graphics.Bitmap;

abstract public class ArgbEffect extends VideoEffect {
  @Override
  public Bitmap.Config getBitmapConfig() {
    return Bitmap.Config.ARGB_8888;
  }
}
