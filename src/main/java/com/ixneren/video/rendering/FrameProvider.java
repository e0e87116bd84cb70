package com.ixneren.video.rendering;

import android.graphics.Bitmap;

/**
 * Supplies the frames that MediaCodecVideoRenderer encodes, and the format to encode them in.
 */
public interface FrameProvider {
	int getFrameWidth();

	int getFrameHeight();

	int getFramesPerSecond();

	/**
	 * How far the frames have come, in percent (0..100).
	 */
	int getFrameProgress();

	int getBitRate();

	/**
	 * The frame shown at timeMs, or null when the movie has ended.
	 */
	Bitmap getFrame(int timeMs);
}
