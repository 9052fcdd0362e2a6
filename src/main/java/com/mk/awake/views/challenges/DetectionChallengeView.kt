/*
 * Runs a camera-based detection challenge. It shows a themed icon and label that switch between a
 * looping loading animation and a one-shot finished animation, backed by a CameraX front-camera
 * preview, capture and analysis pipeline. start stores the challenge type and binds the camera
 * asynchronously, passing this view to a FaceAnalyzer as its callback target. onDismiss and
 * onConfirm flip the active flag and swap the visuals; onDismiss also unbinds the camera and later
 * forwards onConfirm to progressListener. refreshPermissionState checks the front camera and
 * camera permission, then either resumes loading or reports what is missing through setupListener.
 */
package com.mk.awake.views.challenges

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.LayoutChallengeFaceDetectionBinding
import app.theme.animateValue
import app.theme.cloneVectorDrawable
import app.theme.isNightMode
import app.theme.postDelayed
import app.theme.resolveThemeColor
import app.theme.tintDrawable
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.R
import com.mk.awake.util.hasPermission
import com.mk.awake.util.isFrontCameraAvailable
import app.theme.withAlpha
import timber.log.Timber

/**
 * Implements ChallengeCallbacksAlt so the analyzer created in start can report straight back to
 * this view.
 */
class DetectionChallengeView(context: Context) : LinearLayout(context), ChallengeCallbacksAlt {
    private lateinit var imageCapture: ImageCapture
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var detectionType: ChallengeType
    /**
     * The four colors are resolved once in init from the theme and never change; they are the
     * start and end values for the tint and color-filter animations.
     */
    private val textColor: Int
    private val primaryColor: Int
    private val backgroundColor: Int
    private val inactiveColor: Int
    private lateinit var binding: LayoutChallengeFaceDetectionBinding
    /**
     * Each animator slot holds the last color animation of one direction so it can be cancelled
     * before a new one starts; each is null until its first transition.
     */
    private var colorFilterReverseAnimator: ValueAnimator? = null
    private var backgroundReverseAnimator: ValueAnimator? = null
    private var colorFilterAnimator: ValueAnimator? = null
    private var backgroundAnimator: ValueAnimator? = null
    /**
     * Must be set through setOnSuccessfulSetup before refreshPermissionState takes its granted
     * branch, because reading an unset lateinit throws.
     */
    private lateinit var funcSuccessfulSetup: (DetectionChallengeView) -> Unit
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var camera: Camera
    private lateinit var cameraSelector: CameraSelector
    private lateinit var imageAnalysis: ImageAnalysis

    var progressListener: ChallengeCallbacks? = null
    var setupListener: ChallengeListener2? = null

    // Restarts the loading animation each time it ends so it keeps looping.
    private val drawableCallback: Animatable2Compat.AnimationCallback =
        object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
            }
        }

    /**
     * False while the loading state is shown and true once finished; onDismiss and onConfirm act
     * only when the flag has the opposite value, so repeated calls of the same kind are ignored.
     */
    private var active = false

    private lateinit var preview: Preview

    init {
        isNightMode()

        textColor = resolveThemeColor(context, android.R.attr.textColorPrimary)
        primaryColor =
            if (isNightMode()) {
                resolveThemeColor(context, android.R.attr.textColorPrimary)
            } else {
                resolveThemeColor(context, R.attr.colorPrimary)
            }
        backgroundColor =
            resolveThemeColor(
                context,
                if (isNightMode()) {
                    R.attr.colorBackground1
                } else {
                    R.attr.colorBackground2
                },
            )
        // In night mode the inactive color is the full primary color; otherwise the primary color
        // is passed to withAlpha with 40.
        inactiveColor =
            if (isNightMode()) {
                resolveThemeColor(context, R.attr.colorPrimary)
            } else {
                withAlpha(
                    resolveThemeColor(
                        context,
                        R.attr.colorPrimary,
                    ),
                    40,
                )
            }

        // Runs after the colors are assigned because setupLayout tints with backgroundColor and
        // textColor.
        setupLayout()
    }

    /**
     * Reads detectionType, which is lateinit, so this method and getLoadingAVD need start to have
     * run first; if create returns null, that null is what setImageDrawable receives.
     */
    private fun getFinishedAVD(): AnimatedVectorDrawableCompat? {
        return AnimatedVectorDrawableCompat
            .create(
                context,
                when (detectionType) {
                    ChallengeType.FACE -> R.drawable.ic_anim_face_detection_finished
                    ChallengeType.SMILE -> R.drawable.ic_anim_smile_detection_finished
                    ChallengeType.EYES -> R.drawable.ic_anim_eyes_detection_finished
                },
            )?.cloneVectorDrawable()
    }

    private fun getLoadingAVD(): AnimatedVectorDrawableCompat? {
        return AnimatedVectorDrawableCompat
            .create(
                context,
                when (detectionType) {
                    ChallengeType.FACE -> R.drawable.ic_anim_face_detection_loading
                    ChallengeType.SMILE -> R.drawable.ic_anim_smile_detection_loading
                    ChallengeType.EYES -> R.drawable.ic_anim_eyes_detection_loading
                },
            )?.cloneVectorDrawable()
    }

    private fun setupLayout() {
        orientation = VERTICAL

        // Inflated without a parent and then added explicitly, so the binding root becomes the
        // only child of this vertical layout.
        binding = LayoutChallengeFaceDetectionBinding.inflate(LayoutInflater.from(context))
        binding.iconRootContainer.background.tintDrawable(
            context,
            backgroundColor,
        )
        binding.icon.setColorFilter(textColor)

        addView(binding.root)
    }

    fun attachSetupListener(detectionListener: ChallengeListener2) {
        this.setupListener = detectionListener
    }

    /**
     * Does nothing when progressListener is null, and the camera then stays bound. Otherwise it
     * stops analysis and unbinds every use case first, then calls the listener's onConfirm 1400 ms
     * later, leaving time for the finished animation. It needs start to have bound the camera,
     * since imageAnalysis and cameraProvider are lateinit.
     */
    private fun releaseCameraAndNotify() {
        progressListener?.let { callback ->
            imageAnalysis.clearAnalyzer()
            cameraProvider.unbindAll()

            postDelayed(1400L) {
                callback.onConfirm()
            }
        }
    }

    /**
     * Animates the background tint from backgroundColor to inactiveColor and the icon filter from
     * textColor to primaryColor over 300 ms; showLoadingState runs the same pair in reverse.
     */
    private fun showFinishedState() {
        setFinishedText()
        showFinishedAvd()

        // Cancelling the earlier run of this animator keeps two of its instances from writing the
        // same tint at once.
        backgroundAnimator?.cancel()
        backgroundAnimator =
            animateValue(backgroundColor, inactiveColor, 300L) { colorValue ->
                binding.iconRootContainer.background.tintDrawable(
                    context,
                    colorValue,
                )
            }

        colorFilterAnimator?.cancel()
        colorFilterAnimator =
            animateValue(textColor, primaryColor, 300L) { colorValue ->
                binding.icon.setColorFilter(colorValue)
            }
    }

    private fun setFinishedText() {
        binding.infoLabel.text =
            context.getString(
                when (detectionType) {
                    ChallengeType.FACE -> R.string.face_detection_finished
                    ChallengeType.SMILE -> R.string.smile_detection_finished
                    ChallengeType.EYES -> R.string.eyes_detection_finished
                },
            )
    }

    private fun setLoadingText() {
        binding.infoLabel.text =
            context.getString(
                when (detectionType) {
                    ChallengeType.FACE -> R.string.face_detection_loading
                    ChallengeType.SMILE -> R.string.smile_detection_loading
                    ChallengeType.EYES -> R.string.eyes_detection_loading
                },
            )
    }

    private fun showLoadingState() {
        setLoadingText()
        showLoadingAvd()

        backgroundReverseAnimator?.cancel()
        backgroundReverseAnimator =
            animateValue(inactiveColor, backgroundColor, 300L) { colorValue ->
                binding.iconRootContainer.background.tintDrawable(
                    context,
                    colorValue,
                )
            }

        colorFilterReverseAnimator?.cancel()
        colorFilterReverseAnimator =
            animateValue(primaryColor, textColor, 300L) { colorValue ->
                binding.icon.setColorFilter(colorValue)
            }
    }

    private fun showFinishedAvd() {
        // Stops the old drawable first so the loading loop cannot restart it; the finished
        // drawable gets no loop callback and plays once.
        stopAvds()
        binding.icon.setImageDrawable(getFinishedAVD())
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
    }

    private fun showLoadingAvd() {
        stopAvds()
        // Registering drawableCallback makes this drawable restart each time it ends, so the
        // loading animation loops until stopAvds unregisters it.
        binding.icon.setImageDrawable(getLoadingAVD())
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.registerAnimationCallback(
            drawableCallback,
        )
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
    }

    /**
     * Uses a safe cast so a non-animated drawable, such as the camera-off icon, is skipped.
     */
    private fun stopAvds() {
        (binding.icon.drawable as? AnimatedVectorDrawableCompat)?.apply {
            stop()
            unregisterAnimationCallback(drawableCallback)
        }
    }

    /**
     * Example: after onDismiss has set active to true, onConfirm returns the view to loading and
     * clears the flag; a second onConfirm then does nothing.
     */
    override fun onConfirm() {
        if (active) {
            active = false
            showLoadingState()
        }
    }

    override fun onDismiss() {
        if (!active) {
            active = true
            showFinishedState()
            releaseCameraAndNotify()
        }
    }

    /**
     * When both checks pass, it reruns the setup callback, tells setupListener to reset and
     * restarts the loading visuals. Those visuals read detectionType, so start must come first.
     */
    fun refreshPermissionState() {
        if (hasAllPermissions()) {
            funcSuccessfulSetup(this)
            setupListener?.onReset()
            showLoadingAvd()
            setLoadingText()
        } else {
            // With a progressListener attached, the failure is only forwarded to it; the inactive
            // UI and the requirement reports below happen only when none is attached.
            progressListener?.let {
                it.onDismiss()
            } ?: run {
                binding.infoLabel.text = context.getString(R.string.detection_inactive)
                binding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_camera_off))

                // The two checks are independent, so a device lacking both a front camera and the
                // permission triggers both onRemoved and onSelected.
                if (!isCameraSupported()) {
                    setupListener?.onRemoved(HardwareRequirement.CHALLENGE_FRONT_FACING_CAMERA)
                }

                if (!hasCameraPermission()) {
                    setupListener?.onSelected(PermissionRequirement.CHALLENGE_CAMERA)
                }
            }
        }
    }

    fun setOnSuccessfulSetup(function: (DetectionChallengeView) -> Unit) {
        funcSuccessfulSetup = function
    }

    fun refresh() {
        refreshPermissionState()
    }

    /**
     * Returns at once; the camera is bound later on the main thread when the provider future
     * completes. The analyzer also runs on the main executor, so its callbacks into this view
     * arrive on the UI thread.
     */
    fun start(
        detectionType: ChallengeType,
        lifecycleOwner: LifecycleOwner,
    ) {
        this.detectionType = detectionType
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                preview =
                    Preview.Builder()
                        .setTargetName("preview")
                        .setTargetResolution(Size(500, 500))
                        .build()
                imageCapture =
                    ImageCapture.Builder()
                        .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                        .build()

                // Clears any use cases left bound by an earlier start before new ones are built;
                // the unbind is repeated just before binding.
                cameraProvider.unbindAll()

                imageAnalysis = ImageAnalysis.Builder().build()

                val analyzer = FaceAnalyzer(this.detectionType, this)
                imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)

                cameraSelector =
                    CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build()

                cameraProvider.unbindAll()
                preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                // Binds preview, capture and analysis together to the front lens, so all three
                // start and stop with lifecycleOwner.
                camera = cameraProvider
                    .bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        preview,
                        imageCapture,
                        imageAnalysis)
            } catch (e: Exception) {
                // Any failure while getting the provider or binding, for example when no front
                // camera matches the selector, is logged, reported to Crashlytics and forwarded as
                // onDismiss to progressListener if one is set.
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)

                progressListener?.onDismiss()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    companion object {
        /**
         * Static, so callers can check availability before creating or starting a view; true only
         * when a front camera exists and the camera permission is granted.
         */
        fun hasAllPermissions(): Boolean {
            return isCameraSupported() && hasCameraPermission()
        }

        fun isCameraSupported(): Boolean {
            return isFrontCameraAvailable()
        }

        fun hasCameraPermission(): Boolean {
            return hasPermission(PermissionRequirement.CHALLENGE_CAMERA.permission)
        }
    }
}
