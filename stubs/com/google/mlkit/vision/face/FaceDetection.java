package com.google.mlkit.vision.face;

/**
 * Stand-in for com.google.mlkit.vision.face.FaceDetection (ML Kit face detection, not served):
 * hands out the stand-in detector, which finds no face.
 */
public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
