/*
 * Covers the frame with a slanted bgColor panel that sweeps across, then uncovers the incoming
 * clip as strips tilted 45 degrees drop away one by one. apply first adds a single overlay layer
 * that lasts the start duration and moves horizontally over that time. Meanwhile clip2 stays fully
 * transparent. apply then adds one strip layer per cell; every strip starts when the overlay ends
 * and lasts longer the later its column. Both nested BitmapProvider classes draw a single bitmap
 * in bgColor on first request and keep it until release.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixneren.common.android.image.Point;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class DiagonalTransition extends Transition {

  public static DiagonalTransition INSTANCE = new DiagonalTransition();

  private DiagonalTransition() {
    super("diagonal", ResourceIds.Drawable2.t_diagonal);
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
  }

  @Override
  public int getStartDuration(int duration) {
    // A quarter of the scene, capped at 800: 2000 gives 500, and 4000 gives 800.
    return FloatMath.min(800, (int) (0.25f * duration));
  }

  @Override
  public int getEndDuration(int duration) {
    // Half the scene, capped at 1200: 2000 gives 1000, and 3000 gives 1200.
    return FloatMath.min(1200, (int) (0.5f * duration));
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip clip1, VideoClip clip2, int duration, int bgColor, Random rand) {
    int startFrame = clip2.getStartFrame();

    final int OVERLAY_DURATION = getStartDuration(duration);

    DiagonalOverlayTexture overlay = new DiagonalOverlayTexture(builder.getAspectRatio(), bgColor);
    ProviderObject overlayLayer = builder.addTextureLayer(overlay, startFrame, OVERLAY_DURATION);
    // The frame height when the width counts as 1000: at aspect 16/9 this is 562.5.
    float ratio = 1000f / builder.getAspectRatio();
    // The overlay width in the same units: the overlay aspect is 1563/563 ≈ 2.776, so the width is
    // about 1561.6.
    float width = overlay.getAspectRatio(context) * ratio;
    overlayLayer.setScaleX(width / 1000);
    final float overlaySpeed = 500f;
    // With width 1561.6, the range runs from (780.8-1061.6-1000)/500 = -2.56 to (780.8-500)/500 =
    // 0.56, so the panel moves left to right.
    overlayLayer.setPositionRange((width / 2 - (width - overlaySpeed) - 1000) / overlaySpeed, 0,
            (width / 2 - overlaySpeed) / overlaySpeed, 0);


    // clip2 stays at alpha 0 through the last overlay frame and then jumps to 1 in a single frame,
    // so it is never partly visible behind the panel.
    clip2.addAlphaKeyframe(startFrame, 0f);
    clip2.addAlphaKeyframe(startFrame + OVERLAY_DURATION - 1, 0f);
    clip2.addAlphaKeyframe(startFrame + OVERLAY_DURATION, 1f);


    // About 88.39 on the 1000-unit scale; CELL_EFFECTIVE_WIDTH rescales it by 2/1000 to about
    // 0.1768 for positions.
    final float CELL_WIDTH = FloatMath.sqrt(2) * 125 / 2f;
    final float CELL_EFFECTIVE_WIDTH = CELL_WIDTH / 1000f * 2f;
    DiagonalStripTexture strip = new DiagonalStripTexture(builder.getAspectRatio(), bgColor);

    // At 16/9, (562.5+1000)/88.39 ≈ 17.7 gives 18 cells, plus 2 gives 20.
    int cellsPerRow = FloatMath.roundAwayFromZero((ratio + 1000f) / CELL_WIDTH) + 2; //two extra cells

    //keep the cell count even
    if (cellsPerRow % 2 != 0) {
      cellsPerRow++;
    }

    // Centres the row on 0: with 20 cells the first cell sits at -0.1768*10 = -1.768.
    float cellX = 0 - CELL_EFFECTIVE_WIDTH * (cellsPerRow / 2);

    // A 2000 scene with 20 cells gives 1000/20 = 50 frames between columns; short scenes still get
    // at least 30.
    final int CELL_FRAMES_GAP = Math.max(30, getEndDuration(duration) / cellsPerRow);

    for (int i = 0; i < cellsPerRow; i++) {
      //even cells take the first half of the columns, odd cells the second half
      int col = i % 2 == 0 ? i / 2 : (i / 2) + (cellsPerRow / 2);
      int frameStart = startFrame + OVERLAY_DURATION + col * CELL_FRAMES_GAP;

      // Every strip starts at the overlay's end and lasts col*CELL_FRAMES_GAP frames, so column 0
      // has zero length and higher columns stay longer.
      ProviderObject segment = builder.addTextureLayer(strip, startFrame + OVERLAY_DURATION, frameStart - (startFrame + OVERLAY_DURATION));

      // Matches the strip bitmap, which is one sixteenth of the requested width.
      segment.setScaleX(1f / 16f);
      segment.setRotationZ(45f);

      segment.setPosition(cellX, 0);

      cellX += CELL_EFFECTIVE_WIDTH;
    }
  }

  /**
   * A single bgColor panel with one slanted edge. It is drawn once and cached until release; out
   * of memory records an error and leaves the result null.
   */
  static class DiagonalOverlayTexture extends BitmapProvider {

    private float ratio;
    private Bitmap bitmap;
    private int color;

    DiagonalOverlayTexture(float ratio, int color) {
      this.ratio = ratio;
      this.color = color;
    }

    @Override
    public String getKey() {
      // The key depends only on the colour, not on the aspect ratio.
      return "diagonal:overlay:" + color;
    }

    @Override
    public Bitmap createBitmap(Context context, int width, int height) {
      // The height argument is ignored, and a bitmap made earlier is returned unchanged.
      if (bitmap == null) {
        try {
          bitmap = createBitmap(width);
        } catch (OutOfMemoryError e) {
          setError(ImageLoadError.OUT_OF_MEMORY);
        }
      }
      return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
      return bitmap;
    }

    @Override
    public void release(Context context) {
      bitmap = null;
    }

    @Override
    public float getAspectRatio(Context context) {
      if (bitmap != null) {
        return (float) bitmap.getWidth() / (float) bitmap.getHeight();
      } else {
        // Before anything is drawn, the aspect is computed from a nominal width of 1000, so layout
        // can use it in advance.
        Point size = computeSize(1000);
        return ((float) size.x / (float) size.y);
      }
    }

    private Point computeSize(int width) {
      int height = FloatMath.roundAwayFromZero((float) width / ratio);

      // The extra height on the width leaves room for the 45-degree edge: the bottom is H shorter
      // than the top.
      return new Point(width + height, height);
    }

    @Override
    public boolean isLoaded() {
      return bitmap != null;
    }

    private Bitmap createBitmap(int width) {
      // A request of 1080 becomes 640; at 16/9 the height is 360, giving a 1000x360 bitmap.
      width = Math.min(640, width); //limit to ~VGA
      Point size = computeSize(width);
      int W = size.x;
      int H = size.y;

      Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);

      Path path = new Path();
      path.moveTo(0, 0);
      path.lineTo(W, 0);
      // Ends the bottom edge H before the right side, so the slanted edge drops H over a run of H.
      path.lineTo(W - H, H);
      path.lineTo(0, H);
      path.close();

      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setStyle(Paint.Style.FILL);
      p.setColor(color);

      canvas.drawPath(path, p);

      return bitmap;
    }

  }

  /**
   * A plain rectangle filled with bgColor; the strip layers in apply tilt it 45 degrees. Caching
   * and the out-of-memory handling are as in the overlay.
   */
  static class DiagonalStripTexture extends BitmapProvider {
    private float ratio;
    private Bitmap bitmap;
    private int color;

    DiagonalStripTexture(float ratio, int color) {
      this.ratio = ratio;
      this.color = color;
    }

    @Override
    public String getKey() {
      return "diagonal:strip:" + color;
    }

    @Override
    public Bitmap createBitmap(Context context, int width, int height) {
      if (bitmap == null) {
        try {
          bitmap = createBitmap(width);
        } catch (OutOfMemoryError e) {
          setError(ImageLoadError.OUT_OF_MEMORY);
        }
      }
      return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
      return bitmap;
    }

    @Override
    public void release(Context context) {
      bitmap = null;
    }

    @Override
    public float getAspectRatio(Context context) {
      if (bitmap != null) {
        return (float) bitmap.getWidth() / (float) bitmap.getHeight();
      } else {
        Point size = computeSize(1000);
        return ((float) size.x / (float) size.y);
      }
    }

    private Point computeSize(int width) {
      // A sixteenth of the width, at least 8: 640 gives 40, and 100 gives 8.
      int cellWidth = Math.max(8, width / 16);
      // Double the height that matches the frame: width 640 at 16/9 gives 360*2 = 720.
      int height = FloatMath.roundAwayFromZero((float) width / ratio) * 2;
      return new Point(cellWidth, height);
    }

    @Override
    public boolean isLoaded() {
      return bitmap != null;
    }

    private Bitmap createBitmap(int width) {
      Point size = computeSize(width);
      Bitmap b = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
      b.eraseColor(color);
      return b;
    }

  }

}
