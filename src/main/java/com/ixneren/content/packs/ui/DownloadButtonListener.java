package com.ixneren.content.packs.ui;

import android.view.View;

/**
 * The download button of DownloadPacksListActivity: downloads the pack in focus.
 */
class DownloadButtonListener implements View.OnClickListener {
	private final DownloadPacksListActivity activity;

	DownloadButtonListener(DownloadPacksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.packId != null) {
			activity.startDownload(activity.packId);
		}
	}
}
