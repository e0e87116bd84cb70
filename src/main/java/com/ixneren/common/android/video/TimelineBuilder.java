/*
 * Collects animated layers into an ordered list, where the add methods append and the insert
 * methods place a layer at a given index. Bitmap layers pass through a key cache, so two providers
 * with the same key end up sharing the first one registered. Path layers skip the cache.
 */
package com.ixneren.common.android.video;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a timeline from methods and reuses providers that have the same key
 */
public class TimelineBuilder {
	private List<AnimatedLayer> tracks;
	private Map<String, BitmapProvider> providerCache;
	
	public TimelineBuilder() {
		tracks = new ArrayList<AnimatedLayer>();
		providerCache = new HashMap<String, BitmapProvider>();
	}
	

	public BitmapLayer addResource(int resourceId, int startMs, int durationMs) {
		return insertResource(tracks.size(), resourceId, startMs, durationMs);
	}

	public BitmapLayer insertResource(int pos, int resourceId, int startMs, int durationMs) {
		return insertProvider(pos, new ColorizedResourceImage(resourceId), startMs, durationMs);
	}

	public BitmapLayer addBitmap(Bitmap bitmap, int startMs, int durationMs) {
		return insertBitmap(tracks.size(), bitmap, startMs, durationMs);
	}

	public BitmapLayer insertBitmap(int pos, Bitmap bitmap, int startMs, int durationMs) {
		return insertProvider(pos, new StaticBitmapSource(bitmap), startMs, durationMs);
	}

	public BitmapLayer addProvider(BitmapProvider provider, int startMs, int durationMs) {
		return insertProvider(tracks.size(), provider, startMs, durationMs);
	}

	/**
	 * pos follows List.add rules: any value from 0 to the current size, otherwise an
	 * IndexOutOfBoundsException.
	 */
	public BitmapLayer insertProvider(int pos, BitmapProvider provider, int startMs, int durationMs) {
		provider = deduplicateProvider(provider);
		BitmapLayer bitmapLayer = BitmapLayer.create(provider, startMs, durationMs);
		tracks.add(pos, bitmapLayer);

		return bitmapLayer;
	}

	public StrokedPathLayer addPath(Path path, float aspectRatio, int color, float strokeWidthRatio, int startMs, int durationMs) {
		return insertPath(tracks.size(), path, aspectRatio, color, strokeWidthRatio, startMs, durationMs);
	}

	public StrokedPathLayer insertPath(int pos, Path path, float aspectRatio, int color, float strokeWidthRatio, int startMs, int durationMs) {
		StrokedPathLayer pathLayer = StrokedPathLayer.create(path, aspectRatio, color, strokeWidthRatio, startMs, durationMs);
		tracks.add(pos, pathLayer);		
		return pathLayer;
	}


	/**
	 * Returns the live list rather than a copy, so changes made through it change the builder's
	 * tracks.
	 */
	public List<AnimatedLayer> getTracks() {
		return tracks;
	}

	/**
	 * The first provider seen for a key wins, and a later one with the same key is dropped in its
	 * favor, so keys must differ whenever the bitmap content would differ.
	 */
	private BitmapProvider deduplicateProvider(BitmapProvider provider) {
		BitmapProvider cachedProvider = providerCache.get(provider.getKey());
		if (cachedProvider != null) {
			return cachedProvider;
		}

		providerCache.put(provider.getKey(), provider);
		return provider;
	}
}
