/*
 * Serves video-frame bitmaps through two cache levels, memory and then disk, and extracts the
 * frame from the video only when both miss. getThumbnail and removeThumbnail build the same key
 * from the media's effective path and its offset in whole seconds, so both levels stay in step.
 * The shared static state (memoryCache and cacheDir) is set by initialize, which getThumbnail runs
 * lazily and removeThumbnail runs on every call. trimMemory empties only the memory level, so
 * later requests reload from the disk files.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.cache.BitmapCache;
import com.ixneren.common.android.media.ImageResult;
import com.ixneren.common.android.media.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Memory and disk caching of video frame thumbnails.
 */
class ThumbnailCache {
    private static final String TAG = "aj";
    private static String cacheDir;
    /**
     * Stays null until initialize runs; getThumbnail uses that null as its signal to initialize
     * before the first lookup.
     */
    private static BitmapCache memoryCache = null;

    /** return a frame from the video in full resolution
     */
    static ImageResult getThumbnail(Context context, Image media) {
        if(memoryCache == null) {
            initialize(context);
        }
    /*
    Levels
      in memory
      on disk
    */

        String path = media.getEffectivePath();
        int offsetSeconds = media.getVideoOffsetMs() / 1000;

        // Two offsets in the same second share one key, e.g. 2300 ms and 2900 ms both become
        // "<hash>:2".
        String cacheFileName = makeCacheKey(media);

        String fileName = FileUtils.getFileName(path);

        // Memory is checked first; a hit returns at once with no disk or decoder work.
        Bitmap bitmap= memoryCache.get(cacheFileName);
        if (bitmap!=null) {
            Logger2.logError(TAG, "Loaded thumbnail from memory: " + fileName);
            return new ImageResult(bitmap);
        }

        File f = new File(cacheDir, cacheFileName);
        if (f.exists()) {
            // A sample size of 1 loads the stored JPEG at its full stored size.
            bitmap = BitmapHelper.loadSampledBitmap(f.getAbsolutePath(), 1);
            if (bitmap == null) {
                Logger2.logWarningMessage(TAG, "Error loading thumbnail: Got null bitmap when trying to load from disk:" + fileName + " name: " + f.getAbsolutePath());
                // A file that exists but decodes to null is reported as outOfMemory, not
                // fileNotFound.
                return ImageResult.outOfMemory;
            }
            // A disk hit is copied into memory so the next call for the same key returns from the
            // first level.
            memoryCache.put(cacheFileName, bitmap);
            Logger2.logError(TAG, "Loaded thumbnail from disk: " + fileName + ", stored in memory");
            return new ImageResult(bitmap);
        }

        // Size mode 2 matches neither special case in VideoFrameExtractor, so the frame keeps the
        // video's full resolution.
        bitmap = VideoFrameExtractor.getVideoFrame(path, 2, media.getVideoOffsetMs());
        if (bitmap == null) {
            File srcFile = new File(path);

            ImageResult failedResult;
            // A missing path, or one that is not a regular file, becomes fileNotFound; every other
            // extraction failure is reported as outOfMemory.
            if (!srcFile.exists() || !srcFile.isFile()) {
                failedResult = ImageResult.fileNotFound;
            } else {
                failedResult = ImageResult.outOfMemory;
            }
            Logger2.logError(TAG, "Thumbnail load failed [" + failedResult + "] " + fileName);

            return failedResult;
        }

        Logger2.logError(TAG, "Storing thumbnail in memory: " + fileName);
        // The bitmap goes into memory before the disk write, so a failed write is only logged and
        // the caller still gets the frame.
        memoryCache.put(cacheFileName, bitmap);

        try {
            Logger2.logError(TAG, "Storing thumbnail on disk: " + fileName);
            FileOutputStream fos = new FileOutputStream(f);
            // Stored as JPEG at quality 70, so reloads from disk are lossy copies of the extracted
            // frame.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Logger2.logWarningMessage(TAG, "Failed to save the video thumbnail  " + f + " " + path + ":" + offsetSeconds + "  Reason:" + e);
        }

        return new ImageResult(bitmap);

}

    static void removeThumbnail(Context context, Image media) {
        String cacheFileName = makeCacheKey(media);

        // Runs initialize on every call, so cacheDir is set before the disk path is built.
        initialize(context);
        if(memoryCache != null) {
            // Removes both the memory entry and the disk file under the key that getThumbnail
            // would use for this media.
            memoryCache.remove(cacheFileName);
            FileUtils.deleteFile(FileUtils.joinPath(cacheDir, cacheFileName));
        }
    }


    private synchronized  static void initialize(Context context) {
        // The memory cache is sized at 5% of the fraction base that BitmapCache uses.
        memoryCache = BitmapCache.createWithMemoryFraction(0.05);
        // Disk thumbnails live in the "vtc" folder under the app's external cache directory.
        cacheDir = FileUtils.joinPath(context.getExternalCacheDir().getAbsolutePath(), "vtc");
        FileUtils.createDirectory(cacheDir, true);
    }

    private static String makeCacheKey(Image media) {
        String path = media.getEffectivePath();
        int offsetSeconds = media.getVideoOffsetMs() / 1000;

        // Only the path's hashCode is kept, so the key does not hold the path text itself.
        return (path.hashCode() + ":" + offsetSeconds);
    }

    /**
     * The level argument is ignored: any trim request clears the whole memory cache, and the disk
     * copies stay in place.
     */
    static void trimMemory(int level) {
        Logger2.markTrace();
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }

}
