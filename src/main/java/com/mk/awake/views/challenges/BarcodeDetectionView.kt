/*
 * Runs a camera-based barcode challenge. It binds a CameraX preview and analysis pipeline, and the
 * analyzer reports back through the ChallengeListener methods. With no barcode stored yet, a scan
 * is serialized with Gson into challenge.data and passed to the setup listener; with one stored, a
 * scan whose raw value matches plays the success animation and completes the progress listener,
 * and any other scan shows the failed state. bindChallenge must run first: it sets the challenge
 * and lifecycle owner that most other methods read, then calls refreshState, which picks the
 * scanning or inactive state and starts the camera. The busy flag is set while a result is on
 * screen, and scans arriving then are ignored until the timed animations clear it.
 */
package com.mk.awake.views.challenges

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.ChallengeBarcodeBinding
import app.theme.withAlpha
import logging.AppLogger
import com.google.mlkit.vision.barcode.common.Barcode
import app.theme.animateValue
import app.theme.cloneVectorDrawable
import app.theme.isNightMode
import app.theme.postDelayed
import app.theme.resolveThemeColor
import app.theme.tintDrawable
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.StorageKey
import com.mk.awake.util.hasPermission
import com.mk.awake.util.isFrontCameraAvailable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarcodeDetectionView(context: Context) : LinearLayout(context), ChallengeListener {

    companion object {
        /**
         * True only when the challenge holds a stored barcode string, a front camera exists and
         * the camera permission is granted; refreshState uses it to choose between scanning
         * against that barcode and the inactive or setup path.
         */
        fun canUseBarcode(challenge: Challenge): Boolean {
            return challenge.hasBarcodeData() && isCameraAvailable() && hasCameraPermission()
        }

        /**
         * Requires the barcode entry to be present and a String, since refreshState casts it to
         * String before decoding it with Gson.
         */
        private fun Challenge.hasBarcodeData(): Boolean {
            return data.containsKey(StorageKey.BARCODE.key) && data[StorageKey.BARCODE.key] != null && data[StorageKey.BARCODE.key] is String
        }

        fun isCameraAvailable(): Boolean = isFrontCameraAvailable()

        fun hasCameraPermission(): Boolean {
            return hasPermission(PermissionRequirement.CHALLENGE_CAMERA.permission)
        }
    }

    /**
     * Fixed theme colors resolved once in init; the current* fields below record the last color
     * each success or failed animator applied, so showResetAnimation can fade from where the tint
     * actually is.
     */
    private val textColor: Int
    private val correctColor: Int
    private val wrongColor: Int

    private var currentIconColor: Int
    private var currentBackgroundColor: Int
    private val backgroundColor: Int
    private val correctBackgroundColor: Int
    private val wrongBackgroundColor: Int
    /**
     * Picks the loading text: true shows the plain detection message, false the setup message.
     * refreshState sets it false when no barcode is stored yet, and onChallengeResult sets it back
     * to true after one is recorded.
     */
    private var isInitialLoad = true

    /**
     * Each read creates a new drawable through AnimatedVectorDrawableCompat.create, so every
     * show*Animation call starts from a fresh instance; create can yield null, which the safe-call
     * casts below tolerate.
     */
    private val failedAVD: AnimatedVectorDrawableCompat?
        get() = AnimatedVectorDrawableCompat.create(
            context, R.drawable.ic_anim_barcode_detection_failed
        )?.cloneVectorDrawable()

    private val finishedAVD: AnimatedVectorDrawableCompat?
        get() = AnimatedVectorDrawableCompat.create(
            context, R.drawable.ic_anim_barcode_detection_finished
        )?.cloneVectorDrawable()

    private val loadingAVD: AnimatedVectorDrawableCompat?
        get() = AnimatedVectorDrawableCompat.create(
            context, R.drawable.ic_anim_barcode_detection_loading
        )?.cloneVectorDrawable()

    // Restarts the loading animation whenever it ends, so it loops
    private val animationCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
        }
    }

    /**
     * Decoded copy of the stored barcode; once set, later scans are compared against its rawValue
     * only, and updateResultText renders its fields.
     */
    private var barcodeResult: ChallengeBarcode? = null

    private fun showFinishedAnimation() {
        // Stopping first also detaches the looping callback from the outgoing drawable, so only
        // the loading animation repeats.
        stopAnimations()

        binding.icon.setImageDrawable(finishedAVD)
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
    }

    private fun showLoadingAnimation() {
        stopAnimations()

        // The callback is registered only here, so the loading animation loops while the finished
        // and failed ones play once.
        binding.icon.setImageDrawable(loadingAVD)
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.registerAnimationCallback(
            animationCallback
        )
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
    }

    /**
     * Safe casts skip a plain drawable, such as the disabled icon set by refreshState, instead of
     * throwing.
     */
    private fun stopAnimations() {
        (binding.icon.drawable as? AnimatedVectorDrawableCompat)?.stop()
        (binding.icon.drawable as? AnimatedVectorDrawableCompat)
            ?.unregisterAnimationCallback(
                animationCallback
            )
    }

    /**
     * Hides the info block when no barcode is stored. Otherwise it builds a first line of format
     * and type, then one "label: value" line per non-null field of the matching type; a URL
     * barcode with both url and title yields three lines: format and type, the url, then the
     * title.
     */
    private fun updateResultText() {
        binding.barcodeInfo.visibility = if (barcodeResult != null) View.VISIBLE else View.GONE

        val format = barcodeResult?.format?.labelRes?.let { context.getString(it) }
        val type = barcodeResult?.valueType?.let { context.getString(it.labelRes) }

        val text = StringBuilder().apply {
            append(format)
            if (type != null) {
                append(", ${context.getString(R.string.barcode_type)}: $type")
            }
            append("\n")

            // Value types not listed here get only the first line.
            when (barcodeResult?.valueType) {
                BarcodeType.TYPE_EMAIL -> {
                    barcodeResult?.mail?.type?.let { append("${context.getString(R.string.barcode_type)}: ${context.getString(it.labelRes)}\n") }
                    barcodeResult?.mail?.subject?.let { append("${context.getString(R.string.barcode_mail_subject)}: $it\n") }
                    barcodeResult?.mail?.address?.let { append("${context.getString(R.string.barcode_mail_address)}: $it\n") }
                    barcodeResult?.mail?.body?.let { append("${context.getString(R.string.barcode_mail_body)}: $it\n") }
                }

                BarcodeType.TYPE_PHONE -> {
                    barcodeResult?.phone?.type?.let { append("${context.getString(R.string.barcode_phone_type)}: ${context.getString(it.labelRes)}\n") }
                    barcodeResult?.phone?.number?.let { append("${context.getString(R.string.barcode_phone_number)}: $it\n") }
                }

                BarcodeType.TYPE_SMS -> {
                    barcodeResult?.sms?.phoneNumber?.let { append("${context.getString(R.string.barcode_sms_number)}: $it\n") }
                    barcodeResult?.sms?.message?.let { append("${context.getString(R.string.barcode_sms_message)}: $it\n") }
                }

                BarcodeType.TYPE_TEXT -> {
                    barcodeResult?.rawValue?.let { append("${context.getString(R.string.barcode_value)}: $it\n") }
                }

                BarcodeType.TYPE_URL -> {
                    barcodeResult?.url?.url?.let { append("${context.getString(R.string.barcode_url_url)}: $it\n") }
                    barcodeResult?.url?.title?.let { append("${context.getString(R.string.barcode_url_title)}: $it\n") }
                }

                BarcodeType.TYPE_WIFI -> {
                    barcodeResult?.wifi?.ssid?.let { append("${context.getString(R.string.barcode_wifi_ssid)}: $it\n") }
                    barcodeResult?.wifi?.password?.let { append("${context.getString(R.string.barcode_wifi_password)}: $it\n") }
                    barcodeResult?.wifi?.encryptionType?.let { append("${context.getString(R.string.barcode_wifi_encryption)}: ${context.getString(it.labelRes)}\n") }
                }

                else -> {}
            }
        }.toString()

        binding.barcodeInfo.text = text
    }

    fun markDetectionFailed() {
        setFailedDetectionState()
    }

    /**
     * invalidType only swaps the label to the unsupported message; the colors and timing are the
     * same either way.
     */
    private fun setFailedDetectionState(invalidType: Boolean = false) {
        busy = true

        setFailedInfoLabel(invalidType)
        showFailedAnimation()

        // A running animator is cancelled before being replaced so two animators never write the
        // same tint at once; the fade starts from the base color, not the current one.
        backgroundToFailedAnimator?.cancel()
        backgroundToFailedAnimator =
            animateValue(backgroundColor, wrongBackgroundColor, 300L) { color ->
                binding.iconRootContainer.background.tintDrawable(context, color)
                currentBackgroundColor = color
            }

        iconTintFailedAnimator?.cancel()
        iconTintFailedAnimator = animateValue(textColor, wrongColor, 300L) { color ->
            binding.icon.setColorFilter(color)
            currentIconColor = color
        }

        // Keeps the failed state visible for a while, then returns to loading
        lifecycleScope.launch {
            // busy stays true through the whole sequence. With a setup listener the failed look
            // lasts 300 + 5000 ms, then the reset runs and scans stay blocked for another 300 +
            // 3000 ms, 8600 ms in all; without one it is 300 + 2000 and then 300 + 2000, 4600 ms.
            delay(300)

            if (setupListener != null) {
                delay(5000)
            } else {
                delay(2000)
            }

            showResetAnimation()

            delay(300)

            if (setupListener == null) {
                delay(2000)
            } else {
                delay(3000)
            }

            busy = false
        }
    }

    private fun setFailedInfoLabel(invalidType: Boolean) {
        binding.infoLabel.text = context.getString(
            if (invalidType) {
                R.string.barcode_detection_unsupported
            } else {
                R.string.barcode_detection_failed
            }
        )
    }

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var preview: Preview
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var cameraSelector: CameraSelector
    private var camera: Camera? = null
    private lateinit var imageAnalysis: ImageAnalysis
    private lateinit var imageCapture: ImageCapture

    private lateinit var challenge: Challenge

    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Read through lifecycleOwner, so it throws until bindChallenge has set the owner.
     */
    private val lifecycleScope: LifecycleCoroutineScope get() = lifecycleOwner.lifecycleScope

    private var iconTintInAnimator: ValueAnimator? = null
    private var iconTintOutAnimator: ValueAnimator? = null
    private var iconTintFailedAnimator: ValueAnimator? = null
    private var backgroundToSuccessAnimator: ValueAnimator? = null
    private var backgroundToFailedAnimator: ValueAnimator? = null
    private var backgroundToLoadingAnimator: ValueAnimator? = null

    /**
     * Set while a result or failure is on screen; onChallengeResult and onChallengePassed do
     * nothing while it is true, and each path clears it when its timed sequence ends.
     */
    private var busy = false

    private lateinit var binding: ChallengeBarcodeBinding

    /**
     * Runs on the main executor once the provider future has completed, so get() returns without
     * blocking.
     */
    private fun bindCamera() {
        try {
            cameraProvider = cameraProviderFuture.get()

            preview = Preview.Builder().apply {
                setTargetName("preview")
                setTargetResolution(Size(500, 500))
            }.build()

            imageCapture = ImageCapture.Builder().apply {
                setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            }.build()

            // Clears use cases bound by an earlier startCamera call, since refreshState and the
            // setup reset path can start the camera more than once.
            cameraProvider.unbindAll()

            imageAnalysis = ImageAnalysis.Builder().build()

            // The analyzer gets this view as its listener, so its results arrive in
            // onChallengeResult, onChallengePassed and onChallengeFailed on the main executor.
            val imageAnalyzer =
                BarcodeAnalyzer(lifecycleOwner.lifecycleScope, this)

            imageAnalysis.setAnalyzer(
                ContextCompat.getMainExecutor(context), imageAnalyzer
            )

            // Scanning uses the back lens, independent of the front-camera check in canUseBarcode.
            cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()

            cameraProvider.unbindAll()

            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)

            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, imageCapture, imageAnalysis
            )

        } catch (e: Exception) {
            // A binding failure is logged and reported, and an active challenge is cancelled
            // rather than left waiting on a camera that never started.
            AppLogger.logException(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            progressListener?.onCancelled()
        }
    }

    private fun animateToSuccess() {
        showFinishedText()
        showFinishedAnimation()

        // Mirrors the failed-state fades: the background goes from the base color to the correct
        // tint and the icon from the text color to the correct color, each over 300 ms, recording
        // the current values for a later reset.
        backgroundToSuccessAnimator?.cancel()
        backgroundToSuccessAnimator =
            animateValue(backgroundColor, correctBackgroundColor, 300L) { color ->
                binding.iconRootContainer.background.tintDrawable(context, color)
                currentBackgroundColor = color
            }

        iconTintInAnimator?.cancel()
        iconTintInAnimator = animateValue(textColor, correctColor, 300L) { color ->
            binding.icon.setColorFilter(color)
            currentIconColor = color
        }
    }

    private fun showFinishedText() {
        binding.infoLabel.text = context.getString(
            R.string.barcode_detection_finished
        )
    }

    private fun showLoadingText() {
        binding.infoLabel.text = context.getString(
            if (isInitialLoad) {
                R.string.barcode_detection_loading
            } else {
                R.string.barcode_setup_detection_loading
            }
        )
    }

    /**
     * Acts only when a progress listener is set; in setup mode the camera keeps running. It clears
     * the analyzer, unbinds all use cases, and posts onComplete 1400 ms later, after the 300 ms
     * success fades have finished.
     */
    private fun releaseCamera() {
        progressListener?.let { listener ->
            imageAnalysis.clearAnalyzer()

            cameraProvider.unbindAll()

            postDelayed(1400L) {
                listener.onComplete()
            }
        }
    }

    init {
        isNightMode()
        textColor = context.resolveThemeColor(android.R.attr.textColorPrimary)
        correctColor = context.resolveThemeColor(R.attr.colorSignalCorrect)
        wrongColor = context.resolveThemeColor(R.attr.colorSignalWrong)
        currentIconColor = textColor
        currentBackgroundColor = textColor
        backgroundColor = context.resolveThemeColor(
            if (isNightMode()) R.attr.colorBackground1 else R.attr.colorBackground2
        )
        // Background tints for the result states are the signal colors passed through
        // withAlpha(40), while the icon itself is tinted with the full signal color.
        correctBackgroundColor = correctColor.withAlpha(40)
        wrongBackgroundColor = wrongColor.withAlpha(40)
        orientation = VERTICAL

        // Inflated without a parent and then added as the only child of this vertical layout.
        binding = ChallengeBarcodeBinding.inflate(LayoutInflater.from(context))

        binding.iconRootContainer.background.tintDrawable(context, backgroundColor)
        binding.icon.setColorFilter(textColor)

        addView(binding.root)
    }

    /**
     * Each call fetches the provider and binds again once it is ready; bindCamera unbinds
     * everything first, so repeated calls replace use cases rather than stacking them.
     */
    private fun startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener(
            { bindCamera() },
            ContextCompat.getMainExecutor(context)
        )
    }

    private fun showFailedAnimation() {
        stopAnimations()
        binding.icon.setImageDrawable(failedAVD)
        (binding.icon.drawable as AnimatedVectorDrawableCompat?)?.start()
    }

    /**
     * Routes to the failed state, in setup mode with the unsupported label and otherwise through
     * markDetectionFailed. busy is set first, so repeated callbacks are ignored until the failed
     * sequence clears it.
     */
    override fun onChallengePassed() {
        if (busy.not()) {
            busy = true

            if (setupListener != null) {
                setFailedDetectionState(true)
            } else {
                markDetectionFailed()
            }
        }
    }

    override fun onChallengeFailed() {
        progressListener?.onFailed()
    }

    /**
     * With a stored barcode, compares raw values: a match plays success and releases the camera,
     * and a mismatch shows the failed state. With none stored, the scanned barcode becomes the
     * stored one.
     */
    override fun onChallengeResult(barcode: Barcode) {
        if (busy.not()) {
            busy = true

            val approvedResult = barcodeResult

            if (approvedResult != null) {
                if (approvedResult.rawValue == barcode.rawValue) {
                    animateToSuccess()
                    releaseCamera()

                    // In setup mode the success is shown for 5000 ms, then the view resets and
                    // restarts the camera so another code can be checked; without a setup listener
                    // busy stays true, since the challenge is over.
                    if (setupListener != null) {
                        lifecycleScope.launch {
                            delay(5000)
                            showResetAnimation()
                            startCamera()
                            busy = false
                        }
                    }
                    return
                } else {
                    markDetectionFailed()
                    return
                }
            }

            // The barcode is saved as Gson JSON both in the setup listener payload and in
            // challenge.data, which must be mutable; refreshState later decodes that same string
            // back into ChallengeBarcode.
            val value = ChallengeBarcode.Companion.fromBarcode(barcode)
            val json = Gson().toJson(value)

            barcodeResult = value

            setupListener?.onAvailable(hashMapOf(StorageKey.BARCODE.key to json))

            challenge.data[StorageKey.BARCODE.key] = json

            // Clearing busy and refreshing moves the view into the scanning state, where the next
            // matching scan counts as success.
            isInitialLoad = true
            busy = false

            refreshState()
        }
    }

    var progressListener: ProgressListener? = null

    private var setupListener: ChallengeListener2? = null

    fun setSetupListener(setupListener: ChallengeListener2) {
        this.setupListener = setupListener
    }

    /**
     * The fields are set first because the configuration lambda and refreshState read them. The
     * lambda runs before refreshState so that the listeners it sets decide which branch
     * refreshState takes. Returns this for chaining.
     */
    fun bindChallenge(
        challenge: Challenge,
        lifecycleOwner: LifecycleOwner,
        func: BarcodeDetectionView.() -> Unit
    ): BarcodeDetectionView {
        this.challenge = challenge
        this.lifecycleOwner = lifecycleOwner
        func(this)
        refreshState()
        return this
    }

    fun refresh() {
        refreshState()
    }

    /**
     * Scanning branch: decodes the stored barcode and shows the loading state. Otherwise an active
     * challenge is cancelled at once. In setup it shows the disabled icon and reports a missing
     * camera or permission, and only when no barcode is stored yet does it fall through to a
     * loading state. Every path that does not return ends in startCamera.
     */
    private fun refreshState() {
        val challenge = challenge
        if (canUseBarcode(challenge)) {
            val data = challenge.data
            barcodeResult = Gson().fromJson(
                data[StorageKey.BARCODE.key] as String,
                ChallengeBarcode::class.java
            )

            setupListener?.onSelected()

            binding.infoLabel.text = context.getString(R.string.scan_barcode)

            updateResultText()

            showLoadingAnimation()
            showLoadingText()
        } else {
            updateResultText()

            progressListener?.apply {
                onCancelled()
                // This return exits refreshState, not just the apply block, so a cancelled
                // challenge never starts the camera.
                return
            }

            binding.infoLabel.text = context.getString(
                R.string.detection_inactive
            )
            stopAnimations()
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_qr_code_disabled)
            )

            if (isCameraAvailable().not()) {
                setupListener?.onRemoved(HardwareRequirement.CHALLENGE_FRONT_FACING_CAMERA)
            }

            if (hasCameraPermission().not()) {
                setupListener?.onSelected(PermissionRequirement.CHALLENGE_CAMERA)
            }

            // A stored barcode that cannot be used for lack of camera or permission leaves the
            // view inactive without starting the camera.
            if (challenge.hasBarcodeData()) {
                return
            }

            isInitialLoad = false

            setupListener?.onReset()

            showLoadingText()
            showLoadingAnimation()
        }

        startCamera()
    }

    /**
     * Fades from whatever colors the success or failed animators last set back to the base colors;
     * unlike those animators, it does not update the current* fields.
     */
    private fun showResetAnimation() {
        showLoadingText()
        showLoadingAnimation()

        backgroundToLoadingAnimator?.cancel()
        backgroundToLoadingAnimator =
            animateValue(currentBackgroundColor, backgroundColor, 300L) { color ->
                binding.iconRootContainer.background.tintDrawable(context, color)
            }

        iconTintOutAnimator?.cancel()
        iconTintOutAnimator = animateValue(currentIconColor, textColor, 300L) { color ->
            binding.icon.setColorFilter(color)
        }
    }
}
