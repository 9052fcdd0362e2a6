/*
 * Runs ML Kit face detection on camera frames and turns each result into onDismiss or onConfirm
 * calls on a ChallengeCallbacksAlt, depending on the ChallengeType fixed at construction. analyze
 * wraps each frame with its rotation and starts an asynchronous detection. The returned Task sends
 * face lists to FaceResultHandler, sends errors to onConfirm, and closes the frame on completion.
 * For FACE, any detected face calls onDismiss. SMILE and EYES judge each face by its smiling or
 * eye-open probability, calling onDismiss at or above a threshold and onConfirm otherwise.
 */
package com.mk.awake.views.challenges;

import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import kotlin.Unit;

import java.util.List;

public final class FaceAnalyzer implements ImageAnalysis.Analyzer {

    private final ChallengeType type;
    private final ChallengeCallbacksAlt listener;
    private final FaceDetectorOptions faceOptions;
    private final FaceDetector detector;

    public FaceAnalyzer(ChallengeType type, ChallengeCallbacksAlt listener) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.type = type;
        this.listener = listener;

        // The smile and eye checks below depend on the detector returning classification
        // probabilities. When a probability is missing it is null, and that face's check calls
        // onConfirm.
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setContourMode(1)
            .enableTracking()
            .setClassificationMode(2)
            .build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder()\n        .setPe\u2026ODE_ALL)\n        .build()");
        this.faceOptions = options;

        FaceDetector detector = FaceDetection.getClient(faceOptions);
        Intrinsics.checkNotNullExpressionValue(detector, "getClient(highAccuracyOpts)");
        this.detector = detector;
    }

    /**
     * Bridges the Task success callback to FaceResultHandler with the detected List of Face.
     */
    private static final void forwardSuccess(Function1 function, Object result) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(result);
    }

    /**
     * A detection error is reported the same way as a face that fails its check: through
     * onConfirm. The exception is not inspected.
     */
    private static final void handleFailure(FaceAnalyzer analyzer, Exception exception) {
        Intrinsics.checkNotNullParameter(analyzer, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        analyzer.listener.onConfirm();
    }

    private static final void closeImage(ImageProxy imageProxy, Task completedTask) {
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(completedTask, "it");
        imageProxy.close();
    }

    @Override
    public Size getDefaultTargetResolution() {
        // Null means this analyzer states no preferred resolution.
        return null;
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");

        // A null media image leaves nothing to detect, so the else branch closes the frame
        // straight away and CameraX can deliver the next one.
        Image image = imageProxy.getImage();
        if (image != null) {
            InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(mediaImag\u2026mageInfo.rotationDegrees)");

            Task task = this.detector.process(inputImage);

            // The image is closed once detection has finished, whether it succeeded or not.
            Function1 handler = new FaceResultHandler();
            task.addOnSuccessListener((result) -> forwardSuccess(handler, result))
                    .addOnFailureListener(exception -> handleFailure(this, exception))
                    .addOnCompleteListener(completedTask -> closeImage(imageProxy, completedTask));

        } else {
            imageProxy.close();
        }
    }

    public final ChallengeCallbacksAlt getListener() {
        return listener;
    }

    public final ChallengeType getType() {
        return type;
    }

    /**
     * One-argument Kotlin function object that receives the detection result list and returns
     * Unit.
     */
    private final class FaceResultHandler extends Lambda implements Function1 {

        FaceResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.processFaces((List) value);
            return Unit.INSTANCE;
        }

        public final void processFaces(List<Face> list) {
            // FACE only asks whether the list has entries, so one face or several give the same
            // single onDismiss, and no faces give onConfirm.
            if (FaceAnalyzer.this.getType() == ChallengeType.FACE) {
                Intrinsics.checkNotNullExpressionValue(list, "faces");
                if (!list.isEmpty()) {
                    FaceAnalyzer.this.getListener().onDismiss();
                } else {
                    FaceAnalyzer.this.getListener().onConfirm();
                }

            } else {
                // SMILE and EYES fire one callback per detected face: a frame with three faces
                // produces three calls, and a frame with no faces produces none.
                for (Face face: list) {
                    if (FaceAnalyzer.this.getType() == ChallengeType.SMILE) {
                        // success stays null only when the smiling probability is missing, which
                        // routes that case to onConfirm below.
                        Unit success = null;
                        Float smileProb = face.getSmilingProbability();
                        if (smileProb != null) {
                            // The float is widened to double for the comparison. For example, 0.65
                            // calls onDismiss and 0.4 calls onConfirm.
                            if (smileProb.floatValue() >= 0.6) {
                                FaceAnalyzer.this.getListener().onDismiss();
                            } else {
                                FaceAnalyzer.this.getListener().onConfirm();
                            }

                            success = Unit.INSTANCE;
                        }

                        if (success == null) {
                            FaceAnalyzer.this.getListener().onConfirm();
                        }

                    } else if (FaceAnalyzer.this.getType() == ChallengeType.EYES) {

                        // Both eye probabilities must be present; if either is null, the face goes
                        // straight to onConfirm.
                        if (face.getLeftEyeOpenProbability() != null && face.getRightEyeOpenProbability() != null) {
                            Float leftEyeOpenProb = face.getLeftEyeOpenProbability();

                            float probability = leftEyeOpenProb != null ? leftEyeOpenProb.floatValue() : 0.0F;
                            // Either eye at 0.7 or above is enough. Left 0.2 with right 0.8 still
                            // calls onDismiss, while both at 0.5 call onConfirm.
                            if (probability >= 0.7) {
                                FaceAnalyzer.this.getListener().onDismiss();
                            } else {
                                Float rightEyeOpenProb = face.getRightEyeOpenProbability();
                                probability = rightEyeOpenProb != null ? rightEyeOpenProb.floatValue() : 0.0F;
                                if (probability >= 0.7) {
                                    FaceAnalyzer.this.getListener().onDismiss();
                                } else {
                                    FaceAnalyzer.this.getListener().onConfirm();
                                }
                            }
                        } else {
                            FaceAnalyzer.this.getListener().onConfirm();
                        }
                    }
                }
            }
        }
    }
}
