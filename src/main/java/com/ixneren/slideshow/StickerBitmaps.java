/*
 * Loads bitmaps by source-string prefix. "sticker:" and "animated_sticker:" sources decode an app
 * resource or a file from sticker storage at full size, and are never cached. Other sources, with
 * a "file:" prefix resolved against the slideshow folder, are loaded downsampled and kept in a
 * one-entry cache. loadMedia resolves the same "file:" form and passes loading to ImageLoader.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.media.ImageLoader;
import com.ixneren.common.android.media.ImageResult;
import com.ixneren.common.android.media.model.AssetUri;

import java.io.File;

public abstract class StickerBitmaps {

	/**
	 * One-entry cache for the last non-sticker bitmap; its key holds the path, the computed size
	 * and the file's modification time.
	 */
	private static String lastKey = "";
	private static Bitmap cachedBitmap;
	private static long cachedModified;

    public static Bitmap loadBitmap(Context context, String src, int maxSize, float scale, String slideshowPath) {

        Bitmap bitmap;
        // "animated_sticker:" does not start with "sticker:", so the two prefix checks never
        // overlap.
        if (isStickerUri(src)) {
            AssetUri stickerUri = AssetUri.fromString(src.substring("sticker:".length()));
            if (stickerUri.isFromResources()) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), stickerUri.getResourceId(context));
            } else {
                String stickerPath = SlideshowStorage.getStickerPath(context, stickerUri);
                bitmap = BitmapFactory.decodeFile(stickerPath);
            }
        } else if (isAnimatedStickerUri(src)) {
            AssetUri stickerUri = AssetUri.fromString(src.substring("animated_sticker:".length()));
            if (stickerUri.isFromResources()) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), stickerUri.getResourceId(context));
            } else {
                String stickerPath = SlideshowStorage.getAnimatedStickerPath(context, stickerUri);
                bitmap = BitmapFactory.decodeFile(stickerPath);
            }
        } else {
            if (src.startsWith("file:")) {
                src = FileUtils.joinPath(slideshowPath, src.substring("file:".length()));
            }

            // maxSize is replaced by the value from calculateSampleSize, for the given scale.
            maxSize = computeSize(src, maxSize, scale);
            long modified = (new File(src)).lastModified();
            // The key ties together path, computed size and modification time. For example
            // "/s/a.jpg:1024:5000" changes when the file is rewritten, so a stale bitmap is not
            // returned.
            String bitmapKey = src + ":" + maxSize + ":" + modified;
            if (bitmapKey.equals(lastKey) && cachedBitmap != null && !cachedBitmap.isRecycled()) return cachedBitmap;
            // The cache is cleared before loading, so a failed load leaves nothing cached and the
            // next call retries.
            if (cachedBitmap != null) {
                cachedBitmap = null;
                lastKey = "";
                cachedModified = 0;
            }


            bitmap = BitmapHelper.loadSampledBitmapWithSize(src, maxSize, 4);

            if (bitmap != null) {
                lastKey = bitmapKey;
                cachedBitmap = bitmap;
                cachedModified = modified;
            }
        }
        return bitmap;
    }

    public static ImageResult loadMedia(Context context, String src, int maxSize, String slideshowPath) {

        if (src.startsWith("file:")) {
            src = FileUtils.joinPath(slideshowPath, src.substring("file:".length()));
        }

        return ImageLoader.load(context, src, maxSize);
    }

	/**
	 * Delegates to ImageLoader.calculateSampleSize, whose result becomes the size passed to the
	 * sampled load.
	 */
	private static int computeSize(String src, int maxSize, float scale) {
		return ImageLoader.calculateSampleSize(src, maxSize, scale);
	}



	
	public static boolean isStickerUri(String sticker) {
		return sticker.startsWith("sticker:");
	}

    public static boolean isAnimatedStickerUri(String sticker) {
        return sticker.startsWith("animated_sticker:");
    }

}
