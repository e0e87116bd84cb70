/*
 * Read-only level record holding the image URLs (the loader reads indices 0 and 1), an id, a
 * priority, the DiffPoint list and a time limit. It has no setters, so Gson fills its fields when
 * DiffGames is parsed.
 */
package com.ixneren.photosuite.games.diffgame;

import com.ixneren.common.Proguard;
import com.ixneren.photosuite.games.Level;

import java.util.List;

public class DiffGame implements Proguard.Keep, Level {
	private String[] imageUrls;
	private String levelId;
	private int priority;
	private List<DiffPoint> diffPoints;
	private int availableTimeInSeconds;

	@Override
	public String getLevelId() {
		return levelId;
	}

	@Override
	public int getPriority() {
		return this.priority;
	}
	
	public String[] getImageUrls() {
		return imageUrls;
	}

	public List<DiffPoint> getDiffPoints() {
		return diffPoints;
	}

	public int getAvailableTimeInSeconds() {
		return availableTimeInSeconds;
	}

}
