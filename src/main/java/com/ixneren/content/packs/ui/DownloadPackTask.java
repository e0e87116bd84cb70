/*
 * Runs the install off the UI thread through the activity's pack repository and hands each
 * progress value to publishProgress; onPostExecute then restores the activity's views and reports
 * the result in a toast.
 */
package com.ixneren.content.packs.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixneren.common.Callbacks;
import com.ixneren.contentpacks.res.R;

/**
 * Downloads and installs one pack (the first parameter) for DownloadPacksListActivity, then gives
 * the screen back and, after an install, fires the pending intent the screen was opened with.
 */
class DownloadPackTask extends AsyncTask<String, Integer, Boolean> {
	private final DownloadPacksListActivity activity;
	private final Context appContext;

	DownloadPackTask(DownloadPacksListActivity activity) {
		this.activity = activity;
		// The install gets the application context rather than the Activity.
		this.appContext = activity.getApplicationContext();
	}

	@Override
	protected Boolean doInBackground(String... packIds) {
		return activity.packRepository.installPack(appContext, packIds[0], new Callbacks.Callback<Integer>() {
			@Override
			public void onValue(Integer value) {
				publishProgress(value);
			}
		});
	}

	@Override
	protected void onPostExecute(Boolean installed) {
		// Cleared before the destroyed check, so a finished task is never left in the field even
		// when the screen is gone.
		activity.downloadTask = null;
		if (activity.destroyed) {
			return;
		}
		activity.downloadingLayout.setVisibility(View.GONE);
		activity.galleryView.setEnabled(true);
		if (installed) {
			// INVISIBLE keeps the button's space in the layout, so the view does not move after an
			// install.
			activity.downloadButton.setVisibility(View.INVISIBLE);
			Toast.makeText(activity, R.string.content_packs_lib_installed, Toast.LENGTH_SHORT).show();
			if (activity.pendingIntent != null) {
				try {
					// A cancelled pending intent is simply not sent; the install still counts as
					// done.
					activity.pendingIntent.send();
				} catch (PendingIntent.CanceledException ignored) {
				}
			}
		} else {
			activity.downloadButton.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.content_packs_lib_error_downloading_pack, Toast.LENGTH_LONG).show();
		}
	}
}
