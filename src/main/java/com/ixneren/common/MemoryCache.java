package com.ixneren.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An in-memory cache that holds at most maxEntries values and drops the least recently used one
 * when a new one comes in. Thread safe.
 */
public class MemoryCache<K, V> {
	private final Map<K, V> map;

	public MemoryCache(final int maxEntries) {
		map = new LinkedHashMap<K, V>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > maxEntries;
			}
		};
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized V put(K key, V value) {
		return map.put(key, value);
	}

	public synchronized V remove(K key) {
		return map.remove(key);
	}

	public synchronized void clear() {
		map.clear();
	}
}
