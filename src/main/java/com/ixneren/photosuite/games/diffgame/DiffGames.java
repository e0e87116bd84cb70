/*
 * Gson target for the level JSON: a list of DiffGame entries exposed as levels, with a linear id
 * lookup that stops at the first entry whose id equals the argument.
 */
package com.ixneren.photosuite.games.diffgame;

import com.ixneren.common.Proguard;
import com.ixneren.photosuite.games.Level;
import com.ixneren.photosuite.games.LevelList;

import java.util.ArrayList;
import java.util.List;

public class DiffGames implements Proguard.Keep, LevelList {
	private List<DiffGame> diffGames = new ArrayList<DiffGame>();

	@Override
	public List<? extends Level> getLevels() {
		return diffGames;
	}

	@Override
	public boolean containsLevelId(String levelId) {
		for (DiffGame diffGame : diffGames) {
			if (diffGame.getLevelId().equals(levelId)) {
				return true;
			}
		}

		return false;
	}
	
}
