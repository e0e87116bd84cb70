/*
 * Combines a rendered video track with audio, either for a whole job or from explicit audio data,
 * a track file, a start offset and an output name.
 */
package com.ixneren.video.rendering;

import android.content.Context;

import com.ixneren.common.android.video.audio.AudioData;

public interface VideoAudioMuxer {
	public void muxJob(Context context, VideoRenderingJob job) throws VideoRenderException;
	public void muxAudio(Context context, AudioData audioData, String outputVideoTrackFilename, long rangeStartMs, String outputFilename) throws VideoRenderException;
}
