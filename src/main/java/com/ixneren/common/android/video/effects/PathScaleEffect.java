/*
 * Alpha mask that fills a shape centred on the frame, scaling and rotating it linearly from start
 * to end values across the frames; HeartEffect uses it for a growing heart. The constructor
 * converts the SvgPath to a Path once and keeps the SvgPath for getName. setup creates the red
 * fill paint that draw needs and release drops it; draw reuses one matrix and one output path.
 */
package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixneren.common.android.SvgPath;
import com.ixneren.common.geometry.Interpolation;

public class PathScaleEffect extends AlphaMaskEffect {
  private SvgPath shape;
  private Path basePath;
  private Matrix matrix = new Matrix();
  private float startScale;
  private float endScale;
  private float startAngle;
  private float endAngle;
  private Paint paint;
  private Path transformedPath = new Path();
  
  public PathScaleEffect(SvgPath shape, float startScale, float endScale, float startAngle, float endAngle) {
    this.shape = shape;
    this.basePath = shape.toPath();
    this.startScale = startScale;
    this.endScale = endScale;
    this.startAngle = startAngle;
    this.endAngle = endAngle;
  }
  
  public PathScaleEffect(SvgPath shape, float startScale, float endScale) {
    this(shape, startScale, endScale, 0, 0);
  }
  
  
  @Override
  public String getName() {
    // The name embeds the shape's SVG string, so different shapes give different names.
    return "basepath:"+shape.toSvgString();
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.RED);
  }

  @Override
  public void release() {
    paint = null;
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    
    float scaleStart = startScale * Math.max(w,h);
    float scaleEnd = endScale * Math.max(w,h);
    // Scale is interpolated over frame numbers 0..frameCount-1. Frame 5 of 11 with factors 0 and 2
    // on 1920x1080 gives 0.5 × 3840 = 1920.
    float scale = Interpolation.remap(0, frameCount-1, frame, scaleStart, scaleEnd);
    
    float angle = Interpolation.remap(0, frameCount-1, frame, startAngle, endAngle);
    
    // The matrix is reset because post operations accumulate. Scale and rotation about the origin
    // come before the move to the centre.
    matrix.reset();
    matrix.postScale(scale, scale);
    matrix.postRotate(angle);
    matrix.postTranslate(w/2, h/2);
    // Writing into transformedPath leaves basePath unchanged for later frames.
    basePath.transform(matrix, transformedPath);
    canvas.drawPath(transformedPath, paint);
  }

}
