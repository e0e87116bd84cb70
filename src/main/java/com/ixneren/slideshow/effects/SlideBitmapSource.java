/*
 * Renders a whole slide to a bitmap for use as a texture, or renders the overlay slide when the
 * position is -1. The bitmap is rendered lazily on the first createBitmap call and returned on
 * later calls until release recycles it. Its width comes from the frame width, a per-device memory
 * factor and a 2048 pixel cap. An out-of-memory failure, whether thrown or reported in the result,
 * triggers one retry at 75% width. Other failures are recorded through setError and leave the
 * bitmap null. The background and top-image flags choose what the renderer draws, so they take
 * effect only if set before the first render.
 */
package com.ixneren.slideshow.effects;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.media.ImageResult;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.AspectRatio;
import com.ixneren.slideshow.SlideshowRenderer;
import com.ixneren.slideshow.SlideshowStorage;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;

public class SlideBitmapSource extends BitmapProvider {
	private static final String TAG = "q";
    private Slideshow slideshow;
    private String slideshowId;
    private String cacheKey;
    private int slidePosition;
    private Bitmap bitmap;
    
    private boolean showTop = true;
    private boolean showBackground = true;
    
    /**
     * Positions -1 through size-1 are accepted. The cache key combines the slideshow id and the
     * position, so different slides never share a key.
     */
    public SlideBitmapSource(Slideshow slideshow, String slideshowId, int slidePosition){
    	if (slidePosition < -1 || slidePosition >= slideshow.size()) {
			throw new IllegalArgumentException("Bad slide position " + slidePosition + " should be 0-" + (slideshow.size()-1));
		}
    	
    	this.slideshow = slideshow;
    	this.slideshowId = slideshowId;
    	this.slidePosition = slidePosition;
    	this.cacheKey = "slide:"+slideshowId+":"+slidePosition;
    }

    public boolean getShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    @Override
    public String getKey() {
        return cacheKey;
    }
    
    /**
     * A value of 0 means not yet computed; once set, the factor is reused for the rest of the
     * process.
     */
    private static float memoryScale;
    
    // Render size factor for older or low-memory devices, computed once
    @SuppressLint("NewApi")
    private static float getMemoryScale(Context context) {
    	if (memoryScale == 0f) {
    	 	// 1 is the default that remains for devices on Jelly Bean or later with more than 1024
    	 	// MB of memory.
    	 	memoryScale = 1f; 
    		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
        	 	memoryScale = 0.6f;
        	} else if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
        		memoryScale = 0.8f;
        	} else {
        		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        		am.getMemoryInfo(mi);
        		// totalMem is converted from bytes to MB, so a 768 MB device gets 0.8, and one
        		// with 512 MB or less gets 0.6.
        		int totalMb = (int) (mi.totalMem / 1024 / 1024);
        		if(totalMb <= 512) {
        			memoryScale = 0.6f;
        		} else if(totalMb <= 1024) {
        			memoryScale = 0.8f;
        		}
        	}
    	}
    	
    	return memoryScale;
    }

    @Override
    public synchronized Bitmap createBitmap(Context context, int frameWidth, int frameHeight) {
       if(bitmap != null){
    	   return bitmap;
       }
       boolean genericOutOfMemory = false;
       Slide slide;
       if(slidePosition == -1){
    	   slide = slideshow.getOverlaySlide();
       } else {
    	   slidePosition = Interpolation.clamp(slidePosition, 0, slideshow.size() - 1);
    	   slide = slideshow.getSlide(slidePosition);
       }
       String storagePath = SlideshowStorage.getSlideshowPath(context, slideshowId);
       int TARGET_SIZE = 2048;
       
       // Only widths above 640 are reduced. On a 0.8 device, 1280 becomes 1024.
       if(frameWidth > 640) {
    	   frameWidth *= getMemoryScale(context);
       }
       
       AspectRatio aspectRatio = AspectRatio.findByLabel(slideshow.getAspectRatioId());
       int w = getTargetSize(frameWidth, aspectRatio, TARGET_SIZE);
       try {
           SlideshowRenderer.BackgroundVisibility bv = showBackground ? SlideshowRenderer.BackgroundVisibility.SHOW : SlideshowRenderer.BackgroundVisibility.DO_NOT_SHOW;
           final SlideshowRenderer.TopImagesVisibility tiv = showTop ? SlideshowRenderer.TopImagesVisibility.SHOW : SlideshowRenderer.TopImagesVisibility.DO_NOT_SHOW;
           
           ImageResult r = SlideshowRenderer.renderSlide(context, storagePath, slide, w, 
                   aspectRatio, bv, tiv, SlideshowRenderer.FrameVisibility.DO_NOT_SHOW, SlideshowRenderer.TitleVisibility.DO_NOT_SHOW, 0, slideshow.getThemeColor());
           
           // An out-of-memory result is routed to the same retry as a thrown OutOfMemoryError,
           // while other errors are recorded and end the attempt.
           if(r.isFailed()){
               if(r.getError() == ImageLoadError.OUT_OF_MEMORY){
                   genericOutOfMemory = true;
               } else {
                   setError(r.getError());
               }
           } else {
               bitmap = r.getBitmap();
           }
       } catch (OutOfMemoryError e) {
    	   Logger2.logWarning(TAG, "got oom: ", e);
           genericOutOfMemory = true;
       }

       // Retry once at a smaller size after running out of memory
       if(genericOutOfMemory){
           try {
           // The retry uses 75% of the first width, so 1024 becomes 768; if this also fails, the
           // error is recorded and null is returned.
           ImageResult r = SlideshowRenderer.renderSlide(context, storagePath, slide, (int)(0.75f*w), 
                   aspectRatio, this.showBackground ? SlideshowRenderer.BackgroundVisibility.SHOW : SlideshowRenderer.BackgroundVisibility.DO_NOT_SHOW, 
                           this.showTop ? SlideshowRenderer.TopImagesVisibility.SHOW : SlideshowRenderer.TopImagesVisibility.DO_NOT_SHOW, 
                                   SlideshowRenderer.FrameVisibility.DO_NOT_SHOW, SlideshowRenderer.TitleVisibility.DO_NOT_SHOW, 0, slideshow.getThemeColor());
           if(r.isFailed()){
               setError(r.getError());
           } else {
               bitmap = r.getBitmap();
           }
           } catch (OutOfMemoryError e) {
               Logger2.logWarning(TAG, "got oom: ", e);
               setError(ImageLoadError.OUT_OF_MEMORY);
           }
       }
       return bitmap;
    }

    /**
     * Caps the width at targetSize and the implied height w/ar at targetSize. With ar 0.5625 and a
     * frame width of 1440, 1440/0.5625 = 2560 exceeds 2048, so the width becomes 2048*0.5625 =
     * 1152.
     */
    private int getTargetSize(int frameWidth, AspectRatio aspectRatio, int targetSize) {
    	float w = Math.min(targetSize, frameWidth);
    	float ar = aspectRatio.getRatio();
    	if (w/ar > targetSize) {
    		w = targetSize * ar;
    	}
		return (int)w;
	}

	@Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void release(Context c) {
        // The bitmap is cleared after recycling, so isLoaded turns false and the next createBitmap
        // renders again.
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public float getAspectRatio(Context c) {
        // Answers from the slideshow's aspect ratio setting, without needing the bitmap to be
        // rendered.
        return AspectRatio.findByLabel(slideshow.getAspectRatioId()).getRatio();
    }

    @Override
    public boolean isLoaded() {
        return bitmap != null;
    }
    
    public boolean hasTopImages() {
    	Slide slide = slidePosition == -1 ? slideshow.getOverlaySlide() : slideshow.getSlide(slidePosition);
    	// The overlay slide may be null, so every step is checked before testing for top images.
    	return slide != null && slide.getTopImages() != null && !slide.getTopImages().isEmpty();
    }
    
    /**
     * The copy renders separately from this instance. It does not carry over this instance's
     * showTop flag, so it starts with the default of true.
     */
    public SlideBitmapSource copyWithoutBackground() {
        SlideBitmapSource copy = new SlideBitmapSource(slideshow, slideshowId, slidePosition);
        copy.setShowBackground(false);
        return copy;
    }
}
