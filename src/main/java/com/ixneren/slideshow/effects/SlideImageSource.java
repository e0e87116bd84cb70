/*
 * Supplies one top image of a slide as a bitmap. The image is loaded lazily at twice the requested
 * width, cropped when it has a crop, and kept until release recycles it. The cache key is built
 * from the image's path and crop, so the same picture with the same crop gets the same key
 * wherever it appears. getAspectRatio answers from the loaded bitmap, the crop bounds or the image
 * size cache where it can, and loads the bitmap only for stickers.
 */
package com.ixneren.slideshow.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.slideshow.SlideshowRenderer;
import com.ixneren.slideshow.SlideshowStorage;
import com.ixneren.slideshow.StickerBitmaps;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;

public class SlideImageSource extends BitmapProvider {

	private Slideshow slideshow;
	private int slideIndex;
	private int imageIndex;
	private String slideshowId;
	private String cacheKey;
    private Bitmap bitmap;

	public SlideImageSource(Slideshow slideshow, String slideshowId, int slideIndex, int imageIndex) {
		this.slideshow = slideshow;
		this.slideshowId = slideshowId;
		this.slideIndex = slideIndex;
		this.imageIndex = imageIndex;
		
		Slide slide = slideshow.getSlide(slideIndex);
		Image image = slide.getTopImages().get(imageIndex);
		// The crop is appended to the key so that differently cropped uses of one file get
		// separate keys.
		this.cacheKey = "slide-image:" + image.getEffectivePath();
		if(image.hasCrop()){
		    cacheKey += "/" + image.getCrop().toString(); 
		}
	}

	@Override
	public String getKey() {
		return cacheKey;
	}

	@Override
	public Bitmap createBitmap(Context c, int width, int height) {
	    if(bitmap != null){
	        return bitmap;
	    }
	    
		Slide slide = slideshow.getSlide(slideIndex);
		Image image = slide.getTopImages().get(imageIndex);
		
		String storagePath = SlideshowStorage.getSlideshowPath(c, slideshowId);
		try {
		    // The image is loaded at twice the requested width. An out-of-memory error is recorded
		    // with setError instead of being thrown.
		    bitmap = StickerBitmaps.loadBitmap(c, image.getEffectivePath(), width*2, image.getWidthRatio(), storagePath);
		    if(image.hasCrop()){
		        bitmap = SlideshowRenderer.cropBitmap(bitmap, image);
		    }
		} catch (OutOfMemoryError e) {
           setError(ImageLoadError.OUT_OF_MEMORY);
        }
		
		return bitmap;
	}
	
	@Override
    public Bitmap getBitmap() {
	   return bitmap;
	}

    @Override
    public void release(Context c) {
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public float getAspectRatio(Context c) {
        // The order is: a loaded bitmap first, then crop bounds, then a sticker load, and finally
        // the size cache.
        if(bitmap != null){
            return bitmap.getWidth() / (float)bitmap.getHeight();
        }
        Slide slide = slideshow.getSlide(slideIndex);
        Image image = slide.getTopImages().get(imageIndex);
        if(image.hasCrop()){
            // A cropped image's ratio is the width over the height of its crop outline's bounding
            // box.
            RectF r = image.getCrop().getGeneralPath().getBounds();
            return r.width() / r.height();
        }
        // Stickers have no cached size, so they are loaded to measure them
        if(StickerBitmaps.isStickerUri(image.getEffectivePath()) || StickerBitmaps.isAnimatedStickerUri(image.getEffectivePath())){
            // The loaded sticker stays in the field, so a later createBitmap returns it without
            // loading again.
            bitmap = StickerBitmaps.loadBitmap(c, image.getEffectivePath(), 0, 0, null);
            return bitmap.getWidth() / (float)bitmap.getHeight();
        }
        
        return ImageSizeCache.getAspectRatio(image.getEffectivePath());
    }

    @Override
    public boolean isLoaded() {
        return bitmap != null;
    }
}
