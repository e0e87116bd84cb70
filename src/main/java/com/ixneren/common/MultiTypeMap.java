/*
 * Keeps attribute values under string keys and converts them on read. The put methods store each
 * value as given, as a boxed primitive or an array, while each getter also accepts other forms:
 * scalar getters take a Number or a String, and array getters take a List. A missing key or a
 * value of any other type gives the default or null.
 */
package com.ixneren.common;

import java.util.HashMap;
import java.util.List;

/**
 * A bag of named values of several types (the attributes of content items). Values read back from
 * JSON come as numbers, strings and lists, so each getter converts what it finds.
 */
public class MultiTypeMap extends HashMap<String, Object> {

	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : String.valueOf(v);
	}

	public int getInt(String key, int defaultValue) {
		Object v = get(key);
		if (v instanceof Number) {
			// intValue truncates a floating value toward zero, so a stored 7.8 gives 7.
			return ((Number) v).intValue();
		}
		if (v instanceof String) {
			try {
				// Parsing as a double first lets "3.9" give 3 and "-2.5" give -2 rather than the
				// default; text that is not a number, such as "abc", gives the default.
				return (int) Double.parseDouble((String) v);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public float getFloat(String key, float defaultValue) {
		Object v = get(key);
		if (v instanceof Number) {
			return ((Number) v).floatValue();
		}
		if (v instanceof String) {
			try {
				return Float.parseFloat((String) v);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		Object v = get(key);
		if (v instanceof Boolean) {
			return (Boolean) v;
		}
		if (v instanceof String) {
			// Any string other than "true", in any case, gives false rather than the default.
			return Boolean.parseBoolean((String) v);
		}
		return defaultValue;
	}

	public int[] getIntArray(String key) {
		Object v = get(key);
		if (v instanceof int[]) {
			// The stored array itself is returned, so writes to it show up in the map.
			return (int[]) v;
		}
		if (v instanceof List) {
			List<?> list = (List<?>) v;
			int[] result = new int[list.size()];
			for (int i = 0; i < result.length; i++) {
				// Each element must be a Number, or the cast throws ClassCastException.
				result[i] = ((Number) list.get(i)).intValue();
			}
			return result;
		}
		return null;
	}

	public float[] getFloatArray(String key) {
		Object v = get(key);
		if (v instanceof float[]) {
			return (float[]) v;
		}
		if (v instanceof List) {
			List<?> list = (List<?>) v;
			float[] result = new float[list.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = ((Number) list.get(i)).floatValue();
			}
			return result;
		}
		return null;
	}

	public String[] getStringArray(String key) {
		Object v = get(key);
		if (v instanceof String[]) {
			return (String[]) v;
		}
		if (v instanceof List) {
			List<?> list = (List<?>) v;
			String[] result = new String[list.size()];
			for (int i = 0; i < result.length; i++) {
				// String.valueOf turns a null element into "null" and a number such as 2.0 into
				// "2.0".
				result[i] = String.valueOf(list.get(i));
			}
			return result;
		}
		return null;
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public void putIntArray(String key, int[] value) {
		put(key, value);
	}

	public void putFloatArray(String key, float[] value) {
		put(key, value);
	}

	public void putStringArray(String key, String[] value) {
		put(key, value);
	}
}
