/*
 * Hands out one FaceDetectorImpl per process: it is built on the first call and cached in a static
 * field, so every caller shares the same detector.
 */
package com.ixneren.facedetection;

import android.content.Context;

import com.ixneren.common.android.Logger2;

public class FaceDetectorFactory {
    private static final String TAG = "d";
    private static FaceDetector2 detector;

    public static FaceDetector2 getDetector(Context context) {
        if (detector == null) {
            detector = new FaceDetectorImpl(context);
            Logger2.logError(TAG, "Created faceRectsDetector: " + detector.getClass().getSimpleName());
        }
        return detector;
    }

}
