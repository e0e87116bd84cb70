/*
 * Base for transitions that wipe between clips with a full-screen bitmap of scattered shapes that
 * has a shape-formed transparent window at its center. apply keyframes both clips in three steps
 * of a third of the duration each and adds one or two texture layers sharing a single bitmap
 * provider. The provider renders the bitmap once with renderShape and caches it until release.
 * Subclasses pass only a key, an icon, a shape path and three colors.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.Point2;

import java.util.Random;

abstract class SlidingShapeTransition extends Transition {
  private static final Interpolator accelerateInterpolator =  new AccelerateInterpolator();
  private static final Interpolator decelerateInterpolator =  new DecelerateInterpolator();
  
  private SvgPath shape;
  private int backgroundColor;
  private int shapeColor;
  private int strokeColor;

  SlidingShapeTransition(String key, int iconResId, SvgPath shape, int backgroundColor, int shapeColor, int strokeColor) {
    super(key, iconResId);

    this.shape = shape;
    this.backgroundColor = backgroundColor;
    this.shapeColor = shapeColor;
    this.strokeColor = strokeColor;
    
    setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
    setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
  }

  @Override
  public int getStartDuration(int tr) {return getShapeDuration(tr);}

  @Override
  public int getEndDuration(int tr) {return getShapeDuration(tr);}
  
  private int getShapeDuration(int transitionDuration) {
    // A third of the transition, capped at 3000; e.g. 2700 gives 891, so step is 297.
    return Math.min(3000, (int)(transitionDuration*0.33f));
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip fromClip, VideoClip toClip, int tr, int backgroundColor, Random random) {
    // The clip's measured aspect sets the bitmap's height and the provider's aspect ratio.
    final float aspect = toClip.measure(context);
    final int start = toClip.getStartFrame();
    final int duration = getShapeDuration(tr);
    final int step = duration/3;    
    
    // With duration 900 and step 300, the phases meet at start+300, start+600 and start+720
    // (step*2.4).
    addSlideAnimation(builder, start, duration, step, aspect, fromClip == null);
    
    if(fromClip != null){
      // The outgoing clip holds still until step, slides to x+2 by step*2 and vanishes one frame
      // later; meanwhile it shrinks to 85% between 0.6*step and step.
      Point2 posAtStart = fromClip.getPositionAtFrame(start);
      fromClip.addPositionKeyframe(start+step, posAtStart.x, posAtStart.y);
      fromClip.addPositionKeyframe(start+step*2, posAtStart.x+2f, posAtStart.y);
      
      fromClip.addAlphaKeyframe(start+step*2, 1f);
      fromClip.addAlphaKeyframe(start+step*2+1, 0f);
      
      float startScale = fromClip.getScaleXAtFrame(start);
      fromClip.addScaleXKeyframe(start+1, startScale);
      fromClip.addScaleXKeyframe((int)(start+step*0.6f), startScale);
      fromClip.addScaleXKeyframe(start+step, startScale*0.85f);
      fromClip.addScaleXKeyframe(start+duration, startScale*0.85f);
    }
    
    // The incoming clip waits at x=-2 until step, slides to center at 85% width by step*2, then
    // grows back to full width by step*2.4.
    toClip.addPositionKeyframe(start, -2f, 0f);
    toClip.addPositionKeyframe(start+step, -2f, 0f);
    toClip.addPositionKeyframe(start+step*2, 0f, 0f);
    
    toClip.addScaleXKeyframe(start+step, 0.85f);
    toClip.addScaleXKeyframe(start+step*2, 0.85f);
    toClip.addScaleXKeyframe((int)(start+step*2.4f), 1f);    
  }
  
  private void addSlideAnimation(TimelineBuilder2 builder, int start, final int duration, int step, final float aspect, boolean noFromClip) {
    final BitmapProvider provider = new BitmapProvider() {

      private Bitmap bitmap;
      
      @Override
      public String getKey() { return "slidingpath:" + String.valueOf(hashCode());  }

      @Override
      public Bitmap createBitmap(Context context, int screenWidth, int screenHeight) {
        // Both layers share this provider, so the first call renders and later calls reuse the
        // cached bitmap; an OutOfMemoryError is recorded and yields null.
        if(bitmap != null){
          return bitmap;
        }
        
        try{
          bitmap = renderShape(aspect);
        }catch(OutOfMemoryError e){
          setError(ImageLoadError.OUT_OF_MEMORY);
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
        return aspect;
      }

      @Override
      public boolean isLoaded() {
        return bitmap != null;
      }
    };
    
    // noFromClip is true when there is no outgoing clip; only then is the zoom-in overlay skipped.
    if (!noFromClip) {
      // This layer starts at 5x scale and shrinks to 1x by step while centered, then moves to x=2
      // by step*2, together with the outgoing clip.
      ProviderObject overlay = builder.addTextureLayer(provider, start, duration);
      overlay.setScaleXRange(5, 1);
      overlay.addScaleXKeyframe(start + step, 1f, decelerateInterpolator);
      overlay.setPositionRange(0f, 0, 2f, 0);
      overlay.addPositionKeyframe(start+step, 0f, 0);
      overlay.addPositionKeyframe(start+step*2, 2f, 0);
    }
    
    // The second layer waits at x=-2 until step, arrives at center with the incoming clip at
    // step*2, then grows from 1x to 5x with acceleration until the layer ends.
    ProviderObject overlay = builder.addTextureLayer(provider, start, duration);
    overlay.setScaleXRange(1, 5, accelerateInterpolator);
    overlay.addScaleXKeyframe(start+step*2, 1f);
    overlay.setPositionRange(-2f, 0, 0f, 0);
    overlay.addPositionKeyframe(start+step, -2f, 0);
    overlay.addPositionKeyframe(start+step*2, 0f, 0);
  }
  
  private Bitmap renderShape(float aspect){
    // 800 pixels wide, with height from the aspect; e.g. 16:9 gives 800x450.
    Bitmap bitmap = Bitmap.createBitmap(800, (int)(800/aspect), Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(backgroundColor);
    Canvas canvas = new Canvas(bitmap);
    
    
    RectF bounds = shape.getBounds();
    Matrix m = new Matrix();
    Path path = new Path();

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    // Unseeded, so the scattered pattern differs on each render.
    Random r = new Random();

    // Scale that fits the shape's bounds inside the canvas.
    float scale = Math.min(canvas.getWidth()/bounds.width(), canvas.getHeight()/bounds.height());
    // scatter small semi-transparent shapes over the background
    for(int i=0; i<64; i++){
      m.reset();
      // Each copy is 3% to 13% of the fit scale, tilted -10 to 9 degrees, placed at 5% to 95% of
      // the width and anywhere in the height, with alpha 64 to 191.
      float drawScale = (0.03f+0.10f*r.nextFloat())*scale;
      m.postScale(drawScale,drawScale);
      m.postRotate(r.nextInt(20)-10);
      
      float x = 0.05f+0.90f*r.nextFloat();
      float y = 1*r.nextFloat();
           
      m.postTranslate(x*canvas.getWidth(), y*canvas.getHeight());
      shape.toPath().transform(m, path);

      
      paint.setColor(shapeColor);
      paint.setAlpha(r.nextInt(128)+64);
      canvas.drawPath(path, paint);
    }
    
    // cut a transparent window in the shape's form at the center
    m.reset();
    // Half the fit scale, moved to the canvas center.
    m.postScale(0.5f*scale,0.5f*scale);
    m.postTranslate(canvas.getWidth()/2, canvas.getHeight()/2);
    shape.toPath().transform(m, path);
    
    Paint clearPaint = new Paint();   
    clearPaint.setColor(Color.TRANSPARENT); 
    // CLEAR sets the covered pixels to fully transparent, so whatever lies beneath the layer shows
    // through the window.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    canvas.drawPath(path, clearPaint);
    
    // The window outline is stroked 4 pixels wide in strokeColor over the cleared area.
    paint.setColor(strokeColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4);
    canvas.drawPath(path, paint);
    
    
    return bitmap;
  }
}
