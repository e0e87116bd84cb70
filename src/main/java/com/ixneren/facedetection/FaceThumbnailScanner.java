/*
 * Runs face detection on the MediaStore mini thumbnail of an image and records the result in
 * FaceDb. scanThumbnail loads the thumbnail, rotates it upright by the stored orientation and
 * passes it to scanBitmap. scanBitmap asks the detector for up to five face rects, converts them
 * to coordinates relative to the bitmap size and stores them under the image path. Every failure
 * is caught and reported as false, the same value as no faces found.
 */
package com.ixneren.facedetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import java.util.List;

public class FaceThumbnailScanner {
    private static final String TAG = "b";

    /**
     * Any Throwable yields false; a failure in detect or toRelative leaves the path without an
     * entry in FaceDb.
     */
    public static boolean scanBitmap(Bitmap bitmap, String currentImagePath, FaceDb faceDb, FaceDetector2 faceDetector) {
        if (bitmap != null) {
            boolean hasFacesInIt;
            try {
                // Width and height come from the bitmap after rotation, so a 400x300 thumbnail
                // turned 90 degrees is measured as 300x400 and the relative coordinates match the
                // upright image.
                List<ImageAreaOfInterest2> areasOfInterest =
                        ImageAreaOfInterest2.toRelative(faceDetector.detect(bitmap,
                                5,
                                FaceDetector2.DetectionMode.FACE_RECTS_ONLY), bitmap.getWidth(), bitmap.getHeight());
                faceDb.addAreas(currentImagePath, areasOfInterest);
                hasFacesInIt = !areasOfInterest.isEmpty();
            } catch (Throwable err) {
                Logger2.logError(TAG, "error: ", err);
                return false;
            }
            return hasFacesInIt;
        }
        return false;
    }

    public static boolean scanThumbnail(Context context,
                                        long imageId,
                                        String currentImagePath,
                                        int orientation,
                                        FaceDb faceDb,
                                        FaceDetector2 faceDetector) {
        if (context == null) {
            return false;
        }

        try {
            Bitmap bitmap = loadThumbnail(context, imageId);
            if (bitmap != null) {
                // Orientation is in degrees and 0 needs no copy; for 90 or 270 the new bitmap has
                // its width and height swapped.
                if (orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                }
                return scanBitmap(bitmap, currentImagePath, faceDb, faceDetector);
            } else {
                Logger2.logWarningMessage(TAG, "could not load thumbnail bitmap: " + imageId
                        + " path: " + currentImagePath);
            }
        } catch (Throwable err) {
            Logger2.logError(TAG, "error: ", err);
        }
        return false;
    }

    /**
     * Looks up the MINI_KIND thumbnail by MediaStore id; on null the caller logs a warning and
     * returns false.
     */
    private static Bitmap loadThumbnail(Context context, long imageId) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                    imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Throwable e) {
            // no thumbnail available, null is returned
        }
        return bitmap;
    }
}
