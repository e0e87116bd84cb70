package com.ixneren.common;

/**
 * The least-recently-used cache under the name its video callers use; see {@link MemoryCache}.
 */
public class BoundedCache<K, V> extends MemoryCache<K, V> {

	public BoundedCache(int maxEntries) {
		super(maxEntries);
	}
}
