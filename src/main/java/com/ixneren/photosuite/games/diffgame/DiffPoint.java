package com.ixneren.photosuite.games.diffgame;

import com.ixneren.common.Proguard;

/**
 * One difference of a level. Gson fills the fields from the level JSON; x and y are fractions of
 * the image size (0.5, 0.5 is the centre).
 */
public class DiffPoint implements Proguard.Keep {
	private String id;
	private float x;
	private float y;

	public String getId() {
		return id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
