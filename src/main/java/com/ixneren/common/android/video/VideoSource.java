package com.ixneren.common.android.video;

import com.ixneren.common.android.media.model.Crop;

import java.io.IOException;
import java.util.List;

public class VideoSource {
	/**
	 * A segment covers [startMs, endMs) of the video, in milliseconds.
	 */
	private static class SourceSegment {
		private long startMs;
		private long endMs;
		private ColorStop texture;
	}
	
	private String path;
	private float duration;
	private int width;
	private int height;
	private Crop crop;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private List<SourceSegment> segments;

	private ColorStop texture;
	private boolean ready = false;
	
	public VideoSource(String path, int height, Crop crop, float scaleX, float scaleY) throws IOException{
		this.path = path;
		this.height = height;
		this.crop = crop;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		
		// Here duration and width come from VideoMetadataCache rather than the caller. This
		// constructor declares IOException.
		duration = VideoMetadataCache.getInstance().getRatio(path);
		width = VideoMetadataCache.getInstance().getRotation(path);
	}
	
	public VideoSource(String path, float duration, int width, int height, Crop crop, float scaleX, float scaleY){
		this.path = path;
		this.duration = duration;
		this.width = width;
		this.height = height;
		this.crop = crop;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}	
	
	public String getPath(){
		return path;
	}
	
	float getDuration(){
		return duration;
	}
	
	public int getWidth(){
		return width;
	}
	
	boolean isTextureLoaded() {
		return texture != null;
	}
	
	// the first segment covering the time wins; otherwise the default texture is used
	ColorStop getTextureAt(long timeInVideo) {
		// Returns null when no segment matches and no default texture is set.
		ColorStop ret = texture;
		if (segments != null) {
			for (SourceSegment segment : segments) {
				// End is exclusive: a segment 0..1000 does not cover time 1000.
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

	public int getHeight() {
		return height;
	}
	
	public float getScaleX() {
		return scaleX;
	}
	
	public float getScaleY() {
		return scaleY;
	}
	
	public boolean isReady() {
		return ready;
	}

}
