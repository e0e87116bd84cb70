/*
 * Decides whether a path is a video by its extension and routes loading to match. Still images go
 * to StickerBitmaps, and videos get a cached frame from ThumbnailCache with the media's colour
 * filter drawn on top. It also supplies a video aspect ratio with a fixed fallback and an image
 * rotation that is always 0 for videos.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.ixneren.common.CollectionUtils;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.ImageResult;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.VideoFilters;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.slideshow.model.Slide;

import java.io.IOException;

/**
 * Manages video thumbnail loading and caching
 */
public class ThumbnailHelper {
    private static final String TAG = "ai";

    /**
     * Extensions are compared without regard to case, so "clip.MP4" counts as a video.
     */
    private static String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "webm", "mpeg"};


    static boolean isVideoSlide(Slide slide) {
        return isVideoPath(slide.getBackground().getEffectivePath());
    }

    public static boolean isVideoPath(String path) {
        // A null path is never a video, and neither is any extension outside the four listed.
        return path != null && CollectionUtils.containsIgnoreCase(VIDEO_EXTENSIONS, FileUtils.getExtension(path));
    }

    /** Loads a video frame and applies the image's filter */
    static ImageResult loadThumbnail(Context context, Image media) {
        Logger2.traceOnly(media.getEffectivePath());
        ImageResult thumbnailResult = ThumbnailCache.getThumbnail(context, media);
        // Failed results such as fileNotFound or outOfMemory are passed back unchanged, with no
        // filter step.
        if (thumbnailResult.isFailed()) {
            return thumbnailResult;
        }
        Bitmap frame = thumbnailResult.getBitmap();

        // When a filter applies, the result is a new bitmap and the cached frame is left as it
        // was. With no filter, the same bitmap object that the cache holds is returned.
        Bitmap filtered = applyFilter(frame, media.getFilterId());

        return new ImageResult(filtered);
    }

    private static Bitmap applyFilter(Bitmap bitmap, String filterId) {
        // A null filter id or an id with no colour matrix returns the input bitmap itself.
        if (filterId == null) return bitmap;

        ColorMatrix colorMatrix = VideoFilters.getColorMatrix(filterId);
        if (colorMatrix == null) return bitmap;
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        // The copy matches the source's width, height and config, so only the colours change when
        // it is drawn through the matrix.
        Bitmap filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        Canvas canvas = new Canvas(filteredBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return filteredBitmap;

    }

    static float getVideoAspectRatio(String path) {
        try {
            return VideoMetadataCache.getInstance().getRatio(path);
        } catch (IOException e) {
            AppLog.getLogger().logException(e);
            // If the metadata read throws IOException, it is logged and 0.75 is returned as the
            // ratio.
            return 0.75f;
        }
    }

    static int getImageRotation(String path) {
        // Videos always report 0; only still images read their EXIF rotation.
        return isVideoPath(path) ? 0 : BitmapHelper.getExifRotation(path);
    }

    /**
     * Loads an image or a video thumbnail
     * */
    static ImageResult loadThumbnailSized(Context context, Image media, int maxSize, String slideshowPath) {
        // Still images go through StickerBitmaps with maxSize and slideshowPath; videos ignore
        // both and always get the full-resolution filtered frame.
        String path = media.getEffectivePath();
        if (!isVideoPath(path)) {
            return StickerBitmaps.loadMedia(context, path, maxSize, slideshowPath);
        } else {
            return loadThumbnail(context, media);
        }
    }


    static void removeThumbnail(Context context, Image media) {
        // Delegates to ThumbnailCache, which drops the frame from both memory and disk.
        ThumbnailCache.removeThumbnail(context, media);
    }
}
