/*
 * Installs content packs by downloading a checksummed zip from packsDir into unpackDir, and
 * records which packs are installed and when. installPack downloads through downloadPack and, on
 * success, finishInstall marks the pack, saves the set and time map to ContentPackPreferences,
 * loads the pack into ContentPacks and notifies the listener. showInstallDialog wraps installPack
 * in an AsyncTask on a shared single-thread executor and reports progress to a dialog. Other entry
 * points install catalog packs flagged for automatic install, re-download installed packs whose
 * external files are gone, and delete leftover .czip files from the external cache.
 */
package com.ixneren.content.packs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FileDownloader;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.Callbacks.Callback;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.contentpacks.lib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the installed-pack set and the install-time map in memory, seeded from
 * ContentPackPreferences in the constructor and written back through savePrefs after each change.
 */
public class ContentPackInstaller implements InstalledPacksChecker, PackRepository {

	/**
	 * Receives the id of each pack after finishInstall has marked and loaded it.
	 */
	public interface OnPackInstalledListener {
		void onPackInstalled(String packId);
	}

	private static final String TAG = "a";
	/**
	 * Static with one thread, so install tasks from every instance run one at a time, in the order
	 * they were submitted.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(1);

	private OnPackInstalledListener listener;
	private String packsDir;
	private String unpackDir;
	/**
	 * Replaced in the constructor by the set that ContentPackPreferences.getInstalledPacks
	 * returns, which is that object's own field. Until the first savePrefs stores a copy there,
	 * changes made here also show up in the preferences.
	 */
	private Set<String> installedPacks = new HashSet<String>();
	/**
	 * Comes from getInstallTimes, which returns a copy; savePrefs then hands this same map to
	 * setInstallTimes, which keeps it without copying.
	 */
	private Map<String, Long> installTimes;

	/**
	 * Package-private and created by ContentPacksHolder.init. A null unpackDir is accepted here;
	 * downloadPack then refuses each download.
	 */
	ContentPackInstaller(Context appContext, String packsDir, String unpackDir, OnPackInstalledListener listener) {
		this.listener = listener;
		this.packsDir = packsDir;
		this.unpackDir = unpackDir;

		ContentPackPreferences prefs = ContentPackPreferences.getInstance(appContext);
		installedPacks = prefs.getInstalledPacks();
		installTimes = prefs.getInstallTimes();
	}

	public boolean isInstalled(String packId) {
		return installedPacks.contains(packId);
	}

	/**
	 * Returns null for a pack that was never marked installed.
	 */
	public Long getInstallTime(String packId) {
		return installTimes.get(packId);
	}

	/**
	 * Marking an id that is already present keeps a single entry and overwrites its time. Saves
	 * synchronously through savePrefs.
	 */
	public void markInstalled(Context context, String packId, long time) {
		installedPacks.add(packId);
		installTimes.put(packId, time);

		savePrefs(context);
	}

	/**
	 * Returns true only when the id was in both the set and the time map, and only then are the
	 * preferences saved.
	 */
	public boolean uninstallPack(Context context, String packId) {
		boolean result = installedPacks.remove(packId);
		result &= (installTimes.remove(packId)!=null);
		if (result) {
			savePrefs(context);
		}
		return result;
	}

	/**
	 * Returns the download result; only a successful download runs finishInstall, so a failed one
	 * leaves the installed set untouched. installAutoInstallPacks passes a null progress listener.
	 */
	public boolean installPack(Context context, String packId, final Callback<Integer> installProgressListener) {
		boolean result = downloadPack(context, packId, installProgressListener);
		if (result) {
			finishInstall(context, packId);
		}
		return result;
	}

	/**
	 * Shows the progress dialog at once and returns it while the install runs on the executor. The
	 * callback gets the install result on the main thread unless the cancel button was pressed.
	 */
	public Dialog showInstallDialog(final Activity context, final String packId, final Callback<Boolean> callback, final Runnable onCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		final View dialogView = inflater.inflate(R.layout.content_packs_lib_dialog_install_progress, null);
		builder.setView(dialogView);
		final ProgressBar downloadingProgressBar = (ProgressBar) dialogView.findViewById(R.id.downloading_progress_bar);

		final Dialog dialog = builder.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialogInterface) {
				onCancel.run();
			}
		});
		dialog.show();
		ImageButton cancelDownloadButton = (ImageButton) dialogView.findViewById(R.id.cancel_download);


		// Written by the button's click handler and read in onPostExecute. The install itself does
		// not check it, so a cancelled download still runs to its end and, if it succeeds, still
		// marks the pack installed.
		final AtomicBoolean cancelled = new AtomicBoolean(false);
		cancelDownloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cancelled.set(true);

				onCancel.run();

			}
		});
		new AsyncTask<Void, Integer, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {

				// Download progress is routed through publishProgress so that onProgressUpdate can
				// update the bar on the main thread.
				return installPack(context, packId, new Callback<Integer>() {

					@Override
					public void onValue(Integer value) {
						publishProgress(value);
					}

				});
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// Skips the dismiss when the dialog is no longer showing or its activity is
				// destroyed; unless cancelled, the callback gets the result either way.
				if (!cancelled.get()) {

					if (dialog!=null && dialog.isShowing()) {
						if (!AlertUtils.isActivityDestroyed(context)) {
							try {
								dialog.dismiss();
							} catch(IllegalArgumentException e) { // ignored
							}
						}
					}
					callback.onValue(result);
				}

			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// The bar stays indeterminate until the first value above zero; a value of 0 only
				// sets the progress.
				if (values[0]>0) {
					downloadingProgressBar.setIndeterminate(false);
				}

				downloadingProgressBar.setProgress(values[0]);
			}
		}.executeOnExecutor(executor);

		return dialog;
	}

	/**
	 * Installs, one after another on the calling thread, each catalog pack flagged
	 * isInstallAutomatically that is not installed yet. No progress is reported.
	 */
	public void installAutoInstallPacks(Context context) {
		Logger2.logError(TAG, "Searching for auto-install packs.");
		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack candidate : allContentPacks) {
			String packId = candidate.getId();
			if (!isInstalled(packId) && candidate.isInstallAutomatically()) {
				installPack(context, packId, null);
			}
		}
	}

	/**
	 * Only external assets are checked, and a pack is queued at most once, because
	 * foundMissingFile stops the item loop after its first missing file. Queued packs are only
	 * downloaded again; finishInstall does not run, so install times and the listener are left
	 * unchanged.
	 */
	public void reinstallMissingPacks(Context context) {
		// re-download installed packs that have a missing content file.

		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		List<ContentPack> packsToReInstall = new ArrayList<ContentPack>(allContentPacks.size());

		for (ContentPack pack : allContentPacks) {
			if (!isInstalled(pack.getId())) {
				continue;
			}

			List<ContentItem> items = pack.getItems();
			if (items==null) {
				continue;
			}
			boolean foundMissingFile = false;
			for (ContentItem item : items) {
				if (foundMissingFile) {
					break;
				}
				AssetUri assetUri = item.getAssetUri();
				if (assetUri==null) {
					continue;
				}
				if (!assetUri.isExternal()) {
					continue;
				}
				// The expected location is the item type's value joined with the asset name,
				// resolved by getExternalFilePath. A null result skips the item instead of
				// counting it as missing.
				String file = com.ixneren.common.android.FileUtils.getExternalFilePath(context,
						FileUtils.joinPath(item.getType().getValue(), assetUri.getName()));
				if (file == null) {
					continue;
				}
				if (!FileUtils.exists(file)) {
					packsToReInstall.add(pack);
					foundMissingFile = true;
				}
			}
		}

		for (ContentPack packToReInstall : packsToReInstall) {
			AppLog.getLogger().logMessage(TAG + ": Re-installing pack due to missing content files. Pack id:" + packToReInstall.getId());
			downloadPack(context, packToReInstall.getId(), null);
		}
	}

	/**
	 * Pushes both collections to the preferences singleton and commits them synchronously through
	 * its save.
	 */
	private void savePrefs(Context context) {
		ContentPackPreferences prefs = ContentPackPreferences.getInstance(context);
		prefs.setInstalledPacks(installedPacks);
		prefs.setInstallTimes(installTimes);

		prefs.save(context);
	}

	/**
	 * With a null unpackDir the failure is logged and false is returned without any download.
	 */
	private boolean downloadPack(Context context, String packId, Callback<Integer> listener) {
		if (unpackDir==null) {
			AppLog.getLogger().logException(new IllegalStateException("Can't download [" + packId
					+ "]. Destination path is null. Probably storage was not accesible at startup"));
			return false;
		}
		// packsDir is used as a plain prefix, so it must end with its separator: packsDir "packs/"
		// and id "p1" give "packs/p1.czip".
		String fileUrl = packsDir + packId + ".czip";
		return FileDownloader.download(context, fileUrl, FileDownloader.ArchiveFormat.CHECKSUMMED_ZIP, unpackDir, false, listener);
	}

	/**
	 * Deletes pack archives left in the download cache by installs that never finished (a
	 * finished download deletes its archive itself).
	 */
	public void cleanUp(Context context) {
		// getExternalCacheDir returns null when external storage is unavailable, and listFiles
		// returns null on an I/O error. In either case the method ends without deleting anything.
		java.io.File cacheDir = context.getExternalCacheDir();
		java.io.File[] leftovers = cacheDir == null ? null : cacheDir.listFiles();
		if (leftovers == null) {
			return;
		}
		for (java.io.File file : leftovers) {
			// Only regular files ending in .czip are removed; directories and other cache files
			// stay.
			if (file.isFile() && file.getName().endsWith(".czip")) {
				Logger2.logError(TAG, "Deleting leftover pack download: " + file.getName());
				file.delete();
			}
		}
	}

	/**
	 * Uses the same prefix rule as downloadPack: id "p1" gives packsDir + "p1_preview.jpg".
	 */
	public String getPreviewPath(String packId) {
		return packsDir + packId + "_preview.jpg";
	}

	/**
	 * markInstalled runs first, so the pack is persisted as installed before analytics, loading
	 * into ContentPacks and the listener run.
	 */
	private void finishInstall(Context context, String packId) {
		markInstalled(context, packId, System.currentTimeMillis());
		AnalyticsProvider.getAnalytics().logEvent("packInstalled", packId);
		ContentPacks.getInstance(context).loadPack(context, packId);
		if (listener!=null) {
			listener.onPackInstalled(packId);
		}
	}
}
