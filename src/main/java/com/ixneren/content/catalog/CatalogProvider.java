/*
 * Lazily creates a single provider and, under LOCK, loads and caches the catalog from the app's
 * catalog.json asset on first use. A failed load returns the shared empty catalog without caching
 * it, so the next getCatalog call tries to read the file again.
 */
package com.ixneren.content.catalog;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.FileUtils;

import java.io.IOException;
import java.io.InputStream;

public class CatalogProvider {
	private static final String TAG = "a";
	public static CatalogProvider instance;
	private static final Catalog EMPTY_CATALOG = new Catalog();
	public static final Object LOCK = new Object();
	
	private Context context;
	private Catalog catalog;

	public static CatalogProvider getInstance(Context context) {
		// The first caller's context is kept; later calls ignore their argument.
		if (instance == null) {
			instance = new CatalogProvider(context);
		}
		return instance;
	}
	
	private CatalogProvider(Context context) {
		this.context = context;
	}

	public Catalog getCatalog() {
		synchronized (LOCK) {
			if (catalog != null) {
				return catalog;
			} else {
				try {
					return loadCatalog();
				} catch (IOException e) {
					String msg = "Failed reading catalog, returning empty catalog. " + e.getLocalizedMessage();
					Logger2.logWarningMessage(TAG, msg);
					Logger2.failAssertion(msg);
					return EMPTY_CATALOG;
				}
			}
		}
	}
	
	private Catalog loadCatalog() throws IOException {
		byte[] buffer = new byte[1024];
		InputStream is = context.getAssets().open("catalog.json");
		String catalogStr = FileUtils.readStreamToString(is, buffer);
		// Assigning the field here is what makes later getCatalog calls return the cached result.
		catalog = Catalog.fromJson(catalogStr);
		return catalog;
	}
}
