/*
 * Holds the list of content packs read from catalog JSON and answers lookups by pack id or item
 * id. fromJson lets Gson fill the list, then strips packs whose id starts with "debug_"; lookups
 * are linear scans in list order, so the first match wins when ids repeat.
 */
package com.ixneren.content.catalog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Stopwatch;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Catalog {
	private static final String TAG = Catalog.class.getSimpleName();

	private List<ContentPack> contentPacks = new LinkedList<ContentPack>();

	Catalog() {
	}

	public List<ContentPack> getAllContentPacks() {
		// Read-only view over the live list, not a copy.
		return Collections.unmodifiableList(contentPacks);
	}

	public boolean contains(String id) {
		for (ContentPack pack : contentPacks) {
			if (pack.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	public ContentPack getPackById(String id) {
		int numOfPacks = contentPacks.size();
		for (ContentPack pack : contentPacks) {
			if (pack.getId().equals(id)) {
				return pack;
			}
		}

		// A miss is logged with the current pack count and returns null.
		AppLog.getLogger().logMessage("Couldn't find [" + id + "] in Catalog. " +
				"Number of pack: " + numOfPacks);
		return null;
	}

	public ContentItem getContentItemById(String id) {
		for (ContentPack pack : contentPacks) {
			List<ContentItem> items = pack.getItems();
			// Packs without an items list are skipped rather than failing the search.
			if (items == null) {
				continue;
			}
			for (ContentItem item : items) {
				if (item.getId().equals(id)) {
					return item;
				}
			}
		}
		return null;
	}

	public static Catalog fromJson(String json) throws IOException {
		try {
			Gson gson = new Gson();
			Stopwatch sw = Stopwatch.start("loadCatalog");
			// Gson uses the no-argument constructor, so a JSON document without contentPacks keeps
			// the empty list.
			Catalog result = gson.fromJson(json, Catalog.class);
			Logger2.logError(TAG, sw.stop().toString());
			result.removeDebugPacks();
			return result;
		} catch (Throwable t) {
			// Any failure, including a null result from Gson, surfaces to callers as IOException.
			throw new IOException(t);
		}
	}

	private void removeDebugPacks() {
		if (contentPacks != null) {
			// Walking from the end keeps the indices of not-yet-visited packs unchanged when one
			// is removed.
			for (int i = contentPacks.size()-1; i >= 0; i--) {
				ContentPack pack = contentPacks.get(i);
				if (pack.getId().startsWith("debug_")) {
					contentPacks.remove(i);
				}
			}
		}
	}

	@Override
	public String toString() {
		return String.format("Catalog [contentPacks=%s]", contentPacks);
	}

	String toJson(boolean pretty) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		if (pretty) {
			gsonBuilder.setPrettyPrinting();
		}
		return gsonBuilder.create().toJson(this);
	}

	void addAll(List<ContentPack> contentPacks) {
		this.contentPacks.addAll(contentPacks);
	}

	void add(ContentPack pack, boolean searchable) {
		contentPacks.add(pack);
	}
}
