/*
 * Wraps the Google Play Services vision face detector behind FaceDetector2 and turns its results
 * into image areas. A detector is built lazily for each DetectionMode the first time that mode is
 * used, then cached in a map, so supports and detect share the same instance. detect wraps the
 * bitmap in a Frame, runs the cached detector and converts each returned face into a rectangle
 * from its position and size. Only in FACE_RECTS_WITH_EXTRA_INFO mode is a JSON string of
 * classification probabilities attached to each rectangle. Callers can call supports first to
 * learn whether the mode's detector is operational.
 */
package com.ixneren.facedetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.gson.Gson;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use Google play vision API to detect faces and other details in a given image.
 */
public class FaceDetectorImpl implements FaceDetector2 {
    private static final String TAG = "e";

    /**
     * Holds the application context, so the detectors built from it keep no reference to the
     * context passed to the constructor.
     */
    private final Context appContext;
    /**
     * One detector per mode, filled only by prepareDetector; the shown code adds entries but never
     * removes them.
     */
    private Map<DetectionMode, Detector<Face>> detectors = new HashMap<>();
    private Gson gson = new Gson();

    public FaceDetectorImpl(final Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Creates the detector of the given mode if it was not created yet.
     */
    private void prepareDetector(DetectionMode detectionMode) {
        // The containsKey check means each mode's detector is built once, and later calls for that
        // mode reuse it.
        if (!this.detectors.containsKey(detectionMode)) {
            this.detectors.put(detectionMode, createDetector(appContext, detectionMode));
            Logger2.logError(TAG, "preparing mode: " + detectionMode.name());
        }
    }

    @Override
    public void release() {
        Logger2.markTrace();
    }

    @Override
    public boolean supports(DetectionMode detectionMode) {
        prepareDetector(detectionMode);
        // isOperational reports whether the detector's native dependencies are available, so this
        // can be false even for a detector that was built.
        return this.detectors != null && this.detectors.get(detectionMode) != null && this.detectors.get(detectionMode).isOperational();
    }

    private SparseArray<Face> detectFaces(Bitmap bitmap, DetectionMode detectionMode) {
        prepareDetector(detectionMode);

        Frame frame = new Frame.Builder().setBitmap(bitmap).build();
        // The detector returns a SparseArray keyed by face id, not by position.
        return this.detectors.get(detectionMode).detect(frame);
    }

    @Override
    public List<ImageAreaOfInterest2> detect(Bitmap bitmap, int maxFaceCount, DetectionMode detectionMode) {
        prepareDetector(detectionMode);

        SparseArray<Face> faces = detectFaces(bitmap, detectionMode);
        // The capacity is the full face count, although the loop below adds at most maxFaceCount
        // entries.
        List<ImageAreaOfInterest2> areas = new ArrayList<>(faces.size());
        // Faces are taken by position (the keys are the detector's face ids). A maxFaceCount of
        // zero or less yields an empty list.
        for (int i = 0; i < faces.size() && i < maxFaceCount; ++i) {
            Face face = faces.valueAt(i);
            if (face != null) {
                String extra = null;
                if (detectionMode == DetectionMode.FACE_RECTS_WITH_EXTRA_INFO) {
                    // Probabilities are stored under the keys as written; the library reports
                    // Face.UNCOMPUTED_PROBABILITY for any it could not compute.
                    Map<String, Object> faceInfo = new HashMap<>(3);
                    faceInfo.put("lep", face.getIsLeftEyeOpenProbability());
                    faceInfo.put("rep", face.getIsRightEyeOpenProbability());
                    faceInfo.put("sp", face.getIsSmilingProbability());
                    extra = gson.toJson(faceInfo);
                }
                // Passes the top-left corner and the corner found by adding width and height: a
                // face at (10, 20) of size 100 x 120 gives 10, 20, 110, 140.
                areas.add(new ImageAreaOfInterest2(face.getPosition().x, face.getPosition().y,
                        face.getPosition().x + face.getWidth(),
                        face.getPosition().y + face.getHeight(), extra));
            }
        }
        return areas;
    }

    /**
     * Both branches differ only in classification type; prominent-face-only limits results to the
     * most prominent face, and tracking is off, so each frame is detected independently.
     */
    private static Detector<Face> createDetector(Context context, DetectionMode detectionMode) {
        if (detectionMode == DetectionMode.FACE_RECTS_WITH_EXTRA_INFO) {
            FaceDetector vision = new FaceDetector.Builder(context)
                    .setProminentFaceOnly(true)
                    .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                    .setLandmarkType(FaceDetector.NO_LANDMARKS)
                    .setTrackingEnabled(false)
                    .setMode(FaceDetector.FAST_MODE)
                    .build();
            return new FaceDetectorAdapter(vision);
        } else {
            FaceDetector vision = new FaceDetector.Builder(context)
                    .setProminentFaceOnly(true)
                    .setClassificationType(FaceDetector.NO_CLASSIFICATIONS)
                    .setLandmarkType(FaceDetector.NO_LANDMARKS)
                    .setTrackingEnabled(false)
                    .setMode(FaceDetector.FAST_MODE)
                    .build();
            return new FaceDetectorAdapter(vision);
        }
    }

    @Override
    public int getOptimalImageSize() {
        return 512;
    }

    @Override
    public int getMaxImageSize() {
        return 1280;
    }
}
