/*
 * Base for full-colour overlays that draw a shape centred on the frame, scaled and rotated
 * linearly from start to end values over the frames. Subclasses supply the shape and createPaint.
 * draw builds the paint lazily on the first frame from that frame's size, then keeps it, and
 * reuses one matrix and one output path every frame.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixneren.common.android.SvgPath;
import com.ixneren.common.geometry.Interpolation;

public abstract class PathOverlayEffect extends ArgbEffect {
  private Path basePath;
  private Matrix matrix = new Matrix();
  private float startScale;
  private float endScale;
  private float startAngle;
  private float endAngle;
  private Paint paint;
  private Path transformedPath = new Path();
  
  public PathOverlayEffect(SvgPath shape, float startScale, float endScale, float startAngle, float endAngle) {
    this.basePath = shape.toPath();
    this.startScale = startScale;
    this.endScale = endScale;
    this.startAngle = startAngle;
    this.endAngle = endAngle;
  }
  
  public PathOverlayEffect(SvgPath shape, float startScale, float endScale) {
    this(shape, startScale, endScale, 0, 0);
  }

  public abstract Paint createPaint(int width, int height);
  
  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    
    // Scale factors are relative to the longer side, so a factor of 2 on a 1920x1080 frame
    // multiplies path units by 3840.
    float scaleStart = startScale * Math.max(w,h);
    float scaleEnd = endScale * Math.max(w,h);
    float scale = Interpolation.remap(0, frameCount-1, frame, scaleStart, scaleEnd);
    
    float angle = Interpolation.remap(0, frameCount-1, frame, startAngle, endAngle);
    
    // The paint is made once; later frames keep the paint sized for the first frame.
    if (paint == null) {
      paint = createPaint(w, h);
    }
    
    // Scaling and rotation happen about the origin, where the shape is centred, and only then is
    // the shape moved to the frame centre; translating first would rotate it around the corner.
    matrix.reset();
    matrix.postScale(scale, scale);
    matrix.postRotate(angle);
    matrix.postTranslate(w/2, h/2);
    // The result goes into transformedPath, so basePath stays unchanged for the next frame.
    basePath.transform(matrix, transformedPath);
    canvas.drawPath(transformedPath, paint);
  }
}
