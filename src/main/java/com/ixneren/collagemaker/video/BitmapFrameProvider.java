/*
 * Adapts a TimelineRenderer to FrameProvider by rendering each requested time in ms into a bitmap.
 * Width, height, frame rate and bit rate stay fixed. The last rendered time is kept so that
 * progress can be reported as a percentage of the timeline's duration.
 */
package com.ixneren.collagemaker.video;

import android.graphics.Bitmap;

import com.ixneren.common.android.video.TimelineRenderer;
import com.ixneren.video.rendering.FrameProvider;

class BitmapFrameProvider implements FrameProvider {
	private TimelineRenderer frameSource;
	private int frameWidth;
	private int frameHeight;
	private int framesPerSecond;
	private long currentTimeMs;
	private long durationMs;
	
	public BitmapFrameProvider(TimelineRenderer frameSource, int frameWidth, int frameHeight, int framesPerSecond) {
		this.frameSource = frameSource;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.framesPerSecond = framesPerSecond;
		
		currentTimeMs = 0;
		
		// Duration is read once, here.
		durationMs = frameSource.getDurationMs();
	}

	@Override
	public int getFrameWidth() {
		return frameWidth;
	}

	@Override
	public int getFrameHeight() {
		return frameHeight;
	}

	@Override
	public int getFramesPerSecond() {
		return framesPerSecond;
	}

	@Override
	public Bitmap getFrame(int time) {
		// A time past the duration ends the stream with null and resets progress, while a time
		// equal to the duration is still rendered.
		if (time > durationMs) {
			currentTimeMs = 0;
			return null;
		}
		
		Bitmap b = frameSource.renderFrame(time);
		currentTimeMs = time;
		return b;
	}

	@Override
	public int getFrameProgress() {
		// Example: 2500 ms of 10000 ms gives 25. A zero duration gives NaN, which the int cast
		// turns into 0.
		return (int) (((float)currentTimeMs / durationMs)*100);
	}

	@Override
	public int getBitRate() {
		// The same bit rate is reported whatever the frame size or rate.
		return 921600;
	}

}
