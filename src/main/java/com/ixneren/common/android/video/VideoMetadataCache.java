/*
 * Reads width, height, rotation, duration and an audio flag from video files through
 * MediaMetadataRetriever and keeps them in a PersistentCache keyed by the path string, saving the
 * cache after each new read. Each getter fetches the entry, reading the file on a miss, then casts
 * its field out of the map. init must run before getInstance, and later init calls are ignored.
 * The public getters are synchronized on the single instance, so reads of one file do not overlap.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.ixneren.common.PersistentCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PixelSize;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads metadata for video files and provides it in an easy-to-use map interface.
 * Fields are 
 * w: width
 * h: height
 * r: rotation
 * d: duration (in milliseconds)
 * a: Has audio (boolean)
 */
public class VideoMetadataCache {
	private static final String TAG = "au";

	/**
	 * volatile lets getInstance read the field without locking and still see a loaded cache, since
	 * the field is set only after load returns.
	 */
	private static volatile VideoMetadataCache instance = null;
	
	private Context context;
	private PersistentCache<String, Map<String, Object>> cache;

	public synchronized static void init(Context context, String cacheName) {
		if (instance != null) {
			return;
		}
		
		VideoMetadataCache created = new VideoMetadataCache(context);
		created.cache = new PersistentCache<String, Map<String, Object>>(cacheName);
		created.cache.load();
		instance = created;
	}
	
	private VideoMetadataCache(Context context) {
		this.context = context;
	}
	
	public static VideoMetadataCache getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Must call init before getting instance.");
		}

		return instance;
	}
	
	public synchronized float getRatioOrDefault(String videoPath, float ratio) {
		try {
			return getRatio(videoPath);
		} catch (IOException e) {
			Logger2.logError(TAG, "error getting ratio: " + videoPath, e);
		}
		return ratio;
	}
	
	public synchronized float getRatio(String videoPath) throws IOException {
		Map<String, Object> metadata = getMetadata(videoPath);
		// Width and height are already swapped for rotation, so a 1920x1080 video rotated 90
		// degrees gives 1080 / 1920 = 0.5625.
		return (float)((Integer)metadata.get("w")) / (Integer)metadata.get("h");
	}
	
	public synchronized PixelSize getSize(String videoPath) throws IOException {
		Map<String, Object> metadata = getMetadata(videoPath);
		return new PixelSize((Integer)metadata.get("w"), (Integer)metadata.get("h"));
	}
	
	public synchronized int getRotation(String videoPath) throws IOException {
		Map<String, Object> metadata = getMetadata(videoPath);
		return (Integer)metadata.get("r");
	}
	
	public synchronized boolean hasAudio(String videoPath) throws IOException {
		Map<String, Object> metadata = getMetadata(videoPath);
		Object hasAudio = metadata.get("a");
		
		if (hasAudio == null) {
			// Entry lacks the audio flag: drop it and read the file again
			cache.remove(videoPath);
			metadata = getMetadata(videoPath);
			hasAudio = metadata.get("a");
		}
		return (Boolean)hasAudio;
	}
	public synchronized long getDuration(String videoPath) throws IOException {
		Map<String, Object> metadata = getMetadata(videoPath);
		return (Long)metadata.get("d");
	}
	
	private synchronized Map<String, Object> readMetadata(String videoPath) throws IOException {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		Map<String, Object> metadata = null;
		try {
			Uri uri = Uri.parse(videoPath);
			retriever.setDataSource(context, uri);
			int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
			long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			// The flag is true whenever the retriever returns any value for this key; the value
			// itself is not parsed.
			boolean hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null;
			
			metadata = new HashMap<String, Object>();
			// For 90 or 270 degrees, width and height are swapped so the stored size describes the
			// upright picture, while 0 and 180 keep them.
			if (rotation % 180 == 90) {
				int tempW = height;
				height = width;
				width = tempW;
			}

			metadata.put("w", width);
			metadata.put("h", height);
			metadata.put("r", rotation);
			metadata.put("d", duration);
			metadata.put("a", hasAudio);
			cache.put(videoPath, metadata);
			cache.save();
		} catch (Throwable t) {
			throw new IOException ("Failed to read video file at : " + videoPath, t);
		} finally {
			retriever.release();
		}
		
		return metadata;
	}
	
	private Map<String, Object> getMetadata(String videoPath) throws IOException {
		Map<String, Object>metadata = cache.get(videoPath);
		if (metadata == null) {
			metadata = readMetadata(videoPath);
		}
		
		return metadata;
	}
}
