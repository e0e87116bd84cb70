/*
 * Renders a timeline of AnimatedLayer tracks into one reusable frame bitmap. The constructor sizes
 * the frame, takes the duration from the latest track end and indexes each track under every
 * second it covers. renderFrame then checks only the tracks of the current second. Whenever
 * playback enters a new second, it starts background threads that preload bitmaps for the next two
 * seconds. It skips drawing when the active set is unchanged and static. pendingKeys is shared
 * with the loader threads and keeps at most one load per provider key running.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Region;

import com.ixneren.common.android.FpsSource;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.debug.DebugFlags;
import com.ixneren.common.geometry.FloatMath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimelineRenderer {
	public enum RenderQuality {
		LOW_AND_FAST,HIGH_AND_SLOW
	}
	
	private static final String TAG = "ai";
	private Bitmap frame;
	private Canvas canvas;
	private TimedAssetCache assetCache;
	private int frameWidth;
	private int frameHeight;
	/**
	 * Tracks indexed by whole second: entry s lists each track active at some time in [s*1000,
	 * s*1000 + 1000).
	 */
	private List<AnimatedLayer>[] layersBySecond;
	private long durationMs = 0;
	private int lastSecond = 0;
	private int clearColor = Color.BLACK;
	private Context context;
	
	private List<AnimatedLayer> previousLayers = new ArrayList<AnimatedLayer>();
	private List<AnimatedLayer> currentLayers = new ArrayList<AnimatedLayer>();
	private RenderQuality quality;
	
	/**
	 * Synchronized because loader threads remove keys while the render thread adds and checks
	 * them.
	 */
	private Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<String>());
	
	private FpsSource fpsSource = null; // use only for logging
	
	public TimelineRenderer(Context context, int width, int height, TimelineBuilder builder, RenderQuality quality){
		this.context = context;
		this.quality = quality;
		// Init fields relative to Bitmap defined size
		try {
			frame = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError oe){
			try {
				// On OutOfMemoryError the frame falls back to 75% and then 50% of the requested
				// size; frameWidth and frameHeight are read from whatever was actually allocated.
				frame = Bitmap.createBitmap((int)(width*0.75f), (int)(height*0.75f),Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError oe2){
				frame = Bitmap.createBitmap((int)(width*0.5f), (int)(height*0.5f),Bitmap.Config.ARGB_8888);
			}
		}
		frameWidth = frame.getWidth();
		frameHeight = frame.getHeight();
		
		canvas = new Canvas(frame);
		
		List<AnimatedLayer> tracks = builder.getTracks();
		
		for (AnimatedLayer track : tracks){
			durationMs = Math.max(durationMs, track.getEndMs());
		}
		
		// Rounds up to whole seconds, so 2500 ms gives 3.
		int seconds = (int) ((durationMs + 999)/1000);
		
		assetCache = new TimedAssetCache(seconds, tracks);
		layersBySecond = new List[seconds];
		for (int i=0;i<seconds;i++){
			layersBySecond[i] = new ArrayList<AnimatedLayer>();
		}
		for (AnimatedLayer track : tracks){
			int startSecond = track.getStartMs() / 1000;
			// endMs is exclusive, hence the -1: a track from 1500 to 3000 is listed under seconds
			// 1 and 2 only.
			int endSecond = (track.getEndMs() - 1 ) / 1000;
			
			for (int s=startSecond; s<=endSecond; s++){
				layersBySecond[s].add(track);
			}
		}
		
		preloadBitmaps(0, 0);
	}
	
	public void reset(){
		assetCache.releaseAll(context);
		previousLayers.clear();
		currentLayers.clear();
		lastSecond = 0;
		// Clearing previousLayers forces the next renderFrame to redraw instead of reusing the old
		// frame.
		pendingKeys.clear();
	}
	
	public void setClearColor(int color){
		clearColor = color;
	}
	
	public long getDurationMs(){
		return durationMs;
	}
	
	/**
	 * Returns the same bitmap object on every call, and the next render overwrites it, so callers
	 * must copy it to keep it.
	 */
	public Bitmap renderFrame(long timeMs){
		if (timeMs < 0 || timeMs >= durationMs){
			frame.eraseColor(clearColor);
			return frame;
		}
		long t1 = System.currentTimeMillis();
		
		int second = (int) (timeMs / 1000);
		
		assetCache.releaseUnused(context, second);
		// Preloading happens only when time moves into a later second; moving backwards does not
		// trigger it.
		if (lastSecond < second){
			preloadBitmaps(second+1, second+2);
		}
		lastSecond = second;
		
		currentLayers.clear();
		boolean isStaticState = true;
		int i=0;
		for (AnimatedLayer track : layersBySecond[second]){
			if (track.isActiveAt(timeMs)){
				// The frame stays static only if this track does not animate and sits at the same
				// index in the previous frame's list; the same two static tracks in the same order
				// as last time leave the flag true.
				isStaticState &= (track.isStatic() && previousLayers.size() > i && previousLayers.get(i) == track);
				currentLayers.add(track);
				i++;
			}
		}
		
		// A track that dropped out since the last frame also forces a redraw.
		isStaticState &= (currentLayers.size() == previousLayers.size());
		if (isStaticState){
			// The frame still holds the previous drawing, which would be identical.
			return frame;
		}

		previousLayers.clear();
		previousLayers.addAll(currentLayers);
		
		
		frame.eraseColor(clearColor);

		boolean highQuality = (quality == RenderQuality.HIGH_AND_SLOW);
		// Saving here and restoring after the draws discards any clip left by a draw, so every frame starts with the full frame.
		int saveCount = canvas.save();
		for (AnimatedLayer track : currentLayers){
			if (track instanceof BitmapLayer){
				BitmapLayer bt = (BitmapLayer)track;
				// Asks the provider for its bitmap on the render thread before drawing, in case
				// preloading has not finished.
				bt.getSource().createBitmap(context, frameWidth, frameHeight);
				assetCache.load(context, bt, frameWidth, frameHeight);
			}
			// Tracks are drawn in index order, so later tracks paint over earlier ones.
			track.draw(canvas, timeMs, highQuality);
		}
		canvas.restoreToCount(saveCount);
		
		if (DebugFlags.ENABLED) {
			int deltaMs = (int)(System.currentTimeMillis()-t1);
			if (deltaMs > 40) {
				Logger2.logError(TAG, "Slow render time " + deltaMs + " @" + timeMs);
			}
			
			if (fpsSource != null) {
				float fps = fpsSource.getFps();
				if (fps < 24 && timeMs > 20) {
					Logger2.logError(TAG, "Slow FPS " + FloatMath.round(fps) + " @" + timeMs);
				}
			}
		}

		return frame;
	}
	
	private void preloadBitmaps(int startSecond, int endSecond) {
		for (int s=startSecond; s<=endSecond; s++){
			if (s >= layersBySecond.length) {
				break;
			}
			
			for (AnimatedLayer track : layersBySecond[s]){
				if (track instanceof BitmapLayer){
					BitmapLayer bt = (BitmapLayer)track;
					BitmapProvider provider = bt.getSource();
					
					if (provider.isLoaded()) {
						continue;
					}
					
					String key = provider.getKey();
					
					// A key stays pending until its loader thread finishes, so the same provider
					// is not loaded twice at once.
					if (! pendingKeys.contains(key)) {
						pendingKeys.add(key);
						new BitmapLoaderThread(provider).start();
					}
				}
			}
		}
	}
	
	class BitmapLoaderThread extends Thread {
		private BitmapProvider source;
		BitmapLoaderThread(BitmapProvider source) {
			this.source = source;
		}
		
		@Override
		public void run() {
			source.createBitmap(context, frameWidth, frameHeight);
			
			pendingKeys.remove(source.getKey());
		}
	}
}
