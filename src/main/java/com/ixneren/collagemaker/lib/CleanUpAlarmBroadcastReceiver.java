/*
 * On each broadcast, starts one background thread that tidies stored collage documents, and
 * onReceive returns as soon as that thread starts. The thread deletes documents in the deleted
 * folder, then deletes documents with no definition and renders missing thumbnails. It then
 * removes zip files from the external files dir and copies outside images into user-generated
 * documents while dropping files they no longer use. Last, it cleans installed content packs and,
 * when supported, CleanUpJobService data. The steps run in that order, and a failure in one
 * document or in the zip step is logged without stopping the rest.
 */
package com.ixneren.collagemaker.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.media.MediaFiles;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.slideshow.CleanUpJobService;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Set;

public class CleanUpAlarmBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = CleanUpAlarmBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// The application context is captured because the thread keeps running after onReceive
		// returns.
		final Context appContext = context.getApplicationContext();

		Thread actualWork = new Thread("CleanUpTask") {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				AppLog.getLogger().logMessage("Started clean up task");

				Stopwatch s = Stopwatch.start("clean up");
				// The no-media marker is written into the external files dir before any document
				// work begins.
				DocumentStore.createNoMediaFile(appContext.getExternalFilesDir(null));


				for (String docId : DocumentStore.listDocs(appContext, DocumentStore.FolderType.DELETED)) {
					DocumentStore.deleteDoc(appContext, docId);
				}

				// A document with no definition is deleted; one with a definition but no thumbnail
				// gets a thumbnail rendered and saved.
				for (String docId : DocumentStore.listDocs(appContext, null)) {
					if (!DocumentStore.hasDef(appContext, docId)) {
						DocumentStore.deleteDoc(appContext, docId);
					} else if (!DocumentStore.hasThumb(appContext, docId)) {
						try {
							Point size = AlertUtils.getScreenSize(appContext);
							// The thumbnail edge is the screen's shorter side divided by the thumbnail
							// size divisor. For example, 1080x1920 with divisor 3 gives 360.
							int thumbSize = Math.min(size.x, size.y) / BaseApplication.getInstance().getThumbnailSizeDivisor();
							CollageRenderer collageRenderer = new CollageRenderer();
							Collage collage = CollageJson.parseCollage(DocumentStore.readDef(appContext, docId));
							Bitmap thumb = collageRenderer.renderCollage(appContext, collage, thumbSize, 0, DocumentStore.getDocPath(appContext, docId), new LayoutCatalog(), new ShapePresets(),
									new FramePackProvider(appContext), new TextureCatalog(appContext), new ContentAssetResolver(), null);
							DocumentStore.saveThumb(appContext, docId, thumb);
						} catch (Throwable t) {
							AppLog.getLogger().logException(t);
							DocumentStore.deleteDoc(appContext, docId);
						}
					}
				}

				try {
					File externalFilesDir = appContext.getExternalFilesDir(null);
					if (externalFilesDir != null) {
						// The filter matches names ending in "zip" with no dot required, so both
						// "a.zip" and "backupzip" are deleted.
						String[] zipFiles = externalFilesDir.list(new FilenameFilter() {

							@Override
							public boolean accept(File dir, String filename) {
								return filename.endsWith("zip");
							}
						});
						if (zipFiles != null) {
							for (String zipFile : zipFiles) {
								Logger2.logDebug(TAG, "deleting zip file: " + zipFile);
								new File(externalFilesDir, zipFile).delete();
							}
						}
					}
				} catch (Throwable t) {
					AppLog.getLogger().logException(t);
				}

				for (String docId : DocumentStore.listDocs(appContext, DocumentStore.FolderType.USER_GENERATED)) {
					try {
						String docPath = DocumentStore.getDocPath(appContext, docId);
						String def = DocumentStore.readDef(appContext, docId);

						// A user-generated document whose definition cannot be read is deleted
						// outright.
						if (def == null) {
							DocumentStore.deleteDoc(appContext, docId);
						} else {
							Collage collage = CollageJson.parseCollage(def);

							Set<String> filenamesInCollage = new HashSet<String>();
							for (Image image : collage.getImagesInHoles()) {
								collectImagePaths(filenamesInCollage, image, docPath);
								// The copy runs asynchronously, and the names of the files copied
								// here are added to the set so they are kept.
								copyImageToDir(docPath, image, filenamesInCollage);
							}
							for (Image image : collage.getFloatingImages()) {
								collectImagePaths(filenamesInCollage, image, docPath);
								copyImageToDir(docPath, image, filenamesInCollage);
							}

							// Files of the document that neither hole nor floating images use are
							// deleted.
							DocumentStore.deleteUnusedFiles(appContext, docId, filenamesInCollage);
						}

					} catch (Throwable t) {
						Logger2.logError(TAG, "Error in cleanup ", t);
					}
				}

				ContentPacksHolder.getInstance().getInstaller().cleanUp(appContext);

				// Job-service cleanup runs only when the application reports that it is supported.
				if (BaseApplication.getInstance().isSupported()) {
					CleanUpJobService.cleanUp(appContext);
				}


				// The stopwatch's string form is logged to record how long the whole pass took.
				Logger2.logDebug(TAG, "" + s);
			}

			// Skips null paths, "sticker:" and "file:" references, and paths already under
			// docPath. The copy's name, as MediaFiles names it (the source path with '/' as '_'),
			// joins the kept names.
			private void copyImageToDir(String docPath, Image image, Set<String> keptNames) {
				String imagePath = image.getPath();
				if (imagePath != null && !imagePath.startsWith("sticker:") && !imagePath.startsWith("file:") && !imagePath.startsWith(docPath)) {
					// For example, /sdcard/DCIM/a.jpg is kept under the name _sdcard_DCIM_a.jpg.
					// The name is recorded before the asynchronous copy finishes, so
					// deleteUnusedFiles will not remove the copy.
					keptNames.add(imagePath.replace('/', '_'));
					MediaFiles.copyFileAsync(imagePath, docPath, DocumentStore.getTempFilePath(appContext));
				}
			}
		};

		actualWork.start();

	}

	/**
	 * Adds the bare names of files an image already keeps in the document, for its path and its
	 * filtered path. A "file:" prefix is stripped, and a path under docPath is cut to its last
	 * segment, so docPath + "/sub/img1.jpg" adds "img1.jpg"; any other path adds nothing. The main
	 * path must be non-null, since startsWith is called on it, while a null filtered path is
	 * skipped.
	 */
	private static void collectImagePaths(Set<String> imagePaths, Image image, String docPath) {
		String path = image.getPath();
		if (path.startsWith("file:")) {
			imagePaths.add(path.substring("file:".length()));
		} else if (path.startsWith(docPath)) {
			imagePaths.add(path.substring(path.lastIndexOf('/') + 1));
		}

		path = image.getFilteredPath();
		if (path != null) {
			if (path.startsWith("file:")) {
				imagePaths.add(path.substring("file:".length()));
			} else if (path.startsWith(docPath)) {
				imagePaths.add(path.substring(path.lastIndexOf('/') + 1));
			}
		}
	}

}
