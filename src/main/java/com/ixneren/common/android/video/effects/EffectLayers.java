/*
 * Builds frame sheets for effects. A frame size matching the video ratio is chosen so that all
 * frames fit as tiles on one 2048 x 2048 bitmap, and a TiledBitmapProvider is made from it,
 * optionally wrapped in a MaskTimeline with the video duration. createPathLayer does the same for
 * a fixed path drawn as a single 256 x 256 frame.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import com.ixneren.common.android.PixelSize;
import com.ixneren.common.android.video.MaskTimeline;
import com.ixneren.common.android.video.TiledBitmapProvider;

public class EffectLayers {
  
  /**
   * Creates a 2048x2048 tiled bitmap provider for the effect.
   */
  public static TiledBitmapProvider createLayer(int frameCount, VideoEffect videoEffect, float videoRatio,
      int bestPixelSize) {
    return createLayerWithSize(frameCount, videoEffect, 2048, 2048, videoRatio);
  }
  
  public static MaskTimeline createCanvasLayer(int frameCount, AlphaMaskEffect videoEffect, 
      float videoRatio, 
      int videoTimeMillis) {
    TiledBitmapProvider provider = createLayerWithSize(frameCount, videoEffect, 2048, 2048, videoRatio);
    return new MaskTimeline(videoTimeMillis, provider);
  }
  
  public static TiledBitmapProvider createLayerWithSize(int frameCount, VideoEffect videoEffect, int fullWidth, int fullHeight, float videoRatio) {
    // calculate canvas size
    PixelSize canvasSize = findBestSize(fullWidth, fullHeight, videoRatio, frameCount);
    PixelSize fullPixelSize = new PixelSize(fullWidth, fullHeight);
    return buildLayer(fullPixelSize, canvasSize, frameCount, videoEffect);
  }

  /**
   * Finds the largest frame size with the given ratio such that frameCount frames
   * fit in a grid of maxWidth x maxHeight.
   */
  public static PixelSize findBestSize(int maxWidth, int maxHeight, float ratio, int frameCount) {
    PixelSize bestSize = null;
    
    // Each column count is tried: the frame width fills the sheet width and the height follows the
    // ratio. With a 2048 x 2048 sheet, ratio 16/9 and 30 frames, 4 columns give 512 x 288 but only
    // 7 rows (28 tiles), while 5 columns give 409 x 230 with 8 rows (40 tiles), the largest size
    // that fits.
    for (int columns = 1; columns <= frameCount; columns++) {
      int frameWidth = maxWidth / columns;
      int frameHeight = (int)(frameWidth / ratio);
      
      int rows = maxHeight / frameHeight;
      if (columns * rows >= frameCount) {
        // Only a strictly larger area replaces the best, so ties keep fewer columns. If no count
        // fits, including when frameCount is 0, null is returned.
        if ((bestSize == null) ||
            (bestSize.getWidth() * bestSize.getHeight() < frameWidth * frameHeight)) {
          bestSize = new PixelSize(frameWidth, frameHeight);
        }
      }
    }

    return bestSize;
  }

  private static TiledBitmapProvider buildLayer(PixelSize fullPixelSize, PixelSize canvasSize,
      int frameCount, VideoEffect videoEffect) {
    return new TiledBitmapProvider(videoEffect,
        fullPixelSize.getWidth(), fullPixelSize.getHeight(),
        canvasSize.getWidth(), canvasSize.getHeight(),
        frameCount);
  }
  
 
  public static MaskTimeline createPathLayer(Path path, int videoTimeMillis) {
    PixelSize fullPixelSize = new PixelSize(256, 256);

    TiledBitmapProvider tiledVideo = buildLayer(fullPixelSize, fullPixelSize, 1,
        new StaticPathEffect(path));
    return new MaskTimeline(videoTimeMillis, tiledVideo);
    
  }


  private static class StaticPathEffect extends AlphaMaskEffect {
    private Paint paint;
    private Matrix matrix = new Matrix();
    private Path path;

    StaticPathEffect(Path path) {
      // The path is copied, so later changes to the caller's path do not alter the drawn shape.
      this.path = new Path(path);
    }

    @Override
    public String getName() {
      return "staticpath:" + path;
    }

    @Override
    public void setup(Context context,
        int numFrames, int width, int height) {
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Style.FILL);
    }

    @Override
    public void release() {
      paint = null;
    }

    @Override
    public void draw(Context context, Canvas canvas, int frameIndex, int framesCount) {
      // Path coordinates are multiplied by the larger canvas side. The result goes into a new Path
      // so the stored one stays unscaled across draws.
      float size = Math.max(canvas.getWidth(), canvas.getHeight());
      matrix.reset();
      matrix.postScale(size, size);
      Path scaled = new Path();
      path.transform(matrix, scaled);
      canvas.drawPath(scaled, paint);
    }
  }


}
