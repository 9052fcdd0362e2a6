/*
 * Feeds camera frames to an ML Kit barcode scanner set to recognise every format and reports the
 * outcome to a ChallengeListener. CameraX calls analyze for each frame. Each frame's media image
 * is wrapped with its rotation and handed to an asynchronous scan. The returned Task sends results
 * to BarcodeResultHandler, sends errors to onChallengeFailed, and closes the frame when the scan
 * completes. Only the first barcode in a result is examined, and its value type decides whether
 * the listener gets onChallengePassed or onChallengeResult.
 */
package com.mk.awake.views.challenges;

import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {

    private final LifecycleCoroutineScope lifecycleScope;
    private final ChallengeListener listener;

    private final BarcodeScannerOptions barcodeOptions;
    private final BarcodeScanner scanner;

    public BarcodeAnalyzer(LifecycleCoroutineScope lifecycleScope, ChallengeListener listener) {
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.lifecycleScope = lifecycleScope;
        this.listener = listener;

        // Every format is enabled, so the scanner does not filter anything out; the value-type
        // switch in processBarcodes is what decides how a detected code is reported.
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder()\n        .setBa\u2026FORMATS)\n        .build()");
        this.barcodeOptions = options;

        BarcodeScanner scanner = BarcodeScanning.getClient(barcodeOptions);
        Intrinsics.checkNotNullExpressionValue(scanner, "getClient(options)");
        this.scanner = scanner;
    }

    /**
     * Bridges the Task success callback to the result handler, which receives the List of Barcode
     * produced by the scan.
     */
    private static final void forwardSuccess(Function1 function, Object result) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(result);
    }

    /**
     * Any scan error ends the check through onChallengeFailed; the exception itself is not
     * inspected or logged.
     */
    private static final void handleFailure(BarcodeAnalyzer analyzer, Exception exception) {
        Intrinsics.checkNotNullParameter(analyzer, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        analyzer.listener.onChallengeFailed();
    }

    /**
     * Runs after either success or failure, so every frame that reached the scanner is closed
     * once. CameraX does not give the analyzer its next frame until the current one is closed.
     */
    private static final void closeImage(ImageProxy imageProxy, Task completedTask) {
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(completedTask, "it");
        imageProxy.close();
    }

    @Override
    public Size getDefaultTargetResolution() {
        return null;
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");

        // getImage can return null when the proxy holds no media image; such a frame is closed at
        // once in the else branch so the stream keeps flowing.
        Image img = imageProxy.getImage();
        if (img != null) {
            InputImage inputImage = InputImage.fromMediaImage(img, imageProxy.getImageInfo().getRotationDegrees());
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(img, imag\u2026mageInfo.rotationDegrees)");

            // The scan is asynchronous, so analyze returns before any listener fires, and the
            // frame has to stay open until the complete listener closes it.
            Task task = this.scanner.process(inputImage);

            Function1 handler = new BarcodeResultHandler();
            task.addOnSuccessListener((result) -> forwardSuccess(handler, result))
                    .addOnFailureListener(exception -> handleFailure(this, exception))
                    .addOnCompleteListener(completedTask -> closeImage(imageProxy, completedTask));


        } else {
            imageProxy.close();
        }
    }

    public final ChallengeListener getListener() {
        return this.listener;
    }

    /**
     * One-argument Kotlin function object that receives the scan result list and returns Unit.
     */
    private final class BarcodeResultHandler extends Lambda implements Function1 {

        BarcodeResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.processBarcodes((List) value);
            return Unit.INSTANCE;
        }

        public final void processBarcodes(List<Barcode> list) {
            // Only the first detected barcode is checked
            if (list.isEmpty()) {
                Timber.d("No barcode found. " + list);
            } else {
                Intrinsics.checkNotNullExpressionValue(list, "barcodes");
                // The list is known to be non-empty here, so first cannot throw.
                Barcode barcode = CollectionsKt.first(list);
                // Contact, ISBN, product, geo and driver licence codes are not accepted
                switch (barcode.getValueType()) {
                    case Barcode.TYPE_CONTACT_INFO:
                    case Barcode.TYPE_ISBN:
                    case Barcode.TYPE_PRODUCT:
                    case Barcode.TYPE_GEO:
                    case Barcode.TYPE_DRIVER_LICENSE:
                        // These five value types are logged with their raw value and end the check
                        // through onChallengePassed, without the Barcode being passed to the
                        // listener.
                        Timber.d("Barcode found but unsupported. " + barcode.getValueType() + " " +
                                barcode.getRawValue());
                        BarcodeAnalyzer.this.getListener().onChallengePassed();
                        break;
                    // Any other value type reaches this branch. For example, a code whose type is
                    // TYPE_URL is handed whole to onChallengeResult.
                    default:
                        Timber.d("Barcode found.");
                        BarcodeAnalyzer.this.getListener().onChallengeResult(barcode);
                }
            }
        }
    }
}
