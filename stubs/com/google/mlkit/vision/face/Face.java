package com.google.mlkit.vision.face;

/**
 * Stand-in for com.google.mlkit.vision.face.Face (ML Kit face detection, not served): one
 * detected face with its classification probabilities (null when not computed).
 */
public class Face {
    private final Float smilingProbability;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;

    public Face(Float smilingProbability, Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.smilingProbability = smilingProbability;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
