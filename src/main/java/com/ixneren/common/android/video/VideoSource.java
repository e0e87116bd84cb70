/*
 * Describes one video input: its path, display aspect ratio, rotation, time offset, crop, speed
 * and volume, plus a default texture and optional time segments that carry their own textures.
 */
package com.ixneren.common.android.video;

import com.ixneren.common.android.media.model.Crop;

import java.io.IOException;
import java.util.List;

public class VideoSource {
	private static class SourceSegment {
		private long startMs;
		/**
		 * Each segment covers [startMs, endMs) in video time.
		 */
		private long endMs;
		private ColorStop texture;
	}
	
	private String path;
	private float aspectRatio;
	private int rotation;
	private int offsetMs;
	private Crop crop;
	private float speedFactor = 1.0f;
	private float volume = 1.0f;
	private List<SourceSegment> segments;

	private ColorStop texture;
	private boolean ready = false;
	
	public VideoSource(String path, int offsetMs, Crop crop, float speedFactor, float volume) throws IOException{
		this.path = path;
		this.offsetMs = offsetMs;
		this.crop = crop;
		this.speedFactor = speedFactor;
		this.volume = volume;
		
		// Here aspectRatio and rotation come from VideoMetadataCache rather than the caller. This
		// constructor declares IOException.
		aspectRatio = VideoMetadataCache.getInstance().getRatio(path);
		rotation = VideoMetadataCache.getInstance().getRotation(path);
	}
	
	/**
	 * Takes the ratio and rotation from the caller, so no metadata lookup happens and no
	 * IOException is declared.
	 */
	public VideoSource(String path, float aspectRatio, int rotation, int offsetMs, Crop crop, float speedFactor, float volume){
		this.path = path;
		this.aspectRatio = aspectRatio;
		this.rotation = rotation;
		this.offsetMs = offsetMs;
		this.crop = crop;
		this.speedFactor = speedFactor;
		this.volume = volume;
	}	
	
	public String getPath(){
		return path;
	}
	
	float getAspectRatio(){
		return aspectRatio;
	}
	
	public int getRotation(){
		return rotation;
	}
	
	boolean isTextureLoaded() {
		// Checks only the default texture, not the segment textures.
		return texture != null;
	}
	
	// the first segment covering the time wins; otherwise the default texture is used
	ColorStop getTextureAt(long timeInVideo) {
		ColorStop ret = texture;
		if (segments != null) {
			for (SourceSegment segment : segments) {
				// Half-open match: with segments [0, 1000) and [500, 2000), time 1500 picks the
				// second segment, and time 2500 falls back to the default texture.
				if (segment.startMs <= timeInVideo && segment.endMs > timeInVideo) {
					ret = segment.texture;
					break;
				}
			}
		}
		return ret;
	}
	
	public Crop getCrop(){
		return crop;
	}

	public int getOffsetMs() {
		return offsetMs;
	}
	
	public float getSpeedFactor() {
		return speedFactor;
	}
	
	public float getVolume() {
		return volume;
	}
	
	public boolean isReady() {
		return ready;
	}

}
