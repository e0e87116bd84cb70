/*
 * Holds everything one rendering run needs, set only by the constructor since there are no
 * setters: the renderer, the audio muxer, the audio data, a temporary path for the video track and
 * the final output name. toString lists every field and is logged when rendering starts. Some
 * getters are package-private, so they can only be read within the rendering package.
 */
package com.ixneren.video.rendering;

import com.ixneren.common.android.video.audio.AudioData;

public class VideoRenderingJob {
	private String id;
	private VideoRenderer videoRenderer;
	private VideoAudioMuxer videoAudioMuxer;
	private AudioData audioData;
	/**
	 * MediaCodecVideoRenderer writes its video-only MPEG-4 track to this path.
	 */
	private String outputVideoTrackTempFile;
	private String outputFilename;
	/**
	 * May be null. MediaCodecVideoRenderer then draws frames until the provider runs out;
	 * otherwise it stops after this many milliseconds.
	 */
	private Long durationMs;
	
	public VideoRenderingJob(String id, VideoRenderer videoRenderer,
			VideoAudioMuxer videoAudioMuxer,
			AudioData audioData, String outputVideoTrackTempFile,
			String outputFilename, Long durationMs) {
		this.id = id;
		this.videoRenderer = videoRenderer;
		this.videoAudioMuxer = videoAudioMuxer;
		this.audioData = audioData;
		this.outputVideoTrackTempFile = outputVideoTrackTempFile;
		this.outputFilename = outputFilename;
		this.durationMs = durationMs;
	}
	
	public String getId() {
		return id;
	}
	
	VideoRenderer getVideoRenderer() {
		return videoRenderer;
	}
	
	public VideoAudioMuxer getVideoAudioMuxer() {
		return videoAudioMuxer;
	}
	
	public AudioData getAudioData() {
		return audioData;
	}

	public String getOutputVideoTrackTempFile() {
		return outputVideoTrackTempFile;
	}
	
	String getOutputFilename() {
		return outputFilename;
	}
	
	Long getDurationMs() {
		return durationMs;
	}

	@Override
	public String toString() {
		return "VideoRenderingJob{" +
				"id='" + id + '\'' +
				", videoRenderer=" + videoRenderer +
				", videoAudioMuxer=" + videoAudioMuxer +
				", audioData=" + audioData +
				", outputVideoTrackTempFile='" + outputVideoTrackTempFile + '\'' +
				", outputFilename='" + outputFilename + '\'' +
				", durationMs=" + durationMs +
				'}';
	}
}
