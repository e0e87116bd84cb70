package com.ixneren.content.packs.ui;

import android.view.View;

/**
 * Cancels the running download of DownloadPacksListActivity and gives the user the pack list back.
 */
class CancelDownloadListener implements View.OnClickListener {
	private final DownloadPacksListActivity activity;

	CancelDownloadListener(DownloadPacksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.downloadTask != null) {
			activity.downloadTask.cancel(true);
			activity.downloadTask = null;
		}
		activity.downloadingLayout.setVisibility(View.GONE);
		activity.downloadButton.setVisibility(View.VISIBLE);
		activity.galleryView.setEnabled(true);
	}
}
