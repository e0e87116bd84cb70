/*
 * Keeps bitmap providers cached only around the seconds in which layers use them. The constructor
 * lists, for each second, the source keys needed then, starting five seconds before each layer.
 * load registers providers as they are used, and releaseUnused, on each new second, releases and
 * drops every cached provider whose key that second does not list.
 */
package com.ixneren.common.android.video;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TimedAssetCache {
	public Map<String, BitmapProvider> entries = new HashMap<String, BitmapProvider>();
	/**
	 * Indexed by second; each set holds the source keys needed during that second.
	 */
	public Set<String>[] secondSets;
	/**
	 * Second last passed to releaseUnused; -1 so the first call always runs.
	 */
	public int currentSecond = -1;
	
	public TimedAssetCache(int durationSeconds, List<AnimatedLayer> layers) {
		secondSets = new Set[durationSeconds];
		for (int i=0; i<durationSeconds; i++) {
			secondSets[i] = new HashSet<String>();
		}
	
		for (AnimatedLayer layer : layers) {
			if (!(layer instanceof BitmapLayer)) {
				continue;
			}
			BitmapLayer bitmapLayer = (BitmapLayer) layer;
			// A layer from 7200 to 12000 ms covers seconds 7 to 11, as its end is exclusive, and
			// is listed from second 2. Every second listed must be below durationSeconds.
			int minSecond = layer.getStartMs()/1000;
			int maxSecond = (layer.getEndMs()-1)/1000;
			
			minSecond = Math.max(0, minSecond-5); //preload ahead of the layer's start
			
			for (int i=minSecond; i<=maxSecond; i++) {
                BitmapProvider source = bitmapLayer.getSource();
                if (source == null) {
                    continue;
                }
                String key = source.getKey();
				if (key != null) {
					secondSets[i].add(key);
				}
				//preload the source of cropped bitmap as well
				if (source instanceof CroppedBitmapProvider) {
					String cropSourceKey = ((CroppedBitmapProvider)source).getSource().getKey();
					if (cropSourceKey != null) {
						secondSets[i].add(cropSourceKey);
					}
				}
			}
		}
	}
	
	/**
	 * Runs only when the second changes; removal goes through the iterator so the map can shrink
	 * while it is walked.
	 */
	public void releaseUnused(Context context, int second) {
		if (currentSecond != second) {
			Set<String> requiredEntries = secondSets[second];

			Iterator<String> it = entries.keySet().iterator();
			while(it.hasNext())
			{
				String key = it.next();
				if (!requiredEntries.contains(key)) {
					BitmapProvider bp = entries.get(key);
					bp.release(context);
					it.remove();
				}
			}
			currentSecond = second;
		}
	}
	
	public void load(Context context, BitmapLayer layer, int width, int height) {
        BitmapProvider source = layer.getSource();
        if (source == null) {
            return;
        }
		loadEntry(context, source, width, height);
	}

	/**
	 * The first provider stored under a key is kept and later ones with that key are not stored;
	 * cropped providers also register their underlying source, recursively.
	 */
	private void loadEntry(Context context, BitmapProvider source, int width, int height) {
		String key = source.getKey();
		BitmapProvider values = entries.get(key);
		if (values == null) {
			entries.put(key, source);
		}
		if (source instanceof CroppedBitmapProvider) {
			loadEntry(context, ((CroppedBitmapProvider)source).getSource(), width, height);
		}
	}
	
	/**
	 * The cache stays usable afterwards; later loads refill it.
	 */
	public void releaseAll(Context context) {
		for (BitmapProvider bp : entries.values()) {
			bp.release(context);
		}
		entries.clear();
	}
	
}
