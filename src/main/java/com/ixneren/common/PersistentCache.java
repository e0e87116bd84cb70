package com.ixneren.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * A map kept in a file (Java serialization): load() reads it back, save() writes it. Keys and
 * values must be serializable. A file that can't be read gives an empty cache.
 */
public class PersistentCache<K, V> {
	private final String path;
	private HashMap<K, V> map = new HashMap<K, V>();
	private boolean loaded = false;

	public PersistentCache(String path) {
		this.path = path;
	}

	/**
	 * Reads the file. A missing file is an empty cache (true); a file that can't be read leaves the
	 * cache empty and gives false.
	 */
	@SuppressWarnings("unchecked")
	public synchronized boolean load() {
		loaded = true;
		File file = new File(path);
		if (!file.exists()) {
			return true;
		}
		ObjectInputStream in = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(file);
			in = new ObjectInputStream(fileIn);
			map = (HashMap<K, V>) in.readObject();
			return true;
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			map = new HashMap<K, V>();
			return false;
		} finally {
			StreamUtils.closeQuietly(in);
			StreamUtils.closeQuietly(fileIn);
		}
	}

	/** True once load() has run. */
	public synchronized boolean isLoaded() {
		return loaded;
	}

	/** True when the cache file is there. */
	public boolean exists() {
		return new File(path).exists();
	}

	public synchronized void save() throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		try {
			out.writeObject(map);
		} finally {
			out.close();
		}
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized void put(K key, V value) {
		map.put(key, value);
	}

	public synchronized void remove(K key) {
		map.remove(key);
	}
}
