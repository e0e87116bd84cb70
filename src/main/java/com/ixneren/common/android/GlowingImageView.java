/*
 * Draws its image normally until delayMillis after the first frame, then for glowDurationMillis
 * renders each frame into an offscreen bitmap, brightens a diagonal band of it and draws that
 * bitmap, calling invalidate to keep frames coming. onSizeChanged allocates the bitmap and clears
 * startTime, so a size change restarts the sequence; after the delay plus the duration the view
 * draws plainly and stops invalidating.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixneren.common.geometry.Interpolation;

/**
 * Displays an image and, after a delay, sweeps a brightening glow band across it once.
 *
 */
public class GlowingImageView extends ImageView {
  
  private int glowRadius;
  private int delayMillis = 500;
  private int glowDurationMillis = 600;
  private long startTime;
  private Bitmap glowBitmap;
  private Canvas glowCanvas;

  public GlowingImageView(Context context) {
    super(context);
  }

  public GlowingImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GlowingImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w == 0 || h == 0) {
      return;
    }
    
    // Zero marks the sequence as not started; the next onDraw stamps the current time.
    startTime = 0;
    glowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    glowCanvas = new Canvas(glowBitmap);
    
    glowRadius = (int) (DisplayUtil.dpToPx(getContext(), 5.0f) + 0.5f);
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    if (getWidth() == 0 || getHeight() == 0) {
      return;
    }
    long now = System.currentTimeMillis();
    if (startTime == 0) {
      startTime = now;
    }
    long elapsed = now - startTime;
    if (elapsed <= (delayMillis + glowDurationMillis)) {
      if (elapsed < delayMillis) {
        super.onDraw(canvas);
      } else {
        long glowElapsed = elapsed - delayMillis;
        
        // Clears the last frame, since spreadGlow brightens pixels in place and would otherwise
        // compound across frames.
        glowBitmap.eraseColor(0);
        super.onDraw(glowCanvas);
        
        // Pairs glowElapsed over 0..glowDurationMillis with -getHeight()..getWidth() for the band
        // position, so the band starts at the top-left corner and ends past the bottom-right.
        int yPosition = (int) (0.5f + Interpolation.remap(0, glowDurationMillis, glowElapsed, -getHeight(), getWidth()));
        spreadGlow(yPosition);
        canvas.drawBitmap(glowBitmap, 0, 0, null);
      }
      invalidate();
    } else {
      super.onDraw(canvas);
    }
  }

  private void spreadGlow(int yPosition) {
    
    for (int j = 0; j < glowBitmap.getHeight(); ++j) {
      // The band center moves one column left per row: with height 100 and yPosition -100, row 0
      // centers on column 0 and row 99 on column -99, off the bitmap.
      int center = glowBitmap.getHeight() + yPosition - j;
      for (int i = center - glowRadius; i < (center + glowRadius); ++i) {
        if (i < 0 || i >= glowBitmap.getWidth()) {
          continue;
        }
        int pixel = glowBitmap.getPixel(i, j);
        // Zero pixels, the cleared areas, stay transparent; the others gain 50 in each color
        // channel and 40 in alpha, capped at 255.
        if (pixel != 0) {
          int r = Color.red(pixel);
          int g = Color.green(pixel);
          int b = Color.blue(pixel);
          int a = Color.alpha(pixel);
          
          pixel =  Color.argb(Math.min(255, a + 40), Math.min(255, r + 50), Math.min(255, g + 50), Math.min(255, b + 50));
          
          glowBitmap.setPixel(i, j, pixel);
        }
      }
    }
  }
}
