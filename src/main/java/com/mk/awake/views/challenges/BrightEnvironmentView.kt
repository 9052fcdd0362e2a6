/*
 * Runs a light-sensor challenge: each light event adds a lux reading to a list of the three
 * newest, and their average drives a progress bar and a color blend of the icon and its
 * background. When three readings average at or above the threshold, the view shows the detected
 * label, and if a listener is set it unregisters the sensor and calls onConfirm once. The sensor
 * is registered during inflation and again on attach, and released on detach or on confirmation.
 * The try-again control clears the readings and sets restartPending, so the next throttled update
 * fades everything back to its start state.
 */
package com.mk.awake.views.challenges

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import app.binding.LayoutChallengeBrightEnvironmentBinding
import app.theme.withAlpha
import app.theme.animateValue
import app.theme.getTintedDrawable
import app.theme.isNightMode
import app.theme.resolveThemeColor
import app.theme.tintDrawable
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.StorageKey
import com.mk.awake.util.Throttle

class BrightEnvironmentView(
    context: Context,
) : LinearLayout(context) {

    private lateinit var binding: LayoutChallengeBrightEnvironmentBinding

    /**
     * Average lux divided by 100 and capped at 1, so it does not depend on the threshold: an
     * average of 45 gives 0.45, and 150 gives 1.
     */
    private var progress: Float = 0f

    private val throttle = Throttle()

    private val iconColor: Int = if (isNightMode()) {
        context.resolveThemeColor(
            android.R.attr.textColorPrimary
        )
    } else {
        context.resolveThemeColor(
            R.attr.colorBackground3
        )
    }

    private val activeColor: Int = if (isNightMode()) {
        context.resolveThemeColor(
            android.R.attr.textColorPrimary
        )
    } else {
        context.resolveThemeColor(
            R.attr.colorPrimary
        )
    }

    private val backgroundColor: Int = context.resolveThemeColor(
        R.attr.colorBackground2
    )

    /**
     * In day mode the primary color is made mostly transparent, so the fully blended background
     * stays light.
     */
    private val activeBackgroundColor: Int = if (isNightMode()) {
        context.resolveThemeColor(
            R.attr.colorPrimary
        )
    } else {
        context.resolveThemeColor(
            R.attr.colorPrimary
        ).withAlpha(40)
    }

    private val progressColor: Int = context.resolveThemeColor(
        R.attr.colorPrimary
    ).withAlpha(if (isNightMode()) 255 else 90)

    private var sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

    /**
     * Newest reading first, with at most three entries; detection needs exactly three.
     */
    private val recentLuxReadings = mutableListOf<Float>()

    /**
     * Compared directly with the average lux of the stored readings.
     */
    private var brightThreshold: Long = DEFAULT_BRIGHT_THRESHOLD

    /**
     * Keeps onDetected from repeating its label update and callback until onNotDetected clears it.
     */
    private var environmentDetected = false

    /**
     * These hold the last tint applied, so each new animation starts from the color on screen and
     * not from a fixed color.
     */
    private var currentBackgroundColor: Int = backgroundColor
    private var currentIconColor: Int = backgroundColor

    /**
     * Set by the try-again button and cleared once the fade-back phase ends.
     */
    private var restartPending = false

    fun setChallenge(challengeRequirement: Challenge) {
        this.brightThreshold = readThreshold(challengeRequirement)
    }

    /**
     * A missing key gives null and falls back to the default; a stored value of another type makes
     * the cast throw.
     */
    fun readThreshold(challenge: Challenge): Long {
        return (challenge.data[StorageKey.BRIGHT_ENVIRONMENT_THRESHOLD.key] as Long?)
            ?: DEFAULT_BRIGHT_THRESHOLD
    }

    private fun inflateLayout() {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)

        // Inflated without a parent and attached by addView at the end of this method.
        binding = LayoutChallengeBrightEnvironmentBinding.inflate(inflater)

        binding.progress.progressColor = progressColor

        binding.iconRootContainer.background.tintDrawable(context, backgroundColor)

        binding.icon.setImageDrawable(
            context.getTintedDrawable(
                drawableRes = R.drawable.ic_bright_environment,
                colorAttr = iconColor
            )
        )

        registerSensor()

        addView(binding.root)
    }

    /**
     * Needs binding, so it must run after construction. The button hides itself until the restart
     * phase ends and shows it again.
     */
    fun showResetControl() {
        binding.actionsContainer.visibility = VISIBLE
        binding.thresholdValue.visibility = VISIBLE

        binding.btnTryAgain.setOnClickListener {
            restartPending = true
            recentLuxReadings.clear()
            binding.btnTryAgain.visibility = GONE
        }
    }

    var progressListener: ChallengeCallbacks? = null

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event?.sensor != null && event.sensor.type == Sensor.TYPE_LIGHT && event.values != null) {
                val lux = event.values[0]

                // Keep only the three most recent readings, newest first
                recentLuxReadings.add(0, lux)

                if (recentLuxReadings.size > 3) recentLuxReadings.removeAt(recentLuxReadings.lastIndex)

                // For example, readings 20, 40 and 60 average to 40, which gives a progress of
                // 0.4.
                progress = recentLuxReadings.sum().div(recentLuxReadings.size).div(100).coerceAtMost(1f)

                // Readings are stored on every event, but the label, color and progress work below
                // runs only when the throttle allows the time_check key.
                if (throttle.isAllowed("time_check", 500, false)) {
                    val currentAverage = recentLuxReadings.sum().div(recentLuxReadings.size)
                    binding.thresholdValue.text = context.getString(R.string.bright_environment_threshold_current, currentAverage.toInt())

                    // Shortly after a restart, fade the colors and progress back to their initial state
                    if (restartPending && !throttle.isAllowed("time_restart", 1000, false)) {
                        // Clears environmentDetected so that a later bright average can confirm
                        // again.
                        onNotDetected()

                        animateValue(
                            from = currentBackgroundColor,
                            to = backgroundColor,
                            duration = 500,
                            listenerUpdate = { applyBackgroundTint(it) }
                        )

                        animateValue(
                            from = currentIconColor,
                            to = iconColor,
                            duration = 500,
                            listenerUpdate = { applyIconTint(it) }
                        )

                        // The bar is animated down to zero, with the threshold passed as its upper
                        // bound.
                        binding.progress.setProgressAnimated(0f, brightThreshold.toFloat(), duration = 500)
                    } else {
                        // Closes the restart phase once: the button comes back, progress is zeroed
                        // at once and the time_restart key is reset for the next restart.
                        if (restartPending) {
                            binding.btnTryAgain.visibility = VISIBLE
                            binding.progress.progress = 0f
                            throttle.reset("time_restart")
                            restartPending = false
                        }

                        // Blends from the base tint toward the active color by progress, so
                        // repeated updates at the same progress keep the same tint.
                        // Progress 0.5 gives the color halfway between.
                        val interpolatedBackground = ColorUtils.blendARGB(
                            backgroundColor,
                            activeBackgroundColor,
                            progress
                        )

                        animateValue(
                            from = currentBackgroundColor,
                            to = interpolatedBackground,
                            duration = 300,
                            listenerUpdate = { applyBackgroundTint(it) }
                        )

                        val interpolatedIcon = ColorUtils.blendARGB(
                            iconColor,
                            activeColor,
                            progress
                        )
                        animateValue(
                            from = currentIconColor,
                            to = interpolatedIcon,
                            duration = 300,
                            listenerUpdate = { applyIconTint(it) }
                        )

                        // The bar gets the raw average lux against the threshold, while the color
                        // blend uses the lux/100 progress value.
                        binding.progress.setProgressAnimated(
                            recentLuxReadings.sum().div(recentLuxReadings.size),
                            brightThreshold.toFloat()
                        )

                        // The delay matches the 300 ms color animations, so the label changes
                        // after they finish. With threshold 30, readings 25, 35 and 40 average to
                        // about 33.3 and count as detected, while two readings never do.
                        postDelayed({
                            if (recentLuxReadings.size == 3 && recentLuxReadings.sum().div(recentLuxReadings.size) >= brightThreshold) {
                                onDetected()
                            } else onNotDetected()
                        }, 300)
                    }
                }
            }
        }

        // Accuracy changes are ignored; only values matter.
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    // Placed after sensorListener so the listener exists when inflateLayout registers it
    init {
        inflateLayout()
    }

    private fun onNotDetected() {
        environmentDetected = false
        binding.infoLabel.text = context.getString(R.string.bright_environment_not_detected)
    }

    /**
     * If no listener is set, the sensor stays registered and only the label changes.
     */
    private fun onDetected() {
        if (!environmentDetected) {
            environmentDetected = true
            binding.infoLabel.text = context.getString(R.string.bright_environment_detected)

            progressListener?.let {
                unregisterSensor()
                it.onConfirm()
            }
        }
    }

    private fun registerSensor() {
        sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    private fun unregisterSensor() {
        sensorManager.unregisterListener(sensorListener)
    }

    /**
     * Registers again after each reattach, because detaching unregisters the listener.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerSensor()
    }

    override fun onDetachedFromWindow() {
        unregisterSensor()
        super.onDetachedFromWindow()
    }

    /**
     * Records the color so the next animateValue starts from it.
     */
    private fun applyBackgroundTint(color: Int) {
        currentBackgroundColor = color
        binding.iconRootContainer.background.tintDrawable(context, color)
    }

    private fun applyIconTint(color: Int) {
        currentIconColor = color
        binding.icon.drawable.tintDrawable(context, color)
    }

    companion object {
        /**
         * The threshold in lux used when the challenge data has no stored value.
         */
        private const val DEFAULT_BRIGHT_THRESHOLD = 30L
    }
}
