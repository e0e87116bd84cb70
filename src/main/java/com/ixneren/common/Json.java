package com.ixneren.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small Gson helpers for the JSON values kept in preferences and remote config.
 */
public class Json {
	private static final Gson gson = new Gson();

	/** {"a":["x","y"],...}; an empty or null text gives an empty map. */
	public static Map<String, List<String>> parseMapOfLists(String json) {
		Map<String, List<String>> map = gson.fromJson(json, new TypeToken<LinkedHashMap<String, List<String>>>(){}.getType());
		return map != null ? map : new LinkedHashMap<String, List<String>>();
	}

	/** ["x","y",...]; an empty or null text gives an empty set. */
	public static Set<String> parseStringSet(String json) {
		Set<String> set = gson.fromJson(json, new TypeToken<LinkedHashSet<String>>(){}.getType());
		return set != null ? set : new LinkedHashSet<String>();
	}

	public static List<String> parseStringList(String json) {
		return gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
	}

	/** A JSON object as a map; an empty or null text gives an empty map. */
	public static Map<String, Object> toMap(String json) {
		Map<String, Object> map = gson.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>(){}.getType());
		return map != null ? map : new LinkedHashMap<String, Object>();
	}

	public static String toJson(Object value) {
		return gson.toJson(value);
	}

	public static String toJsonString(Set<String> values) {
		return gson.toJson(values);
	}
}
