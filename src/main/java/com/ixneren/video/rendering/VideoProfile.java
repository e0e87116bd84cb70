/*
 * Fixes the encoder settings for each profile: frame size in pixels, frame rate, and bitrate in
 * bits per second, with every constant at 30 fps. Constants are grouped by frame size: square, 4:3
 * and 16:9 landscape, and their portrait turns. Each size is listed from its highest bitrate down.
 */
package com.ixneren.video.rendering;

import com.ixneren.common.Proguard;

/**
 * A video encoding profile: width, height, fps and bitrate
 */
public enum VideoProfile implements Proguard.Keep {
	/**
	 * Names spell out size and rate; bits per frame follow from rate over fps, here 10,000,000 /
	 * 30 ≈ 333,333.
	 */
	V1080x1080_10Mbps(1080, 1080, 30, 10000000),
	V1080x1080_8Mbps(1080, 1080, 30, 8000000),
	V1080x1080_6Mbps(1080, 1080, 30, 6000000),
	V1080x1080_4Mbps(1080, 1080, 30, 4000000),
	V1080x1080_2Mbps(1080, 1080, 30, 2000000),


	V800x800_8Mbps(800, 800, 30, 8000000),
	V800x800_6Mbps(800, 800, 30, 6000000),
	V800x800_4Mbps(800, 800, 30, 4000000),
	V800x800_2Mbps(800, 800, 30, 2000000),
	V800x800_1Mbps(800, 800, 30, 1000000),

	V640x640_6Mbps(640, 640, 30, 6000000),
	V640x640_5Mbps(640, 640, 30, 5000000),
	V640x640_4Mbps(640, 640, 30, 4000000),
	V640x640_2Mbps(640, 640, 30, 2000000),
	V640x640_1Mbps(640, 640, 30, 1000000),
	V640x640_500Kbps(640, 640, 30, 500000),

	V1024x768_10Mbps(1024, 768, 30, 10000000),
	V1024x768_8Mbps(1024, 768, 30, 8000000),
	V1024x768_6Mbps(1024, 768, 30, 6000000),
	V1024x768_4Mbps(1024, 768, 30, 4000000),
	V1024x768_2Mbps(1024, 768, 30, 2000000),
	V1024x768_1Mbps(1024, 768, 30, 1000000),

	V800x600_8Mbps(800, 600, 30, 8000000),
	V800x600_6Mbps(800, 600, 30, 6000000),
	V800x600_4Mbps(800, 600, 30, 4000000),
	V800x600_2Mbps(800, 600, 30, 2000000),
	V800x600_1Mbps(800, 600, 30, 1000000),

	V480x360_4Mbps(480, 360, 30, 4000000),
	V480x360_2Mbps(480, 360, 30, 2000000),
	V480x360_1Mbps(480, 360, 30, 1000000),
	V480x360_500Kbps(480, 360, 30, 500000),

	V768x1024_8Mbps(768, 1024, 30, 8000000),

	V600x800_8Mbps(600, 800, 30, 8000000),
	V600x800_4Mbps(600, 800, 30, 4000000),

	V360x480_4Mbps(360, 480, 30, 4000000),
	V360x480_2Mbps(360, 480, 30, 2000000),
	V360x480_1Mbps(360, 480, 30, 1000000),

	/**
	 * The top rate, 17,000,000, lies well inside int range, so int fields hold every bitrate here.
	 */
	V1920x1080_17Mbps(1920, 1080, 30, 17000000),
	V1920x1080_12Mbps(1920, 1080, 30, 12000000),
	V1920x1080_8Mbps(1920, 1080, 30, 8000000),
	V1920x1080_6Mbps(1920, 1080, 30, 6000000),
	V1920x1080_4Mbps(1920, 1080, 30, 4000000),
	V1920x1080_3Mbps(1920, 1080, 30, 3000000),
	V1920x1080_2Mbps(1920, 1080, 30, 2000000),

	V1280x720_12Mbps(1280, 720, 30, 12000000),
	V1280x720_10Mbps(1280, 720, 30, 10000000),
	/**
	 * 1280 × 720 is 921,600 pixels and 8,000,000 / 30 ≈ 266,667 bits per frame, about 0.29 bits
	 * per pixel.
	 */
	V1280x720_8Mbps(1280, 720, 30, 8000000),
	V1280x720_6Mbps(1280, 720, 30, 6000000),
	V1280x720_4Mbps(1280, 720, 30, 4000000),
	V1280x720_2Mbps(1280, 720, 30, 2000000),

	V640x360_4Mbps(640, 360, 30, 4000000),
	V640x360_2Mbps(640, 360, 30, 2000000),
	V640x360_1Mbps(640, 360, 30, 1000000),

	V1080x1920_17Mbps(1080, 1920, 30, 17000000),
	V720x1280_12Mbps(720, 1280, 30, 12000000),
	V720x1280_8Mbps(720, 1280, 30, 8000000),
	V360x640_4Mbps(360, 640, 30, 4000000),
	V360x640_2Mbps(360, 640, 30, 2000000),
	V360x640_1Mbps(360, 640, 30, 1000000),

	/**
	 * The lone semicolon ends the constant list; new constants go before it, and inserting one
	 * mid-list shifts ordinal() of all later ones.
	 */
	;

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private int width;
	private int height;
	private int fps;
	private int bitrate;

	private VideoProfile(int width, int height, int fps, int bitrate) {
		this.width = width;
		this.height = height;
		this.fps = fps;
		this.bitrate = bitrate;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getFps() {
		return fps;
	}
	
	public int getBitrate() {
		return bitrate;
	}

	
}
