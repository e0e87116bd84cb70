/*
 * Fetches the catalog off the UI thread, then on the UI thread stores it in the activity, rebuilds
 * the activity's item list and hands it to the gallery before hiding the progress view.
 */
package com.ixneren.content.packs.ui;

import android.os.AsyncTask;

import com.ixneren.common.android.CoverFlowItem;
import com.ixneren.content.catalog.Catalog;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ContentPacksUnlocker;

/**
 * Loads the catalog for DownloadPacksListActivity and shows its unlocked, visible packs in the
 * cover flow, one item per pack with the pack's icon.
 */
class LoadPacksTask extends AsyncTask<Void, Void, Catalog> {
	private final DownloadPacksListActivity activity;

	LoadPacksTask(DownloadPacksListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Catalog doInBackground(Void... params) {
		return CatalogProvider.getInstance(activity.getApplicationContext()).getCatalog();
	}

	@Override
	protected void onPostExecute(Catalog catalog) {
		// A destroyed screen's views are left alone and the loaded catalog is dropped.
		if (activity.destroyed) {
			return;
		}
		activity.catalog = catalog;
		// Emptied first, so running the task again does not add the packs twice.
		activity.items.clear();
		ContentPacksUnlocker unlocker = ContentPacksHolder.getInstance().getUnlocker();
		for (ContentPack pack : catalog.getAllContentPacks()) {
			// Hidden, preinstalled and still locked packs are all left out of the list.
			if (pack.isHidden() || pack.isPreInstalled() || !unlocker.isUnlocked(pack)) {
				continue;
			}
			// A pack without an icon URI gets resource id 0.
			int iconRes = pack.getIconUri() != null ? pack.getIconUri().getResourceId(activity) : 0;
			activity.items.add(new CoverFlowItem(pack.getId(), iconRes));
		}
		activity.galleryView.setItems(activity.items);
		activity.hideProgress();
	}
}
