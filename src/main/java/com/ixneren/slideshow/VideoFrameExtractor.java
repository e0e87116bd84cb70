/*
 * Grabs a single frame from a video file at a given time with the platform MediaMetadataRetriever.
 * It then keeps the frame at full size, scales it down to a 512-pixel limit, or crops it to a
 * 96x96 square. It returns null when no frame can be read.
 */
package com.ixneren.slideshow;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.ixneren.common.android.AppLog;

public class VideoFrameExtractor {
    /**
     * sizeMode 1 scales the frame down to at most 512 pixels, 3 crops it to a 96x96 thumbnail,
     * any other value keeps the full resolution.
     */
    public static Bitmap getVideoFrame(String videoPath, int sizeMode, int timeMillis) {


        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Milliseconds are turned into microseconds with a long multiply; an int product would
            // overflow past about 2147 seconds, e.g. 3,000,000 ms.
            bitmap = retriever.getFrameAtTime(timeMillis * 1000L); //unit in microsecond

        } catch (RuntimeException ex) {
            // Runtime errors from setDataSource or getFrameAtTime are logged and leave bitmap
            // null, so the method returns null.
            AppLog.getLogger().logException(ex);
        } finally {
            try {
                // Released in finally so the retriever is freed whether or not a frame was read.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (bitmap == null) {
            return null;
        }

        if (sizeMode == 1) {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            int max = Math.max(originalWidth, originalHeight);
            if(max > 512) {
                // E.g. a 1920x1080 frame gives scale 512/1920 ≈ 0.267 and becomes 512x288; a frame
                // whose longer side is 512 or less is kept as it is.
                float scale = 512.0f / max;
                int newWidth = Math.round(bitmap.getWidth() * scale);
                int newHeight = Math.round(bitmap.getHeight() * scale);
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            }
        } else if(sizeMode == 3) {
            // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the full frame, so only the
            // returned 96x96 bitmap should be used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return bitmap;
    }
}
