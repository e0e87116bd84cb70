/*
 * Renders the title as a knockout: a rectangle in the text colour with the glyphs cut out of it.
 * addClip wraps that rendering in a provider that builds the bitmap once and caches it. It then
 * puts the bitmap on the timeline twice, above and below centre inside half-height frame layers.
 * Both copies slide from x 2.5 to 0, then move to the centre. The top copy stays for the whole
 * (capped) clip and ends by flattening and fading. drawFrame renders the same bitmap straight onto
 * a Canvas at 60% alpha.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.TextLayoutUtils.HorizontalAlignment;
import com.ixneren.common.android.TextLayoutUtils.VerticalAlignment;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ScissorClip;
import com.ixneren.common.android.video.TimelineBuilder2;

class NegativeEffect extends TextEffect {
  
  private static final Interpolator interpolatorIn = new DecelerateInterpolator();
  private static final Interpolator interpolatorOut = new DecelerateInterpolator();

  public NegativeEffect(int iconResId) {
    super("negative", iconResId);
  }

  @Override
  public void addClip(final Context context, TimelineBuilder2 timelineBuilder, final int startFrame, int totalFrames, final TitleParams params) {
    final float aspect = timelineBuilder.getAspectRatio();
    BitmapProvider provider = new BitmapProvider() {
      private Bitmap bitmap;
      
      @Override
      public String getKey() {
        // The identity hash gives each provider instance its own key string.
        return String.valueOf(hashCode());
      }
      
      @Override
      public Bitmap createBitmap(Context context, int width, int height) {
        // The bitmap is rendered at most once, and later calls return it whatever width and height
        // they pass. If rendering runs out of memory, the error is recorded and null is returned.
        if (bitmap==null) {
          try {
            bitmap = renderTitleBitmap(context, params, aspect, width);
          } catch (OutOfMemoryError e) {
            this.setError(ImageLoadError.OUT_OF_MEMORY);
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
        // Dropping the reference makes isLoaded false, and the next createBitmap renders the
        // bitmap again.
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

    //animate clip
    
    totalFrames = Math.min(totalFrames, 4000);
    // totalFrames is already capped at 4000 here, so every duration below and the top layer's
    // length use the capped value. For example, 2000 frames give upSwipe 240, filter 200, fade-out
    // 200 and scissor 440.
    final float f = totalFrames;
    int upSwipeDuration = Math.min(500, (int)(f*0.12f));
    int filterDuration = (int)(f * 0.1f);
    filterDuration = Math.min(400, filterDuration);
    int filterFadeOutDuration = Math.min(300, (int)(f*0.1f));
    
    //scissor clip is drawn first
    int scissorClipDuration = upSwipeDuration + filterDuration;
    ScissorClip topClip = timelineBuilder.addFrameLayer(startFrame, scissorClipDuration);
    topClip.setScaleX(1f);
    topClip.setScaleY(0.5f);
    
    // The layer is centred at half of 1/aspect. For aspect 16/9 that is 0.28, and the bottom clip
    // mirrors it at −0.28.
    topClip.setPosition(0, 1/aspect/2f);
    
    ProviderObject file = timelineBuilder.addTextureLayer(provider, startFrame, totalFrames);
    file.setScaleX(0.8f);
    file.setAlpha(0.6f);
    
    
    float topStartY = -0.77f/aspect;
    file.addPositionKeyframe(startFrame, 2.5f, topStartY);
    
    // The copy first slides horizontally to x 0 at its offset height, then moves vertically to the
    // centre by the end of the scissor window.
    file.addPositionKeyframe(startFrame + upSwipeDuration, 0, topStartY, interpolatorIn);
    
    file.addPositionKeyframe(startFrame + scissorClipDuration, 0, 0f, interpolatorOut);
    
    //filter
    file.addScaleYKeyframe(startFrame + totalFrames - filterFadeOutDuration, 1f);
    file.addScaleYKeyframe(startFrame + totalFrames, 0f);
    file.addAlphaKeyframe(startFrame + totalFrames - filterFadeOutDuration, 0.6f);
    file.addAlphaKeyframe(startFrame + totalFrames, 0.2f);
    
    
    //bottom half:
    
    ScissorClip bottomClip = timelineBuilder.addFrameLayer(startFrame, scissorClipDuration);
    bottomClip.setScaleX(1f);
    bottomClip.setScaleY(0.5f);
    bottomClip.setPosition(0, -1/aspect/2f);
    
    // The bottom copy lives only for the scissor window and starts at the mirrored height.
    ProviderObject fileBottom = timelineBuilder.addTextureLayer(provider, startFrame, scissorClipDuration);
    fileBottom.setScaleX(0.8f);
    fileBottom.setAlpha(0.6f);
    
    float bottomStartY = topStartY * -1f;
    fileBottom.addPositionKeyframe(startFrame, 2.5f, bottomStartY);
    fileBottom.addPositionKeyframe(startFrame + upSwipeDuration, 0, bottomStartY, interpolatorIn);
    fileBottom.addPositionKeyframe(startFrame + scissorClipDuration, 0, 0f, interpolatorOut);
    
    // A colour layer covers the same window as the two scissor layers.
    timelineBuilder.addColorLayer(startFrame, scissorClipDuration);
  }


  @Override
  public void drawFrame(Context context, Canvas canvas, TitleParams params) {
    // A fresh bitmap is rendered on every call at the canvas width and aspect.
    Bitmap titleBitmap = renderTitleBitmap(context, params, ((float)canvas.getWidth()) / canvas.getHeight(), canvas.getWidth());
    Matrix m = new Matrix();
    m.postTranslate(-titleBitmap.getWidth()/2, -titleBitmap.getHeight()/2);
    // The bitmap is int(0.8·canvas width) wide, so this scale is about 1. For a 1000-pixel canvas
    // it is 800/800 = 1.
    float scale = titleBitmap.getWidth() / (0.8f*canvas.getWidth());
    m.postScale(scale, scale);
    m.postTranslate(canvas.getWidth()/2, canvas.getHeight()/2);
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setFilterBitmap(true);
    // 255·3/5 = 153 matches the 0.6 alpha used on the timeline.
    p.setAlpha(255*3/5);
    canvas.drawBitmap(titleBitmap, m, p);
  }
  
  private Bitmap renderTitleBitmap(Context context, TitleParams params, float aspect, int width) {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Text is measured at 30 px and then scaled linearly to fit.
    p.setTextSize(30f);
    p.setTypeface(resolveTypeface(context, params.getTitle()));

    String[] lines = splitLines(params.getTitle());

    float mw = 0;
    for (String line :  lines) {
      mw = Math.max(mw, TextLayoutUtils.measureTextWidth(line, p));
    }
    // For width 1000 and aspect 1.6, the bitmap is 800×500 and the text block may use up to 400 in
    // height.
    int w = (int)(width*0.8f);
    int h = (int)(w / aspect);

    float mh = h * 0.8f;

    // The widest line is scaled to 80% of the bitmap width. With mw = 150 that is 640/150·30 =
    // 128. If the lines at that size exceed mh, the size is shrunk by mh/h1; five lines give 640 >
    // 400, so 128 becomes 80.
    float size1 = w * 0.8f / mw * 30f;
    float h1 = lines.length * size1;

    float finalSize = size1;
    if (h1 > mh) {
      finalSize *= mh/h1;
    }

    p.setTextSize(finalSize);

    float mw2= 0;
    for (String line :  lines) {
      mw2 = Math.max(mw2, TextLayoutUtils.measureTextWidth(line, p));
    }

    float textH = finalSize;

    Bitmap bitmap = TextEffect.createBitmap(w, h);
    
    p.setColor(getTextColor(params));
    p.setStyle(Paint.Style.FILL);
    Canvas c = new Canvas(bitmap);
    c.drawRect(0, 0, w, h, p);

    // The red never shows. Under SRC_OUT each glyph pixel keeps src·(1−dst alpha), so over opaque
    // fill the text areas become transparent holes.
    p.setColor(Color.RED);

    float y = TextLayoutUtils.getAlignedY(0, h, VerticalAlignment.CENTER, p);
    // The first baseline moves up by half the extra lines' height to centre the block. Three lines
    // at 80 px move it up 80.
    y -= ((lines.length - 1) * (0.5f) * textH);
    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    for (String line :  lines) {
      float x = TextLayoutUtils.getAlignedX(0, w, HorizontalAlignment.CENTER, p, line);
      c.drawText(line, x, y, p);
      y += textH;
    }
    
    return bitmap;
  }

}
