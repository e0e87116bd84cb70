package com.ixneren.common.android.textrendering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixneren.common.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The speech bubbles a text can sit in, drawn from paths. Id 0 means "no bubble"; the catalog's
 * ids start at 1.
 */
public class BubbleCatalog {
  private static final int SHAPE_OVAL = 1;
  private static final int SHAPE_ROUNDED = 2;
  private static final int SHAPE_CLOUD = 3;
  private static final int SHAPE_RECT = 4;

  /** Outline width as a fraction of the bubble width, at a width factor of 1. */
  private static final float OUTLINE_FRACTION = 0.02f;

  private final List<Bubble> bubbles = new ArrayList<Bubble>();

  public BubbleCatalog() {
    bubbles.add(new Bubble(1, SHAPE_OVAL, 0.75f));
    bubbles.add(new Bubble(2, SHAPE_ROUNDED, 0.7f));
    bubbles.add(new Bubble(3, SHAPE_CLOUD, 0.75f));
    bubbles.add(new Bubble(4, SHAPE_RECT, 0.6f));
  }

  public List<Bubble> getBubbles() {
    return bubbles;
  }

  public int[] getBubbleIds() {
    int[] ids = new int[bubbles.size()];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = bubbles.get(i).id;
    }
    return ids;
  }

  /**
   * @return the bubble with this id, or the first bubble for an unknown id.
   */
  public Bubble createBubble(int id) {
    for (Bubble b : bubbles) {
      if (b.id == id) {
        return b;
      }
    }
    return bubbles.get(0);
  }

  public static class Bubble {
    private final int id;
    private final int shape;
    /** Height of the whole bubble (body and tail) relative to its width. */
    private final float heightRatio;

    Bubble(int id, int shape, float heightRatio) {
      this.id = id;
      this.shape = shape;
      this.heightRatio = heightRatio;
    }

    /**
     * @return the size of the area the text is laid out in, for a bubble {@code width} wide.
     */
    public Pair<Integer, Integer> getSize(int width) {
      RectF area = textArea(width, bubbleHeight(width));
      return Pair.of(Math.max(1, (int) area.width()), Math.max(1, (int) area.height()));
    }

    /**
     * Draws the bubble in {@code color} with a {@code strokeColor} outline and the rendered text in
     * its text area, on a new bitmap {@code width} wide.
     */
    public Bitmap render(int width, Bitmap text, int color, int strokeColor, float widthFactor, boolean mirror) {
      int height = bubbleHeight(width);
      Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      drawShape(canvas, width, height, color, strokeColor, widthFactor, mirror);
      RectF area = textArea(width, height);
      canvas.drawBitmap(text, area.centerX() - text.getWidth() / 2f, area.centerY() - text.getHeight() / 2f, null);
      return result;
    }

    /**
     * Draws the bubble in its default colours (white, dark outline) into {@code bitmap}, its top
     * left corner at (x, y), as wide as the bitmap allows.
     */
    public void draw(Bitmap bitmap, int x, int y, float widthFactor, boolean mirror) {
      int width = bitmap.getWidth() - x;
      int height = Math.min(bubbleHeight(width), bitmap.getHeight() - y);
      Canvas canvas = new Canvas(bitmap);
      canvas.translate(x, y + (bitmap.getHeight() - y - height) / 2f);
      drawShape(canvas, width, height, Color.WHITE, Color.DKGRAY, widthFactor, mirror);
    }

    private int bubbleHeight(int width) {
      return Math.max(1, (int) (width * heightRatio));
    }

    /** The body takes the top 80% of the height; the tail hangs below it. */
    private static RectF body(float inset, int width, int height) {
      return new RectF(inset, inset, width - inset, height * 0.8f - inset);
    }

    private RectF textArea(int width, int height) {
      RectF b = body(0, width, height);
      // An ellipse or cloud only holds text in its middle part; a rectangle nearly all of it.
      float fx = shape == SHAPE_OVAL || shape == SHAPE_CLOUD ? 0.15f : 0.08f;
      float fy = shape == SHAPE_OVAL || shape == SHAPE_CLOUD ? 0.15f : 0.08f;
      return new RectF(b.left + b.width() * fx, b.top + b.height() * fy,
          b.right - b.width() * fx, b.bottom - b.height() * fy);
    }

    private void drawShape(Canvas canvas, int width, int height, int color, int strokeColor,
        float widthFactor, boolean mirror) {
      float strokeWidth = Math.max(1f, width * OUTLINE_FRACTION * widthFactor);
      float inset = strokeWidth / 2f;
      RectF b = body(inset, width, height);
      Path path = new Path();
      switch (shape) {
        case SHAPE_ROUNDED:
          path.addRoundRect(b, b.height() / 4f, b.height() / 4f, Path.Direction.CW);
          break;
        case SHAPE_CLOUD:
          float r = b.height() / 4f;
          path.addOval(new RectF(b.left + r, b.top + r, b.right - r, b.bottom - r), Path.Direction.CW);
          for (int i = 0; i < 8; i++) {
            double a = Math.PI * 2 * i / 8;
            float cx = b.centerX() + (float) Math.cos(a) * (b.width() / 2f - r);
            float cy = b.centerY() + (float) Math.sin(a) * (b.height() / 2f - r);
            path.addCircle(cx, cy, r, Path.Direction.CW);
          }
          break;
        case SHAPE_RECT:
          path.addRect(b, Path.Direction.CW);
          break;
        default:
          path.addOval(b, Path.Direction.CW);
          break;
      }
      Path tail = new Path();
      if (shape == SHAPE_CLOUD) {
        float r = b.height() / 12f;
        tail.addCircle(b.left + b.width() * 0.3f, b.bottom + r * 1.5f, r, Path.Direction.CW);
        tail.addCircle(b.left + b.width() * 0.22f, height - inset - r / 2f, r / 2f, Path.Direction.CW);
      } else {
        tail.moveTo(b.left + b.width() * 0.3f, b.bottom - b.height() * 0.1f);
        tail.lineTo(b.left + b.width() * 0.15f, height - inset);
        tail.lineTo(b.left + b.width() * 0.45f, b.bottom - b.height() * 0.1f);
        tail.close();
      }
      path.addPath(tail);
      if (mirror) {
        Matrix m = new Matrix();
        m.setScale(-1, 1, width / 2f, 0);
        path.transform(m);
      }
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
      paint.setColor(strokeColor);
      canvas.drawPath(path, paint);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(color);
      canvas.drawPath(path, paint);
    }
  }
}
