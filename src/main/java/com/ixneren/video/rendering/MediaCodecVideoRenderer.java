/*
 * Encodes frames from a FrameProvider into a video-only MPEG-4 file by drawing bitmaps onto a
 * MediaCodec encoder's input surface and passing its encoded output to a MediaMuxer. render wraps
 * the provider for progress reporting, calls setupEncoder, then loops: it drains ready output,
 * draws the frame for the wall-clock time since the start, and checks for cancellation. When
 * drawFrame reports no more frames, the encoder is drained until end of stream. The encoder,
 * surface, muxer, bufferInfo, trackIndex and muxerStarted fields are shared by these steps, and
 * setupEncoder must run before the others.
 */
package com.ixneren.video.rendering;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Process;
import android.view.Surface;

import com.ixneren.common.Profiler;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.sync.Gate;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaCodecVideoRenderer implements VideoRenderer {
	private static final String TAG = "g";

	private final VideoCodec videoCodec;
	
	private Context context;
	private VideoRenderingJob job;
	private FrameProvider frameProvider;
	private MediaCodec encoder;
	private Surface inputSurface;
	private MediaMuxer muxer;
	private MediaCodec.BufferInfo bufferInfo;
	private int trackIndex;
	private boolean muxerStarted;
	
	public MediaCodecVideoRenderer(Context context, VideoCodec videoCodec, FrameProvider frameProvider) {
		this.context = context.getApplicationContext();
		this.frameProvider = frameProvider;
		this.videoCodec = videoCodec;
	}

	@Override
	public boolean isAsync() {
		return false;
	}

	@Override
	public int render(VideoRenderingJob job, ProgressListener2 progressListener, Gate cancelGate)
			throws VideoRenderingException {
		Logger2.logInfo(TAG, "Rendring: " + job);

		try {
			// A SecurityException is only logged, so rendering continues at the thread's current
			// priority.
			Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
		} catch (SecurityException e) {
			Logger2.logError(TAG, "Can't set thread priority: ", e);
		}

		Profiler profiler = new Profiler("MediaCodecVideoRenderer");
		this.job = job;
        // Set before setupEncoder, so frame size, bit rate and frame rate are read through the
        // wrapper, and every getFrame call reports progress.
        ProgressFrameProvider progressFrames = new ProgressFrameProvider(frameProvider, true, progressListener);
        this.frameProvider = progressFrames;

		profiler.mark("video");
		Logger2.logError(TAG, "Encoding video");
		try {
			setupEncoder();

			long startTime = System.currentTimeMillis();
			boolean hasMoreFrames = true;
			int frameCounter = 0;
			while (true) {
				if (!hasMoreFrames) {
					drainEncoder(true);
					break;
				}

				drainEncoder(false);
				// Frame times come from wall-clock milliseconds since the loop started, not from a
				// frame count, so which frames are drawn depends on how fast each iteration runs.
				hasMoreFrames = drawFrame((int) (System.currentTimeMillis() - startTime));
				frameCounter++;

				// cancellation is checked every 25 frames
				if (frameCounter % 25 == 0 && cancelGate.isOpen()) {
					Logger2.logError(TAG, "Cancel requested. aborting");
					// Returning from inside the try still runs the finally block, so the progress
					// timer and encoder are released; -2 marks cancellation and 0 marks success.
					return -2;
				}
			}
		} catch (Exception e) {
			Logger2.logError(TAG, "error rendering ", e);
			// A VideoRenderingException is rethrown unchanged; any other failure, including the
			// RuntimeExceptions from drainEncoder, is wrapped with reason ENCODING.
			if (e instanceof VideoRenderingException) {
				throw (VideoRenderingException) e;
			}

			throw new VideoRenderingException("Error rendering", e,
					VideoRenderingException.Reason.ENCODING);
		} finally {
			progressFrames.stopProgress();
			releaseEncoder();
		}
		
		profiler.markEnd();
		Logger2.logInfo(TAG, "Done: " + profiler.toString());

		return 0;
	}

	/**
	 * configure must come before createInputSurface, and both before start. The muxer is created
	 * here but not started: it needs the encoder's real output format, which drainEncoder only
	 * gets from INFO_OUTPUT_FORMAT_CHANGED. trackIndex stays -1 until then.
	 */
	private void setupEncoder() throws IOException {
		bufferInfo = new MediaCodec.BufferInfo();

		int width = frameProvider.getFrameWidth();
		int height = frameProvider.getFrameHeight();

		MediaFormat mediaFormat = MediaFormat.createVideoFormat(videoCodec.getMimeType(),
				width, height);

		mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
				MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, frameProvider.getBitRate());
		mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameProvider.getFramesPerSecond());
		mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, RenderConfig.iFrameInterval);
		mediaFormat.setInteger("stride", width);
		mediaFormat.setInteger("slice-height", height);

		encoder = MediaCodec.createEncoderByType(videoCodec.getMimeType());
		encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		inputSurface = encoder.createInputSurface();
		encoder.start();

		muxer = new MediaMuxer(job.getOutputVideoTrackTempFile(),
				MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

		trackIndex = -1;
		muxerStarted = false;
	}

	@SuppressWarnings("deprecation")
	private boolean drawFrame(int timeMs) {
		Long rangeEndMs = job.getDurationMs();
		if (rangeEndMs!=null && (timeMs > rangeEndMs)) {
			return false;
		}

		Canvas canvas = null;
		try {
			canvas = inputSurface.lockCanvas(null);
		} catch (IllegalArgumentException e) {
			Logger2.logError(TAG, "can't lock surface: ", e);
			return false;
		} catch (Surface.OutOfResourcesException e) {
			Logger2.logError(TAG, "can't lock surface: ", e);
			return false;
		}

		Bitmap bitmap = frameProvider.getFrame(timeMs);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}

		inputSurface.unlockCanvasAndPost(canvas);

		return bitmap != null;
	}

	/**
	 * Each resource is checked for null, so this also works after setupEncoder failed part way.
	 * Each is set to null, so a repeated call does nothing. muxer.stop is skipped when the muxer
	 * never started, because MediaMuxer.stop throws in that state.
	 */
	private void releaseEncoder() {
		if (encoder != null) {
			encoder.stop();
			encoder.release();
			encoder = null;
		}
		if (inputSurface != null) {
			inputSurface.release();
			inputSurface = null;
		}
		if (muxer != null) {
			if (muxerStarted) {
				muxer.stop();
			}
			muxer.release();
			muxer = null;
		}
	}

	/**
	 * With endOfStream false, this returns once no output is ready within 10 ms (the timeout is in
	 * microseconds). With true, it first signals end of input and keeps looping until a buffer
	 * flagged END_OF_STREAM arrives.
	 */
	private void drainEncoder(boolean endOfStream) {
		if (endOfStream) {
			encoder.signalEndOfInputStream();
		}

		// The dequeued index selects from this array, so it is refetched when the encoder reports
		// that its buffers changed.
		ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
		while (true) {
			int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000);
			if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
				// no output available yet
				if (!endOfStream) {
					break; // out of while
				} else {
					Logger2.logError(TAG, "no output available, spinning to await EOS");
				}
			} else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				// not expected for an encoder
				encoderOutputBuffers = encoder.getOutputBuffers();
			} else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				// should happen before receiving buffers, and should only
				// happen once
				if (muxerStarted) {
					// A second format change would need a second addTrack on a muxer that has
					// already started.
					throw new RuntimeException("format changed twice");
				}
				MediaFormat newFormat = encoder.getOutputFormat();
				Logger2.logError(TAG, "encoder output format changed: " + newFormat);

				// now that we have the Magic Goodies, start the muxer
				trackIndex = muxer.addTrack(newFormat);
				muxer.start();
				muxerStarted = true;
			} else if (encoderStatus < 0) {
				Logger2.logWarningMessage(TAG,
						"unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
				// let's ignore it
			} else {
				ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
				if (encodedData == null) {
					throw new RuntimeException("encoderOutputBuffer " + encoderStatus
							+ " was null");
				}

				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					// The codec config data was pulled out and fed to the
					// muxer when we got
					// the INFO_OUTPUT_FORMAT_CHANGED status. Ignore it.
					Logger2.logError(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
					// Setting size to zero keeps codec config data out of the muxer, since the
					// format passed to addTrack already carries it.
					bufferInfo.size = 0;
				}

				if (bufferInfo.size != 0) {
					Logger2.assertTrue(muxerStarted, "muxer hasn't started");

					// adjust the ByteBuffer values to match BufferInfo
					encodedData.position(bufferInfo.offset);
					// Limits the write to the valid bytes: for example, offset 0 and size 4096
					// give position 0 and limit 4096.
					encodedData.limit(bufferInfo.offset + bufferInfo.size);

					muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
				}

				// Every dequeued buffer goes back to the encoder, whether it was written or not;
				// false means it is not rendered to a surface.
				encoder.releaseOutputBuffer(encoderStatus, false);

				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					if (!endOfStream) {
						Logger2.logWarningMessage(TAG, "reached end of stream unexpectedly");
					} else {
						Logger2.logError(TAG, "end of stream reached");
					}
					// End of stream ends the loop even when it was not requested, so later drains
					// start afresh.
					break; // out of while
				}
			}
		}
	}

	@Override
	public String toString() {
		return "MediaCodecVideoRenderer";
	}
}
