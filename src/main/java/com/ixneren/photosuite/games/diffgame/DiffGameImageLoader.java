/*
 * Fetches a level's images into a diffGame folder under the external cache and reports the outcome
 * through Callback. The constructor creates that folder. loadImages resolves the first image
 * entry, or the first and second, to URLs through DiffGameRepository and hands them to
 * ImageDownloader. On completion deliverResult calls onUrls with the failed URLs, or onCached with
 * the local file paths.
 */
package com.ixneren.photosuite.games.diffgame;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class DiffGameImageLoader {
	
	private final String cacheDir;
	private final Context appContext;
	
	public static enum ImageScope {
		ALL,
		FIRST_IMAGE_ONLY
	}
	
	public interface Callback {
		void onUrls(List<String> urls);
		void onCached(String imageFileName1, String imageFileName2);
	}

	public DiffGameImageLoader(Context context) {
		cacheDir = prepareCacheDir(context);
		appContext = context.getApplicationContext();
	}

	public void loadImages(final DiffGame diffGame, final ImageScope scope, final Callback callback) {
		DiffGameRepository repository = DiffGameRepository.getInstance(appContext);
		
		List<String> urlsToCache = new ArrayList<String>(2);
		
		if (scope == ImageScope.FIRST_IMAGE_ONLY)  {
			// Only index 0 is queued here, so deliverResult later passes null as the second file
			// name.
			urlsToCache.add(repository.urlFor(diffGame.getImageUrls()[0]));
		} else if (scope == ImageScope.ALL) {
			urlsToCache.add(repository.urlFor(diffGame.getImageUrls()[0]));
			urlsToCache.add(repository.urlFor(diffGame.getImageUrls()[1]));
		}
		
		ImageDownloader imageDownloader = new ImageDownloader(appContext.getExternalCacheDir());
		imageDownloader.downloadAll(appContext, urlsToCache, cacheDir, 2, 30000L, new ImageDownloader.DownloadCallback() {
			@Override
			public void onDownloadsFinished(boolean success,
					List<ImageDownloader.DownloadResult> results, List<String> failedUrls) {
				deliverResult(success, callback, failedUrls, results, scope);
			}

		});
	}

	private String prepareCacheDir(Context context) {
		String cacheDir = FileUtils.joinPath(context.getExternalCacheDir().getAbsolutePath(),
				"diffGame");

		FileUtils.createDirectory(cacheDir, false);

		return cacheDir;
	}

	private void deliverResult(boolean success, Callback callback, List<String> failedUrls,
			List<ImageDownloader.DownloadResult> results, ImageScope scope) {
		if (!success) {
			callback.onUrls(failedUrls);
		} else {
			// Results are read by position, and index 1 only under ALL, the one scope that queued
			// two URLs.
			callback.onCached(results.get(0).getLocalPath(), scope == ImageScope.ALL ? results
							.get(1).getLocalPath() : null);
		}
	}

}
