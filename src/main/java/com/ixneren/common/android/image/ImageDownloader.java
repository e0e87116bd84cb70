package com.ixneren.common.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.ixneren.common.MemoryCache;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.FileCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.StreamUtils;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronously loads bitmaps in background threads. Caches the data in disk
 * and in memory.
 * 
 * <h3>General usage notes</h3>
 * <ul>
 * <li>Use {@link #clearCache()} to invalidate the cached entries.</li>
 * <li>Use {@link #trimMemory(int)} to trim the memory in callbacks.</li>
 * </ul>
 */
public class ImageDownloader {
	private FileCache diskCache;
	private MemoryCache<String, Bitmap> memoryCache;
	private Context context;
	private ThreadPoolExecutor executor;

	/**
	 * Cache generation. This allows canceling out the cached entries and
	 * refreshing them, while removing the old cached entries in garbage
	 * collected way in depending on limited disk and memory cache.
	 */
	private int generation = 0;

	/**
	 * @param context Context
	 * @param cacheName the cache directory name
	 * @param maxMemCacheCount cache size in elements
	 */
	public ImageDownloader(Context context, String cacheName, int maxMemCacheCount) {
		// Keeps the application context so this long-lived object does not hold on to an Activity.
		this.context = context.getApplicationContext();

		// If the disk cache cannot be created, diskCache stays null and every later use checks for
		// null.
		try {
			diskCache = new FileCache(this.context, cacheName);
		} catch (IOException e) {
			Logger2.logWarning("ImageDownloader","Can't init disk cache: " + e.getLocalizedMessage());
		}

		memoryCache = new MemoryCache<String, Bitmap>(maxMemCacheCount);
		// Core and maximum are both five over an unbounded queue, so at most five loads run at
		// once and the rest wait.
		executor = new ThreadPoolExecutor(5, 5, Long.MAX_VALUE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	/**
	 * Clears the memory cache and invalidates the cached entries.
	 */
	public void clearCache() {
		// Bumping the generation changes cacheKey, so tags already set on views stop matching and
		// those views reload.
		generation++;
		memoryCache.clear();
	}

	/**
	 * Load the thumbnail that corresponds to the given mediaId. This may use
	 * the thumbnail cache in the device (but may not).
	 */
	public void loadMediaThumbnail(long id, ImageView view) {
		// A plain numeric id falls through every prefix check in loadBitmap and is parsed as a
		// MediaStore image id.
		loadImage(String.valueOf(id), view);
	}

	/**
	 * Loads the thumbnail for a video file
	 */
	public void loadVideoThumbnail(String videoFile, ImageView view) {
		// The prefix selects the loader in loadBitmap and is stripped there to recover the path.
		loadImage("_V_" + videoFile, view);
	}

	/**
	 * Loads the given path as an image to the given {@link ImageView}
	 */
	public void load(String url, ImageView imageView) {
		loadFile(url, imageView, 1, true, null);
	}

	/**
	 * Loads a local file identified by the file path to the given
	 * {@link ImageView}. If scaleToView is set, the image is sampled down
	 * according to the view's width and the given scale.
	 * 
	 * @param callback where to notify when this completes.
	 */
	public void loadFile(String filePath, ImageView imageView,
		float scale, boolean scaleToView, Callback callback) {
		loadInternal("_F_" + filePath, imageView, scale, scaleToView, callback);
	}

	public void loadResource(int res, ImageView imageView) {
		loadResource(res, imageView, 1, null);
	}

	public void loadResource(int res, ImageView imageView, float scale) {
		loadResource(res, imageView, scale, null);
	}

	public void loadResource(int res, ImageView imageView,
		float scale, Callback callback) {
		loadWithCallback("_R_" + res, imageView, scale, callback);
	}

	/** Loads the drawable resource of the given name. */
	public void loadByName(String drawableName, ImageView imageView) {
		int res = imageView.getResources().getIdentifier(drawableName, "drawable", imageView.getContext().getPackageName());
		loadResource(res, imageView);
	}

	public void loadImage(String imageId, ImageView imageView) {
		loadWithCallback(imageId, imageView, 1, null);
	}

	public void loadWithCallback(String imageId, ImageView imageView,
		Callback callback) {
		loadWithCallback(imageId, imageView, 1, callback);
	}

	public void loadWithCallback(String imageId, ImageView imageView,
		float scale, Callback callback) {
		loadInternal(imageId, imageView, scale, true, callback);
	}

	/**
	 * Checks, in order, the view's tag, a running task for the view, the memory cache, the disk
	 * cache, and only then starts a download.
	 */
	public void loadInternal(String imageId, ImageView imageView, float scale,
		boolean scaleToView, Callback callback) {
		Logger2.assertTrue(imageId != null); // TODO handle error

		// check if already there
		String tag = (String) imageView.getTag();
		// The tag holds imageId plus the generation, so a match means this view already shows the
		// current image.
		if (tag != null && tag.equals(cacheKey(imageId))) {
			if (callback != null) {
				callback.onLoaded();
			}
			return;
		}

		// check if currently retrieving this
		DownloadTask task = getTask(imageView);
		if (task != null && task.source != null) {
			// Same source already loading into this view: this call's callback is not registered
			// and only the running task's callback fires.
			if (imageId.equals(task.source)) {
				return;
			} else {
				Logger2.logError("ImageDownloader", "Cancelling async task for: " + imageId);
				// The cancelled task still caches its bitmap in deliverCancelled, but it no longer
				// touches the view.
				task.cancel(true);
				imageView.setTag(null);
				detachTask(imageView);
			}
		}

		// check memory cache
		Bitmap cachedBitmap = memoryCache.get(imageId);
		if (cachedBitmap == null) {
			if (diskCache != null && diskCache.contains(imageId)) {
				// check disk cache
				try {
					// In this class, disk entries are written only by downloadBitmap under the
					// URL, so only http sources hit here.
					cachedBitmap = BitmapFactory.decodeFile(diskCache.getFilePath(imageId));
					// If decoding yields null, the entry is removed and the image is downloaded
					// again.
					if (cachedBitmap != null) {
						Logger2.logError("ImageDownloader", imageId + " was found in disk cache");
						memoryCache.put(imageId, cachedBitmap);
					} else {
						diskCache.remove(imageId);
					}
				} catch (OutOfMemoryError e) {
					Logger2.logWarningMessage("ImageDownloader", "OOM");
					imageView.setImageResource(com.ixneren.resources.android.gallery.R.drawable.gallery_missing_thumbnail);
					imageView.setTag(null);
					
					if (callback!=null) {
						callback.onError(Callback.ErrorType.MEMORY_ERROR);
					}
					
					return;
				}
			}
			if (cachedBitmap == null) {
				// image not found even in disk cache - download it.
				task = new DownloadTask(imageView, imageId, scale, scaleToView, callback);
				// The TaskDrawable is what links the view to its task: getTask reads it to detect
				// in-flight loads.
				imageView.setImageBitmap(null);
				imageView.setTag(null);
				imageView.setImageDrawable(new TaskDrawable(task));
				task.executeOnExecutor(executor);
				Logger2.logError("ImageDownloader", "Initiated downloading for: " + imageId);
				return;
			}
		} else {
			Logger2.logError("ImageDownloader", imageId + " was found in memory cache");
		}

		if (cachedBitmap != null) {
			imageView.setImageBitmap(cachedBitmap);
			
			if (callback!=null) {
				callback.onLoaded();
			}
			
			imageView.setTag(cacheKey(imageId));
		}
	}

	/**
	 * For example, "a.jpg" at generation 2 gives "a.jpg,2".
	 */
	private String cacheKey(String imageId) {
		return imageId + "," + generation;
	}

	private static DownloadTask getTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof TaskDrawable) {
				TaskDrawable taskDrawable = (TaskDrawable) drawable;
				return taskDrawable.getTask();
			}
		}
		return null;
	}

	private static void detachTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof TaskDrawable) {
				TaskDrawable taskDrawable = (TaskDrawable) drawable;
				taskDrawable.clearTask();
			}
		}
	}

	/**
	 * Loads one source off the UI thread and applies it only if the view still points at this
	 * task.
	 */
	private class DownloadTask extends AsyncTask<Void, Void, DecodeResult> {
		/**
		 * Weak so that a pending load does not keep the view alive; deliverResult returns early if
		 * the view is gone.
		 */
		private final WeakReference<ImageView> viewRef;

		private String source;
		/**
		 * Holds the view width read by getTargetWidth; 0 means it has not been read yet.
		 */
		private int targetWidth = 0;
		private float scale = 1;
		private boolean scaleToView = true;
		
		private Callback callback;

		public DownloadTask(ImageView view, String source,
			float scale, boolean scaleToView, Callback callback) {
			viewRef = new WeakReference<ImageView>(view);
			this.source = source;
			this.scale = scale;
			this.scaleToView = scaleToView;
			this.callback = callback;
		}

		@Override
		protected DecodeResult doInBackground(Void... params) {
			return decode(params);
		}

		@Override
		protected void onCancelled(DecodeResult result) {
			// A result that arrives after cancellation is still worth caching for the next request
			// of this source.
			deliverCancelled(result);
		}

		@Override
		protected void onPostExecute(DecodeResult result) {
			deliverResult(result);
		}

		protected DecodeResult decode(Void... params) {
			Logger2.assertTrue(source != null); // TODO handle error

			if (source == null) {
				return new DecodeResult(Callback.ErrorType.UNKNOWN_ERROR);
			}

			Bitmap resultBitmap;
			try {
				resultBitmap = loadBitmap(source);
				// A null bitmap is reported as NETWORK_ERROR whatever the source type.
				if (resultBitmap == null) {
					return new DecodeResult(Callback.ErrorType.NETWORK_ERROR);
				}
			} catch (OutOfMemoryError e) {
				Logger2.logError("ImageDownloader", "error: ", e);
				AppLog.getLogger().logException(e);
				return new DecodeResult(Callback.ErrorType.MEMORY_ERROR);
			}

			return new DecodeResult(resultBitmap);
		}

		protected void deliverCancelled(DecodeResult result) {
			if (result != null && result.bitmap != null) {
				// put in the cache
				memoryCache.put(source, result.bitmap);
			}
		}

		protected void deliverResult(DecodeResult result) {
			if (result.bitmap != null) {
				// put in the cache
				memoryCache.put(source, result.bitmap);
			}

			ImageView imageView = viewRef.get();
			if (imageView == null) {
				return;
			}

			// when finished - set image to the imageView. We might not be
			// the last task
			DownloadTask task = getTask(imageView);
			// A newer request replaces the view's TaskDrawable, so only the task the view still
			// points at may update it.
			if (this == task) {
				if (result.bitmap == null) {
					imageView
						.setImageResource(com.ixneren.resources.android.gallery.R.drawable.gallery_missing_thumbnail);
					imageView.setTag(null);
					
					if (callback!=null) {
						callback.onError(result.errorType);
					}
				} else {
					imageView.setImageBitmap(result.bitmap);
					imageView.setTag(cacheKey(source));
					
					if (callback!=null) {
						callback.onLoaded();
					}
					
					// invalidate parent
					View parent = (View) imageView.getParent();
					if (parent != null) {
						parent.invalidate();
					}
				}
				// Detaching ensures a later load of this view is not treated as already in
				// progress.
				detachTask(imageView);
			}
		}

		private Bitmap loadBitmap(String source) {
			// Checked first and case-insensitively, so https URLs also take this branch.
			if (source.toLowerCase(Locale.US).startsWith("http")) {
				return downloadBitmap(source);
			}

			if (source.startsWith("_V_")) {
				return ThumbnailUtils.createVideoThumbnail(
					source.substring(3), MediaStore.Video.Thumbnails.MINI_KIND);
			}

			if (source.startsWith("_F_")) {
				return decodeScaledFile(source
					.substring("_F_".length()));
			}

			if (source.startsWith("_R_")) {
				return decodeResource(source
					.substring("_R_".length()));
			}

			return loadThumbnail(Long.parseLong(source));
		}

		private Bitmap decodeResource(String source) {
			BitmapFactory.Options options = null;
			
			if (scale<1) {
				options = new BitmapFactory.Options();
				// For example, scale 0.5 gives inSampleSize 2, halving each dimension; a scale of
				// 1 or more decodes at full size.
				options.inSampleSize = FloatMath.roundAwayFromZero(1f/scale);
			}
			
			return BitmapFactory.decodeResource(context.getResources(),
				Integer.parseInt(source), options);
		}

		private Bitmap decodeScaledFile(String path) {
			if (targetWidth == 0) {
				// delay reading from view size as much as possible
				targetWidth = getTargetWidth();
			}
			// A width of 0 (view not laid out or already collected) decodes the file at full size.
			if (targetWidth != 0) {
				android.graphics.Point bounds = BitmapHelper.getImageDimensions(path);
				int inSampleSize;
				if (bounds.x > 0 && bounds.y > 0 && scaleToView) {
					float minDimension = Math.min(bounds.x, bounds.y);
					// For example, a 3000x2000 image, a 500-pixel view and scale 1 give 2000 / 500
					// / 1 = 4; the result is never below 1.
					inSampleSize = Math.max(1, FloatMath.roundAwayFromZero(minDimension / targetWidth / scale));
				} else {
					inSampleSize = 1;
				}
				return BitmapHelper.loadSampledBitmapWithSize(path, inSampleSize, 1);
			} else {
				return BitmapFactory.decodeFile(path);
			}
		}

		private int getTargetWidth() {
			ImageView imageView = viewRef.get();
			if (imageView == null) {
				return 0;
			} else {
				return imageView.getWidth();
			}
		}

		/**
		 * Loads the MediaStore thumbnail of the image with the given id.
		 */
		private Bitmap loadThumbnail(long mediaStoreId) {
			try {
				return MediaStore.Images.Thumbnails.getThumbnail(context
					.getContentResolver(), mediaStoreId,
					MediaStore.Images.Thumbnails.MICRO_KIND, null);
			} catch (Exception e) {
				AppLog.getLogger().logException(e);
				return null;
			}
		}

		private Bitmap downloadBitmap(String url) {
			HttpURLConnection urlConnection = null;
			BufferedInputStream in = null;
			try {
				URL u = new URL(url);
				urlConnection = (HttpURLConnection) u.openConnection();

				in = new BufferedInputStream(
					urlConnection.getInputStream());
				Bitmap b;
				if (diskCache != null) {
					// The stream is stored first and then decoded from the stored file, so it is
					// read only once.
					diskCache.store(in, url);
					b = BitmapFactory.decodeFile(diskCache.getFilePath(url));
				} else {
					b = BitmapFactory.decodeStream(in);
				}
				return b;
			} catch (FileNotFoundException e) {
				AppLog.getLogger().logException(e);
				// The partial entry is removed so that contains() does not report it on a later
				// load.
				if (diskCache!=null) {
					diskCache.remove(url);
				}
			} catch (OutOfMemoryError e) {
				throw e;
			} catch (Throwable t) {
				if (diskCache!=null) {
					diskCache.remove(url);
				}
				Logger2.logWarningMessage("ImageDownloader", "Error while retrieving bitmap from " + url + ". Ecxception: "+t.toString());
			} finally {
				StreamUtils.closeQuietly(in);
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			return null;
		}

	}


	/**
	 * Placeholder drawable that holds a weak reference to the
	 * {@link DownloadTask} loading into its view.
	 */
	static class TaskDrawable extends ColorDrawable {
		/**
		 * Weak so that the placeholder does not keep a finished task alive; getTask may return
		 * null.
		 */
		private final WeakReference<DownloadTask> taskRef;

		public TaskDrawable(DownloadTask task) {
			// An ARGB colour: a faint translucent black is shown while loading.
			super(0x10000000);
			taskRef = new WeakReference<DownloadTask>(task);
		}

		public DownloadTask getTask() {
			return taskRef.get();
		}

		public void clearTask() {
			taskRef.clear();
		}
	}

	public interface Callback {
		public enum ErrorType {NETWORK_ERROR, MEMORY_ERROR, UNKNOWN_ERROR};
		
		public void onLoaded();
		public void onError(ErrorType errorType);
	}
	
	/**
	 * Exactly one field is set: a null bitmap means errorType carries the reason.
	 */
	private static class DecodeResult {
		Bitmap bitmap;
		Callback.ErrorType errorType;

		public DecodeResult(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public DecodeResult(Callback.ErrorType errorType) {
			this.errorType = errorType;
		}

	}

	/**
	 * The level is ignored: the whole memory cache is always cleared, while the disk cache is
	 * kept.
	 */
	public void trimMemory(@SuppressWarnings("unused") int level) {
		Logger2.markTrace();
		memoryCache.clear();
	}
}
