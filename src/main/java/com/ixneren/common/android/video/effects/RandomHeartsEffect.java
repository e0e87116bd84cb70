package com.ixneren.common.android.video.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixneren.common.android.SvgPath;
import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Reveals the image through randomly placed growing hearts.
 *
 */
public class RandomHeartsEffect extends AlphaMaskEffect {
  
  /**
   * Same outline string as HeartEffect.heartPath.
   */
  static final SvgPath heartPath = SvgPath.parse(
      "M 0 -.34C.07 -.5 .5 -.5 .5 -.19C.5 .06 0 .4 0 .46C0 .4 -.5 .06 -.5 -.19C-.5 -.5 -.07 -.5 0 -.34 Z");

  public static final class RandomHeartsFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new RandomHeartsEffect();
    }
  }
  
  private Paint paint;
  
  /**
   * x and y are fractions of width and height. startTime is in progress units. rotation is in
   * degrees.
   */
  static class HeartSpec {
    float x,y;
    float startTime;
    float rotation;
  }
  
  private List<HeartSpec> hearts = new ArrayList<RandomHeartsEffect.HeartSpec>();
  private Matrix matrix = new Matrix();

  private RandomHeartsEffect() {
    // 4x4 grid cells with 3 hearts each, plus 5 anywhere: 53 hearts. The unseeded Random varies
    // the layout per instance.
    int subdivs = 4;
    Random r = new Random();
    for (float sx = 0; sx<subdivs; sx++) {
      for (float sy = 0; sy<subdivs; sy++) {
        addHearts(hearts, r, 3, sx/subdivs, (sx+1)/subdivs, sy/subdivs, (sy+1)/subdivs, 0);
      }
    }
    
    addHearts(hearts, r, 5, 0, 1, 0, 1, 0);
  }

  /**
   * Static so RandomFadingHeartsEffect can build its own list. startTime is drawn from [0, 0.1).
   */
  static void addHearts(List<HeartSpec> list, Random r, int num, float x0, float x1, float y0, float y1, float rotation) {
    for (int i=0; i<num; i++) {
        HeartSpec cs = new HeartSpec();
      
        cs.x = x0 + (r.nextFloat() * (x1-x0));
        cs.y = y0 + (r.nextFloat() * (y1-y0));
        cs.startTime = Interpolation.remap(0, 1, r.nextFloat(), 0, 0.1f);
        cs.rotation = rotation;
        list.add(cs);
    }
  }

  @Override
  public void setup(Context context, int numFrames, int width, int height) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.RED);
  }

  @Override
  public void draw(Context context, Canvas canvas, int frame, int frameCount) {
    drawHearts(canvas, frame, frameCount, paint, hearts, matrix);
  }
  
  /**
   * Static and stateless apart from the passed matrix, so both heart effects share it.
   */
  static void drawHearts(Canvas canvas, int frame, int frameCount, Paint paint, List<HeartSpec> hearts, Matrix matrix) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    float baseHeartStart = Math.min(w, h)*0.01f;
    float baseHeartEnd = Math.max(w,h) * 0.25f;
    
    // The last frame fills the whole canvas with the paint, so the reveal always ends full.
    if (frame == frameCount-1) {
      canvas.drawRect(0, 0, w, h, paint);
    } else {
    
      for (HeartSpec hs : hearts) {
        float offset = (float) frame / (frameCount-1);
        // A heart appears once progress reaches its start time. It grows from 1% of the shorter
        // side to 25% of the longer side by progress startTime * 1.3 + 0.3, e.g. 0.05 to 0.365.
        if (offset < hs.startTime)
          continue;
  
        float scale = Interpolation.remap(
            hs.startTime, hs.startTime * 1.3f + 0.3f, 
            offset, 
            baseHeartStart, baseHeartEnd);
        
        // A fresh path is built per heart per frame, because transform then changes it in place.
        Path p = heartPath.toPath();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(hs.rotation);
        matrix.postTranslate(hs.x * w, hs.y * h);
        p.transform(matrix);
        canvas.drawPath(p, paint);
      }
    }
  }

  @Override
  public void release() {
    // nothing to do here
  }
}
