/*
 * Loads one provider's texture on an EGL context at a capped size, then takes itself out of a
 * shared pending map keyed by the provider's key. The constructor registers the task in that map
 * at once, so other code can see that a prefetch for a key is waiting. The entry is removed again
 * after prefetchFrames loads the texture, or in onFailure when the load fails. lastPrefetchTime
 * stays null until prefetchFrames has started.
 */
package com.ixneren.common.android.video;

import android.content.Context;

import com.ixneren.common.android.Logger2;

import java.util.Map;

class BitmapPrefetchTask extends EglPrefetchTask {
    private static final String TAG = "l";

    private Context context;
    private BitmapProvider source;
    private float scale;
    private int width, height;
    private GlMoviePlayer.TextureState scaleType;
    /**
     * Shared with other tasks; the entry for this key marks a prefetch that has not finished yet.
     */
    private Map<String, BitmapPrefetchTask> cache;
    private Long lastPrefetchTime = null;
    
    BitmapPrefetchTask(EglContextHolder eglContextHolder, Context context, BitmapProvider source, float scale, int width, int height, GlMoviePlayer.TextureState scaleType, Map<String, BitmapPrefetchTask> cache) {
    	super(eglContextHolder);
        this.context = context;
        this.source = source;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.cache = cache;
        // A later task for the same key replaces this one in the map, since put overwrites by key.
        this.cache.put(source.getKey(), this);
    }
    
    public Long getLastPrefetchTime() {
    	return lastPrefetchTime;
    }
    
    @Override
    protected void prefetchFrames() {
    	lastPrefetchTime = System.currentTimeMillis();
    	
    	// Worked example: scale 3, width 1200 and height 500 give scale 2, then 2400 by 1000, and
    	// the width is cut to 2048.
    	scale = Math.min(scale, 2);
        int scaledWidth = (int) (scale * width);
        int scaledHeight = (int) (scale * height);
        int textureLimit = 2048;
        scaledWidth = Math.min(textureLimit, scaledWidth);
        scaledHeight = Math.min(textureLimit, scaledHeight);
        EffectTextureRenderer.loadTexture(context, scaleType, source, scaledWidth, scaledHeight);
        Logger2.logError(TAG, "Prefetched texture for: " + source.getKey() + " bitmap Width: " + scaledWidth);
        // The entry is removed only after loadTexture returns.
        cache.remove(source.getKey()); 
    }
    
    @Override
    protected void onFailure() {
    	cache.remove(source.getKey());
    }
    
    @Override
    public String toString() {
    	return "GLThreadBitmapPrefetcher for " + source.getKey();
    }
}
