/*
 * Sweeps a drawn, fading right arrow across the screen while the outgoing clip slides right and
 * fades, and the incoming clip slides in from the left. apply adds keyframes to both clips and a
 * texture layer whose pixels come from RightArrowBitmapSource, which renders and caches the arrow
 * at the width the layer requests. getArrowScale is used by apply, the bitmap size and the
 * predicted aspect ratio, so the layer scale and the rendered bitmap stay in proportion.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class RightArrowTransition extends Transition {

  public static RightArrowTransition INSTANCE = new RightArrowTransition();

  public static Interpolator interpolator = new AccelerateDecelerateInterpolator();

  private RightArrowTransition() {
    super("rightarrow", ResourceIds.Drawable2.t_rightarrow);
    setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
    setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
  }

  @Override
  public int getStartDuration(int tr) {
    // 40% of the transition, capped at 1200; e.g. 2000 gives 800 and 5000 gives 1200. The end
    // duration uses the same value.
    return FloatMath.min(1200, (int) (tr * .4f));
  }

  @Override
  public int getEndDuration(int tr) {
    return getStartDuration(tr);
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip fromClip, VideoClip toClip, int tr, int backgroundColor, Random random) {
    final int start = toClip.getStartFrame();

    int dur = getStartDuration(tr);

    // With dur 1200 the outgoing clip holds its position until start+240, reaches x=1.5 at
    // start+1200, and fades to 0.6 alpha by start+600 and to 0 by the end.
    if(fromClip != null){      
      Point2 fromPos = fromClip.getPositionAtFrame(start);
      fromClip.addPositionKeyframe(start+1, fromPos.x, fromPos.y);
      fromClip.addPositionKeyframe(start+ (int)(dur*0.2f), fromPos.x, fromPos.y);
      fromClip.addPositionKeyframe(start+ dur, 1.5f, fromPos.y);      

      fromClip.addAlphaKeyframe(start+1, 1.0f);
      fromClip.addAlphaKeyframe(start+dur/2, 0.6f);
      fromClip.addAlphaKeyframe(start+dur, 0.0f);
    }

    // The incoming clip waits off-screen at x=-2 for the first 20%, arrives centered at 80% of
    // dur, and fades up from 0.2 over the same span.
    toClip.addPositionKeyframe(start, -2.0f,  0.0f);
    toClip.addPositionKeyframe(start+ (int)(dur*0.2f), -2.0f,  0.0f);
    toClip.addPositionKeyframe(start+ (int)(dur*0.8f), 0.0f,  0.0f);

    toClip.addAlphaKeyframe(start, 0.2f);
    toClip.addAlphaKeyframe(start+ (int)(dur*0.8f), 1.0f);

    float scale = getArrowScale(builder.getAspectRatio());

    ProviderObject arrowObj = builder.addTextureLayer(
        new RightArrowBitmapSource(builder.getAspectRatio(), backgroundColor), start, dur);
    arrowObj.setScaleX(scale);    
    // The sweep offsets are multiplied by the same scale as the layer width.
    arrowObj.setPositionRange(-2*scale, 0f, 2*scale, 0f, interpolator);
  }

  /**
   * Draws a fading, multi-segment arrow in the given color, sized by the aspect ratio.
   */
  static class RightArrowBitmapSource extends BitmapProvider {
    private float aspect;
    private int color;
    private Bitmap bitmap;

    RightArrowBitmapSource(float aspect, int color) {
      this.aspect = aspect;
      this.color = color;
    }

    /**
     * Color is part of the key, so arrows in different colors get different keys.
     */
    @Override public String getKey() {return "rightarrow:"+color;}

    @Override
    public Bitmap createBitmap(Context context, int bitmapWidth, int bitmapHeight) {
      // Returns the cached bitmap; release clears it, so the next call renders again. On
      // OutOfMemoryError the error is recorded and null is returned.
      if(bitmap != null){
        return bitmap;
      }

      try {
        bitmap = renderArrow(bitmapWidth);
      }catch (OutOfMemoryError e){
        setError(ImageLoadError.OUT_OF_MEMORY);
      }
      return bitmap;
    }

    @Override public Bitmap getBitmap() { return bitmap;  }

    @Override
    public void release(Context context) { bitmap = null;  }

    @Override public float getAspectRatio(Context context) {
      if(bitmap != null){
        return (float)bitmap.getWidth()/bitmap.getHeight();
      }
      // Before rendering, predicts the ratio renderArrow will produce: width*scale/(width/aspect)
      // = aspect*scale; e.g. aspect 0.5 gives 0.5*2.2 = 1.1.
      return aspect*getArrowScale(aspect);
    }

    @Override public boolean isLoaded() { return bitmap != null; }

    private Bitmap renderArrow(int width){
      // Height follows the screen aspect while width is widened by getArrowScale; e.g. width 1000
      // and aspect 0.5 give a 2200x2000 bitmap with segments 1000/18 ≈ 55.6 wide.
      int height = FloatMath.roundAwayFromZero(width/aspect);
      int bmpWidth = FloatMath.roundAwayFromZero(width*getArrowScale(aspect));

      Bitmap bitmap = Bitmap.createBitmap(bmpWidth, height, Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(bitmap);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.FILL); 

      float segmentWidth = width/18f;

      Path path = new Path();

      int fadeColor = contrastColor(color);

      // Draws seven chevrons from the right edge leftward, each one segment width further left and
      // half the height deep.
      for(int i=0; i<7; i++){
        float x = bmpWidth-i*segmentWidth;
        path.reset();
        path.moveTo(x, 0.5f*height);
        path.lineTo(x-0.5f*height, 0);
        path.lineTo(x-0.5f*height-segmentWidth, 0);
        path.lineTo(x-segmentWidth, 0.5f*height);
        path.lineTo(x-0.5f*height-segmentWidth, height);
        path.lineTo(x-0.5f*height, height);
        path.close();

        int segmentColor = color;
        // Segments 1 to 5 are blended toward the contrast color and made more transparent; e.g.
        // i=3 blends at alpha 96 and ends at alpha 192. Segments 0 and 6 keep the plain color.
        if(i>0 && i < 6){
          segmentColor = ColorUtils.blendColors(color, 
              ColorUtils.withAlpha(fadeColor, 32*i));
          segmentColor = ColorUtils.withAlpha(segmentColor, (255-21*i));
        }

        paint.setColor(segmentColor);  

        c.drawPath(path, paint);
      }

      // The tail after the chevrons is a pointed block three segments long, filled by a gradient
      // from alpha 224 near its tip to 0 at its left end.
      int i = 7;
      {
        float x = bmpWidth-i*segmentWidth;
        path.reset();
        path.moveTo(x, 0.5f*height);
        path.lineTo(x-0.5f*height, 0);
        path.lineTo(x-0.5f*height-segmentWidth*3, 0);
        path.lineTo(x-0.5f*height-segmentWidth*3, height);
        path.lineTo(x-0.5f*height, height);
        path.close();

        float startX = (x+x-0.5f*height)/2f;
        Shader shader = new LinearGradient(
            startX, 0.5f*height, //start
            x-0.5f*height-segmentWidth*3, 0.5f*height, //end
            ColorUtils.withAlpha(color, 224), ColorUtils.withAlpha(color, 0),
            Shader.TileMode.CLAMP);

        paint.setShader(shader);  

        c.drawPath(path, paint);
      }

      return bitmap;
    }    

    private static int contrastColor(int bgColor){
      // Colors with luminance under 48 get white as the fade target; all others get black.
      if(ColorUtils.getLuminance(bgColor) < 48){
        return Color.WHITE;
      }

      return Color.BLACK;
    }
  }
  
  /**
   * @return 1 for wide screens, larger for square and portrait screens
   */
  public static float getArrowScale(float aspect){
    // E.g. 16:9 gives 1, 1:1 gives 1.1, and 9:16 gives 1.1*16/9 ≈ 1.96.
    if(aspect>1){
      return 1;
    }else if(aspect==1){
      return 1.1f;
    }else{
      return 1/aspect*1.1f;
    }
  }
  
  
}
