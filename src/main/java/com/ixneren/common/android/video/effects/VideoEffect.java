/*
 * Base for effects drawn one frame at a time. setup receives the frame count and size, draw
 * renders one frame index onto a canvas, release follows, and subclasses must supply a bitmap
 * config.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Effect drawn frame by frame.
 * Used by TiledBitmapProvider
 */
public abstract class VideoEffect {
  /**
   * Unless overridden, the name is hashCode in hex.
   */
  public String getName() {
    return Integer.toHexString(hashCode());
  }

  public void setup(Context context, int numFrames, int width, int height) {}

  public abstract void draw(Context context, Canvas canvas, int frameIndex, int framesCount);
  public void release() {}
  
  public abstract Bitmap.Config getBitmapConfig();

  /** Creates effect instances. */
  public interface EffectFactory {
    VideoEffect create();
  }
}
