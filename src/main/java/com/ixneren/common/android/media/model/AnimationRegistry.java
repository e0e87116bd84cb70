/*
 * Keeps a process-wide list of MovieAnimation objects in registration order plus a lookup by id.
 * Both live in static fields shared by every caller, and clear empties both together so they stay
 * in step.
 */
package com.ixneren.common.android.media.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AnimationRegistry {
	private static Map<String, MovieAnimation> byName = new HashMap<String, MovieAnimation>();
	private static List<MovieAnimation> all = new ArrayList<MovieAnimation>();
	
	public static void register(MovieAnimation animation) {
		String name = animation.getId();
		// A second animation with an id that is already registered throws before either collection
		// changes.
		if (byName.containsKey(name)) {
			throw new IllegalArgumentException("Animartion already defined:" + name);
		}
		byName.put(name, animation);
		all.add(animation);
	}
	
	public static void clear() {
		all.clear();
		byName.clear();
	}
	
	public List<MovieAnimation> getAll() {
		return all;
	}
	
	public MovieAnimation getAnimation(int index) {
		return all.get(index);
	}
}
