/*
 * Lazily builds one shared LevelManager for the difference game. On the first getInstance call it
 * reads the JSON file name from the diffgame_json_filename preference and supplies a parser that
 * turns that JSON into DiffGames with Gson. It also passes the application context, the diffGame
 * preferences name and a base URL to the superclass. Later calls return the same instance whatever
 * context they pass.
 */
package com.ixneren.photosuite.games.diffgame;

import android.content.Context;

import com.google.gson.Gson;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.photosuite.games.LevelList;
import com.ixneren.photosuite.games.LevelManager;
import com.ixneren.photosuite.games.LevelParser;

public class DiffGameRepository extends LevelManager {

	private static DiffGameRepository instance;

	public static DiffGameRepository getInstance(Context context) {
		if (instance == null) {
			String jsonFileName = PreferenceRegistry.getReader().getString("diffgame_json_filename");
			LevelParser levelParser = new LevelParser() {
				@Override
				public LevelList parse(String json) {
					Gson gson = new Gson();
					return gson.fromJson(json, DiffGames.class);
				}
			};

			instance = new DiffGameRepository(context.getApplicationContext(), 
					levelParser, 
					"diffGame",
					jsonFileName,
					"https://diffgame-assets.example/");
		}
		return instance;
	}
	
	private DiffGameRepository(Context context, LevelParser levelParser, String preferencesName, String jsonFileName, String url) {
		super(context, levelParser, preferencesName, jsonFileName, url);
	}
	
	public boolean startLoading() {
		return awaitLoaded();
	}
	
}
