package com.ixneren.common.android.media.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AnimationRegistry {
	private static Map<String, Animation2> byName = new HashMap<String, Animation2>();
	private static List<Animation2> all = new ArrayList<Animation2>();
	
	public static void register(Animation2 animation) {
		String name = animation.getName();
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
	
	public List<Animation2> getAll() {
		return all;
	}
	
	public Animation2 getAnimation(int index) {
		return all.get(index);
	}
}
