package com.ixneren.common.android.photoshoot;

import java.util.concurrent.TimeUnit;

/**
 * Config class for the photoshoot detection logic
 */
public class PhotoshootConfig {
	/**
	 * Maximum size of a photoshoot in milliseconds
	 */
	public long windowMillis = TimeUnit.HOURS.toMillis(1);
	
	/**
	 * Minimum number of media items a photoshoot needs to be kept
	 */
	public int minPhotos = 4;
	
	/**
	 * Whether only media in the camera folders is searched
	 */
	public boolean onlyCameraFolders = true;
	
	/**
	 * Maximum number of images (and of videos) queried per scan, before the device year class cap
	 */
	public int maxImagesToProcess = 5000;
}
