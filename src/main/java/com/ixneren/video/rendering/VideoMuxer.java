/*
 * Combines the video track of a rendered file with the first track of the job's audio into one
 * MPEG-4 file. muxAudio selects one track from each input, registers both with a MediaMuxer, then
 * writes all video samples followed by the audio samples through copySamples. The audio is shifted
 * so that its start point plays at 0. Failures come out as VideoRenderException, and the
 * extractors and muxer are released either way.
 */
package com.ixneren.video.rendering;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ixneren.common.android.video.AudioTrackObject;
import com.ixneren.common.android.video.audio.AudioData;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Muxes a rendered video-only MPEG-4 file with the background audio track (AAC or another format
 * MediaMuxer takes) into the final MPEG-4 file, with android.media.MediaMuxer. The audio starts at
 * the track's start offset (plus rangeStartMs) and is cut at the video's end.
 */
@TargetApi(18)
public class VideoMuxer implements VideoAudioMuxer {

	private static final int BUFFER_SIZE = 1024 * 1024;

	@Override
	public void muxJob(Context context, VideoRenderingJob job) throws VideoRenderException {
		// A full render plays the audio from the track's own start offset, so the range start is
		// 0.
		muxAudio(context, job.getAudioData(), job.getOutputVideoTrackTempFile(), 0, job.getOutputFilename());
	}

	@Override
	public void muxAudio(Context context, AudioData audioData, String outputVideoTrackFilename, long rangeStartMs,
			String outputFilename) throws VideoRenderException {
		List<AudioTrackObject> tracks = audioData.getTracks();
		// Only the first track is muxed. With none there is nothing to put beside the video, so
		// the call fails before any file is opened.
		if (tracks.isEmpty()) {
			throw new VideoRenderException("No audio track to mux");
		}
		AudioTrackObject audioTrack = tracks.get(0);

		MediaExtractor video = new MediaExtractor();
		MediaExtractor audio = new MediaExtractor();
		MediaMuxer muxer = null;
		try {
			video.setDataSource(outputVideoTrackFilename);
			int videoTrack = selectTrack(video, "video/");
			audio.setDataSource(audioTrack.getFilePath());
			int audioTrackIndex = selectTrack(audio, "audio/");
			if (videoTrack < 0 || audioTrackIndex < 0) {
				throw new VideoRenderException("Missing " + (videoTrack < 0 ? "video" : "audio") + " track");
			}
			MediaFormat videoFormat = video.getTrackFormat(videoTrack);
			// The video's duration bounds the audio. Without a duration key the audio runs to its
			// own end.
			long videoDurationUs = videoFormat.containsKey(MediaFormat.KEY_DURATION) ? videoFormat.getLong(MediaFormat.KEY_DURATION) : Long.MAX_VALUE;

			muxer = new MediaMuxer(outputFilename, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			int outVideo = muxer.addTrack(videoFormat);
			int outAudio = muxer.addTrack(audio.getTrackFormat(audioTrackIndex));
			muxer.start();

			ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			copySamples(video, muxer, outVideo, buffer, info, 0, Long.MAX_VALUE);

			// Offsets are in milliseconds and the extractor works in microseconds. A start offset
			// of 2000 ms with rangeStartMs 500 gives 2,500,000 µs.
			long audioStartUs = (audioTrack.getStartOffset() + rangeStartMs) * 1000L;
			// Seeking to the closest sync sample can land a little before the start point.
			// copySamples clamps those early samples to time 0.
			audio.seekTo(audioStartUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
			copySamples(audio, muxer, outAudio, buffer, info, audioStartUs, videoDurationUs);

			muxer.stop();
		} catch (IOException | RuntimeException e) {
			throw new VideoRenderException("Muxing failed: " + outputFilename, e);
		} finally {
			video.release();
			audio.release();
			if (muxer != null) {
				try {
					// A release failure is dropped so that it cannot hide an exception thrown from
					// the try block.
					muxer.release();
				} catch (RuntimeException ignored) {
				}
			}
		}
	}

	private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
		for (int i = 0; i < extractor.getTrackCount(); i++) {
			String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
			if (mime != null && mime.startsWith(mimePrefix)) {
				extractor.selectTrack(i);
				return i;
			}
		}
		return -1;
	}

	/**
	 * Copies the selected track's samples, shifted so the first one at startUs lands at 0, until
	 * endUs (output time).
	 */
	private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, ByteBuffer buffer,
			MediaCodec.BufferInfo info, long startUs, long endUs) {
		while (true) {
			info.offset = 0;
			info.size = extractor.readSampleData(buffer, 0);
			if (info.size < 0) {
				break;
			}
			// Example: with startUs 2,500,000, a sample at 2,480,000 gets max(0, -20,000) = 0, and
			// one at 2,600,000 gets 100,000.
			info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - startUs);
			// A sample exactly at endUs is still written. The first sample later than that ends
			// the copy.
			if (info.presentationTimeUs > endUs) {
				break;
			}
			// Only the sync flag is carried over, as the muxer's key-frame flag.
			info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
			muxer.writeSampleData(track, buffer, info);
			extractor.advance();
		}
	}
}
