package com.ixneren.facedetection;

import android.graphics.Bitmap;

import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import java.util.List;

/**
 * detects faces in images
 */
public interface FaceDetector2 {

    /**
     * A detector may support only some modes; callers check with supports before calling detect.
     */
    enum DetectionMode {
        SUPPORT_FOLLOWUP_IN_REGION_FACE_LANDMARKS_DETECTION,

        /**
         * detects only the face rects
         */
        FACE_RECTS_ONLY,

        FACE_RECTS_WITH_EXTRA_INFO
    }

    /**
     * CreateFaceDbService refuses to run unless FACE_RECTS_ONLY is supported.
     */
    boolean supports(DetectionMode mode);

    /**
     * @return the largest width or height, in pixels, of an image passed to detect
     */
    int getMaxImageSize();

    /**
     * @return the width or height, in pixels, that images are best scaled to before detect
     */
    int getOptimalImageSize();

    /**
     * detects faces in the image
     *
     * @return a List of ImageAreaOfInterest2 items containing detected faces.
     */
    List<ImageAreaOfInterest2> detect(Bitmap bitmap, int maxFacesToReturn, DetectionMode detectionMode);

    /**
     * releases the detector's resources
     */
    void release();

}
