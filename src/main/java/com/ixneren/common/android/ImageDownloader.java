/*
 * Resolves a list of image URLs to local files on a background thread and reports the result
 * through one callback. For each unique URL, a non-http string stands for its own path, and a file
 * already at the target path is reused. Otherwise a copy in images_cache is copied into place, or,
 * if the device is online, a download is queued on a pool of maxConcurrent threads. A successful
 * download is then copied back into the cache. After queuing, the thread waits up to timeoutMs and
 * builds the results from a snapshot of urlToLocalPath. The callback runs on that background
 * thread.
 */
package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ImageDownloader {
    private static final String TAG = "az";
    /**
     * Holds the deduplicated URLs of the current call. Its size is what decides allSuccessful. The
     * field is reassigned at the start of each downloadAll call.
     */
    private Set<String> allUrls;
    /**
     * This list shrinks as each URL is resolved, whether by pass-through, by an existing file, by
     * a cache copy or by a download.
     */
    private List<String> pendingUrls;
    public interface DownloadCallback {
        /**
         * downloads follows the order of the input list and repeats duplicate URLs.
         * failedDownloads holds each unresolved URL once.
         */
        void onDownloadsFinished(boolean allSuccessful, List<DownloadResult> downloads, List<String> failedDownloads);
    }
    /**
     * For a non-http URL, localPath equals the URL itself and isHttp is false.
     */
    public static class DownloadResult {
        private String url;
        private String localPath;
        private boolean isHttp;
        public DownloadResult(String url, String localPath, boolean isHttp) {
            this.url = url;
            this.localPath = localPath;
            this.isHttp = isHttp;
        }
        public String getUrl() {
            return url;
        }
        public String getLocalPath() {
            return localPath;
        }
        public boolean isHttpUrl() {
            return isHttp;
        }
    }
    private File cacheDir = null;

    /**
     * If creating the directory fails, cacheDir stays null. getCachePath then returns null, so
     * cache lookups are skipped.
     */
    public ImageDownloader(File cacheDir) {
        try {
            String cachePath = FileUtils.joinPath(cacheDir.getAbsolutePath(), new String[]{"images_cache/"});
            FileUtils.createDirectory(cachePath, true);
            this.cacheDir = new File(cachePath);
        } catch (Throwable t) {
            AppLog.getLogger().logException(t);
        }
    }
    /**
     * Pool threads write to this map, so it is synchronized. It is replaced on each call.
     */
    private Map<String, String> urlToLocalPath;
    public void downloadAll(final Context context, final List<String> urls, final String basePath, final int maxConcurrent, final long timeoutMs, final DownloadCallback callback) {
        new Thread() {
            public void run() {
                allUrls = new HashSet<>(urls);
                Logger2.logError(TAG, "Starting async download. for: " + allUrls.size() + " unique urls.  Concurrent: " + maxConcurrent + " timeout: " + DurationFormat.format(Locale.getDefault(), timeoutMs) + " basePath: " + basePath);
                urlToLocalPath = Collections.synchronizedMap(new HashMap<String, String>(allUrls.size()));
                pendingUrls  = Collections.synchronizedList(new ArrayList<>(allUrls));
                // maxConcurrent must be at least 1. Otherwise the pool constructor throws on this
                // thread and the callback never runs.
                ExecutorService executor = Executors.newFixedThreadPool(maxConcurrent);
                for (final String url : allUrls) {
                    // The prefix check ignores case and also matches "https".
                    if (!url.toLowerCase(Locale.ENGLISH).startsWith("http")) {
                        Logger2.logError(TAG, "Moving non-http URL to completed list: " + url);
                        urlToLocalPath.put(url, url);
                        pendingUrls.remove(url);
                        continue;
                    }
                    if (urlToLocalPath.containsKey(url)) {
                        Logger2.logError(TAG, "Already downloaded " + url);
                        continue;
                    }
                    // The target file name comes from the URL's hash, so the same URL maps to the
                    // same path on every call.
                    final String localPath = buildLocalPath(basePath, url);
                    if (FileUtils.exists(localPath)) {
                        Logger2.logError(TAG, "File already in place: " + url);
                        urlToLocalPath.put(url, localPath);
                        pendingUrls.remove(url);
                        continue;
                    }
                    try {
                        String cachePath = getCachePath(url);
                        // A cache hit is copied into place, but the file check below is still
                        // made.
                        if (cachePath != null && FileUtils.exists(cachePath)) {
                            FileUtils.copyFile(cachePath, localPath);
                            Logger2.logError(TAG, "File already in place: " + url);
                            urlToLocalPath.put(url, localPath);
                            pendingUrls.remove(url);
                        }
                    } catch (Throwable t) {
                        AppLog.getLogger().logException(t);
                        Logger2.logError(TAG, "Could not copy from cache: " + url, t);
                    }
                    // Checking again after the cache copy avoids a download when the copy worked.
                    // When offline, the URL is left unresolved and ends up in failed.
                    if (!FileUtils.exists(localPath) && NetworkUtils.isOnline(context)) {
                        executor.execute(new Runnable() {
                            public void run() {
                                LogSink log = AppLog.getLogger();
                                try {
                                    NetworkUtils.downloadToFile(url, localPath);
                                    urlToLocalPath.put(url, localPath);
                                    pendingUrls.remove(url);
                                    Logger2.logError(TAG, "Successfully downloaded: " + url);
                                    // The cache copy runs on its own thread, so the pool slot is
                                    // freed right away. Nothing waits for this thread.
                                    new Thread() {
                                        public void run() {
                                            try {
                                                String cachePath = getCachePath(url);
                                                FileUtils.copyFile(localPath, cachePath);
                                            } catch (Throwable t) {
                                                String msg = "Could not copy to cache: " + url;
                                                Logger2.logError(TAG, msg, t);
                                                log.logMessage(msg);
                                                log.logException(t);
                                            }
                                        }
                                    }.start();
                                } catch (Throwable t) {
                                    String msg = "Could not download URL: " + url;
                                    Logger2.logError(TAG, msg, t);
                                    log.logMessage(msg);
                                    log.logException(t);
                                    // Removing the partial file keeps a later call from taking it
                                    // as already in place at the exists check above.
                                    FileUtils.deleteFile(localPath);
                                }
                            }
                        });
                    }
                }
                // shutdown lets queued tasks finish. If they are not done within timeoutMs,
                // shutdownNow interrupts them, and their URLs count as failed unless they complete
                // before the snapshot.
                executor.shutdown();
                try {
                    if (!executor.awaitTermination(timeoutMs, TimeUnit.MILLISECONDS)) {
                        Logger2.logWarning(TAG, "Failed to download all URLs in: " + timeoutMs + "ms, shutting down.");
                        executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    Logger2.logError(TAG, "interrupted: ", e);
                }
                // Late downloads may still be running, so the results are read from one snapshot.
                Map<String, String> completed;
                synchronized (urlToLocalPath) {
                    completed = new HashMap<String, String>(urlToLocalPath);
                }
                List<String> failed = new ArrayList<String>();
                for (String u : allUrls) {
                    if (!completed.containsKey(u)) {
                        failed.add(u);
                    }
                }
                // For example, with urls [a, a, b] where only a resolves, allUrls has size 2 and
                // completed has size 1. allSuccessful is then false, downloads holds a twice, and
                // failed is [b].
                boolean isAllSuccessful = completed.size() == allUrls.size();
                Logger2.logError(TAG, "completed: allSuccessful? " + isAllSuccessful + " completed (unique): " + completed.size() + " failed: " + failed.size());
                List<DownloadResult> downloads = new ArrayList<DownloadResult>(urls.size());
                for (String u : urls) {
                    String p = completed.get(u);
                    if (p != null) {
                        boolean isHttp = u.toLowerCase(Locale.ENGLISH).startsWith("http");
                        downloads.add(new DownloadResult(u, p, isHttp));
                    }
                }
                callback.onDownloadsFinished(isAllSuccessful, downloads, failed);
            }
        }.start();
    }

    /**
     * The cache name is the absolute value of the URL's hash, then "_", then the last path
     * segment. A URL ending in /pics/cat.png becomes "<number>_cat.png".
     */
    private String getCachePath(String url) throws MalformedURLException {
        if (cacheDir == null) {
            return null;
        }
        URL cacheUrl = new URL(url);
        String path = cacheUrl.getPath();
        String filename = Math.abs(cacheUrl.hashCode()) + "_" + FileUtils.getFileName(path);
        return FileUtils.joinPath(cacheDir.getAbsolutePath(), new String[]{filename});
    }

    /**
     * The file name is the absolute value of the string's hash plus the URL's extension, if it has
     * one. URLs with equal hashes share one path.
     */
    public static String buildLocalPath(String basePath, String url) {
        String ext = FileUtils.getExtension(url);
        return FileUtils.joinPath(basePath, new String[]{Math.abs(url.hashCode()) + (ext.isEmpty() ? "" : ("." + ext))});
    }


}
