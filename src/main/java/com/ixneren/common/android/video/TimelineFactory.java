/*
 * Static helpers for building timelines. createVideoTimeline makes a builder with one cropped
 * video layer and an optional filter. buildFrameTransform gives the frame outline that the crops
 * use. createImageLayer picks a video or texture layer from the file extension. The remaining
 * methods do small coordinate and ratio calculations.
 */
package com.ixneren.common.android.video;

import com.ixneren.common.CollectionUtils;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

import java.io.IOException;

public class TimelineFactory {
	
	/**
	 * Compared without regard to case against the extension of the path.
	 */
	private static String[] VIDEO_EXTENSIONS = new String[]{"mp4", "3gp", "webm"};
	
	private static boolean isVideoFile(String path) {
		if (path == null) {
			return false;
		}
		
		return CollectionUtils.containsIgnoreCase(VIDEO_EXTENSIONS, FileUtils.getExtension(path));
	}	

	public static TimelineBuilder2 createVideoTimeline(float aspectRatio, String videoFilePath, int videoOffsetMs, int videoDurationMs, float imageCenterX, float imageCenterY, float imageRotate, float imageScale, float videoSpeed, float audioVolume, String segmentFilterClassName) throws IOException {

		TimelineBuilder2 timelineBuilder = new TimelineBuilder2(aspectRatio);

		SvgPath transform = buildFrameTransform(aspectRatio);
		// The crop joins the frame outline with the image centre, scale and rotation given by the
		// caller.
		Crop crop = new Crop(transform.toSvgString(), imageCenterX, imageCenterY, imageScale, imageRotate);
		MediaClip videoLayer = timelineBuilder.addVideoLayer(new VideoSource(videoFilePath, videoOffsetMs, crop, videoSpeed, audioVolume), 0, videoDurationMs);

		// With no filter class name the layer is left without a filter.
		if (segmentFilterClassName != null) {
			VideoFilters.applyFilter(videoLayer, segmentFilterClassName);
		}

		return timelineBuilder;
	}

	public static SvgPath buildFrameTransform(float aspectRatio) {
		SvgPath transform = new SvgPath();
		// A unit square centered on the origin. Its height is then scaled by 1/aspectRatio, so for a
		// 2:1 frame the y span is 1/2.
		transform.moveTo(-0.5f, -0.5f).lineTo(0.5f, -0.5f).lineTo(0.5f, 0.5f).lineTo(-0.5f, 0.5f);
		transform.scaleXY(1, 1 / aspectRatio);
		return transform;
	}
	
	public static float toNdcX(float x) {
		// Passes 0..1 as the source range and -1..1 as the target range.
		return Interpolation.remap(0f, 1f, x, -1f, 1f);
	}
	
	public static float toNdcY(float y, float ratio) {
		// The target range runs from 1/ratio down to -1/ratio, so the y direction is flipped and
		// the span is scaled by the frame ratio.
		return Interpolation.remap(0f, 1f, y, 1/ratio, -1/ratio);
	}

	public static VideoClip createImageLayer(TimelineBuilder2 timelineBuilder2, int layerIndex, Image image, float aspectRatio, int startFrame, int durationInFrames) {
		
		String filePath = image.getPath();
		
		VideoClip videoClip;
		// Decided by the file extension alone; the contents are not checked.
		if (isVideoFile(filePath)) {
			
			float videoRatio = 1f;
			int videoRotation = 0;
			try {
				videoRatio = VideoMetadataCache.getInstance().getRatio(filePath);
				videoRotation = VideoMetadataCache.getInstance().getRotation(filePath);
			} catch (IOException e) {
				// On failure the defaults stay in use: ratio 1 and rotation 0.
				Logger2.logWarning("MovieFileFrameExtractor", "Failed to read video attributes of: " + filePath, e);
			}
			
			SvgPath frameTransform = buildFrameTransform(aspectRatio);
			// A ratio of 2 gives a vertical scale of 0.5; a ratio of 0.5 or any other ratio at or
			// below 1 gives 1.
			float verticalScale = FloatMath.lesser(1 / videoRatio, 1f);
			Crop crop = new Crop(frameTransform.toSvgString(), 0.5f, 0.5f, verticalScale, 0f);
			
			videoClip = timelineBuilder2.insertVideoLayer(layerIndex,
					new VideoSource(filePath, videoRatio, videoRotation, image.getVideoOffsetMs(), crop, image.getVideoSpeedFactor(), image.getVideoVolume()),
					startFrame, durationInFrames);
		} else {
			// Any other path becomes a FileBitmapSource with the default support state and scale
			// mode, and goes through the builder's texture deduplication.
			videoClip = timelineBuilder2.insertTextureLayer(layerIndex, new FileBitmapSource(filePath), startFrame, durationInFrames);
		}
		return videoClip;
	}
	
	public static float computeOffset(float offset, float scaleFactor, float imageRatio, float videoRatio) {
		// This equals offset*scaleFactor/imageRatio - 1/videoRatio. For example, offset 100, scale
		// 2, image ratio 400 and video ratio 2 give 0.5*2-1=0, and 0/2=0.
		float v = 
				(offset * scaleFactor / imageRatio) * videoRatio + -1;
				
		return v / videoRatio;
	}
	
	public static float computeRatio(float imageRatio, float videoRatio) {
		return imageRatio / videoRatio;
	}
}
