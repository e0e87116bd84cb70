package com.ixneren.facedetection;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

/**
 * The Play services face detector as a Detector of FaceDetectorImpl. While the detector is not
 * operational (its native part is not available on the device) detect finds no faces.
 */
public class FaceDetectorAdapter extends Detector<Face> {
    private final FaceDetector detector;

    public FaceDetectorAdapter(FaceDetector detector) {
        this.detector = detector;
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        if (!detector.isOperational()) {
            return new SparseArray<Face>();
        }
        return detector.detect(frame);
    }

    @Override
    public boolean isOperational() {
        return detector.isOperational();
    }

    @Override
    public boolean setFocus(int id) {
        return detector.setFocus(id);
    }

    @Override
    public void release() {
        detector.release();
    }
}
