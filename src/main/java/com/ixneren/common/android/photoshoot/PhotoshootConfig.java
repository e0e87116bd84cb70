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
	 * Maximum number of photos in a photoshoot
	 */
	public int maxPhotos = 4;
	
	/**
	 * Whether the photoshoot detection is enabled at all
	 */
	public boolean enabled = true;
	
	/**
	 * In milliseconds; the default of 5000 is five seconds.
	 */
	public int timeoutMillis = 5000;
}
