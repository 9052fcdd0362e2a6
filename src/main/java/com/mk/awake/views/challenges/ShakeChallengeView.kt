/*
 * Runs a shake challenge inside a vertical LinearLayout. Accelerometer readings are reduced to a
 * smoothed change in acceleration magnitude, and each new shake burst calls animateStep, which
 * adds one step, tints the icon and its background toward the active colors and advances the
 * progress bar. When the count reaches iterations, a success message shows; after delayMs either
 * the listener's onConfirm runs and the sensor is unregistered, or, with no listener, the view
 * resets. configure or setChallenge sets the step count and delay and then resets, and the sensor
 * listener is registered in init and on attach and removed on detach.
 */
package com.mk.awake.views.challenges

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import app.binding.ChallengeShakeBinding
import app.theme.withAlpha
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.VibratorHelper
import kotlin.math.sqrt
import app.theme.animateValue
import app.theme.beginDelayedTransition
import app.theme.getTintedDrawable
import app.theme.isNightModeActive
import app.theme.randomStringFromArray
import app.theme.resolveThemeColor
import app.theme.tintDrawable

class ShakeChallengeView(context: Context) : LinearLayout(context) {

    private val iconTint = if(isNightModeActive()) {
        context.resolveThemeColor(android.R.attr.textColorPrimary)
    } else {
        context.resolveThemeColor(R.attr.colorBackground3)
    }
    private val activeIconColor = if(isNightModeActive()) {
        context.resolveThemeColor(android.R.attr.textColorPrimary)
    } else {
        context.resolveThemeColor(R.attr.colorPrimary)
    }
    private val backgroundColor = if(isNightModeActive()) {
        context.resolveThemeColor(R.attr.colorBackground2)
    } else {
        context.resolveThemeColor(R.attr.colorBackground2)
    }
    private val primaryColor = if(isNightModeActive()) {
        context.resolveThemeColor(R.attr.colorPrimary)
    } else {
        context.resolveThemeColor(R.attr.colorPrimary).withAlpha(40)
    }

    private val progressBarColor = context.resolveThemeColor(R.attr.colorPrimary).withAlpha(if (isNightModeActive()){255}else{90})

    private lateinit var binding: ChallengeShakeBinding
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    var progressListener: ChallengeCallbacks? = null
    /**
     * Starting at standard gravity means a first reading from a device at rest gives a delta near
     * zero rather than a large jump.
     */
    private var lastMagnitude = SensorManager.GRAVITY_EARTH
    /**
     * A decaying sum of magnitude deltas: each event keeps 90% of the previous value and adds the
     * new delta.
     */
    private var smoothedDelta = 0f
    /**
     * Holds the time the current burst was counted, so the burst can be ended 700 ms later.
     */
    private var lastShakeTime = System.currentTimeMillis()

    private var iterations = 8
    private var longDelay = false
    private var delayMs = 600L
    /**
     * A whole burst counts as a single step, because only the transition from not shaking to
     * shaking calls animateStep.
     */
    private var shaking = false

    private var progressCount = 0

    private var completed = false
    private var bgColor = backgroundColor
    /**
     * init replaces this with iconTint before any animation reads it.
     */
    private var iconColor = backgroundColor

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(e: SensorEvent?) {
            val sensor = e?.sensor ?: return

            if (e != null && sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val (x, y, z) = e.values
                // A device lying still reads close to 9.8 here.
                val magnitude = sqrt(x * x + y * y + z * z)
                val delta = magnitude - lastMagnitude
                lastMagnitude = magnitude
                // For example, two events with delta 2 give 2 and then 2 × 0.9 + 2 = 3.8, which
                // passes the threshold of 3 on the second event.
                smoothedDelta = smoothedDelta * 0.9f + delta
                // The else branch also runs while smoothedDelta stays above 3, so a shake that
                // keeps going is cleared after 700 ms and can then count another step.
                if (smoothedDelta > 3f && !shaking) {
                    lastShakeTime = System.currentTimeMillis()
                    shaking = true
                    animateStep()
                } else if (System.currentTimeMillis() - lastShakeTime > 200 +
                    500 && shaking) {
                    // Device has probably stopped moving.
                    shaking = false
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    private fun showSuccess(){
        binding.infoLabel.setText(
            context.randomStringFromArray(R.array.challenge_success_options)
        )
        beginDelayedTransition(binding.iconRootContainer)

        // animateStep stops adding steps once completed is set, so the delayed callback is posted
        // once per round.
        if(!completed){
            completed = true
            // delayMs is 600 ms, or 3000 ms when configure was given longDelay.
            Handler().postDelayed({onCompleteDelayed()}, delayMs)
        }
    }

    private fun onCompleteDelayed(){
        // Without a listener the view resets, and because the sensor stays registered the
        // challenge can be played again.
        if(progressListener != null) {
            progressListener!!.onConfirm()
            unregisterSensor()
        }else{
            reset()
        }
    }

    private fun animateStep(){
        if(completed)return
        VibratorHelper.vibrateOneShot(250)
            progressCount++
            val fraction = progressCount.toFloat() / iterations.toFloat()
            animateValue(bgColor, ColorUtils.blendARGB(bgColor, primaryColor, fraction), duration = 300) {
                binding.iconRootContainer.background.tintDrawable(context, it)
                bgColor = it
            }
            animateValue(iconColor, ColorUtils.blendARGB(iconColor, activeIconColor, fraction), duration = 300) {
                binding.icon.drawable.tintDrawable(context, it)
                iconColor = it
            }
            binding.progressBar.setProgressAnimatedInt(progressCount, iterations)

            // The final step shows success. Otherwise, every third step shows a new prompt.
            if(progressCount == iterations) {
                showSuccess()
            }else if (progressCount % 3 == 0){
                binding.infoLabel.setText(
                    context.randomStringFromArray(R.array.challenge_shake_options)
                )
            }
    }

    /**
     * This block sits after all property initializers, so the colors, sensorManager and
     * sensorListener already exist when init runs.
     */
    init {
        init()
    }

    private fun registerSensor(){
        sensorManager.registerListener(
            sensorListener,
            accelerometer,
            SensorManager.SENSOR_DELAY_FASTEST
        )
    }

    private fun unregisterSensor(){
        sensorManager.unregisterListener(sensorListener)
    }

    /**
     * Besides setting the step count, this chooses the success delay and clears any progress,
     * colors and completion from an earlier round.
     */
    fun configure(iterations:Int, longDelay:Boolean = false) {
        this.iterations = iterations
        this.longDelay = longDelay
        this.delayMs = if (longDelay) 3000 else 600
        reset()
    }

    fun setChallenge(challenge: Challenge, longDelay:Boolean = false){
        this.configure(challenge.iterations, longDelay)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerSensor()
    }

    override fun onDetachedFromWindow() {
        unregisterSensor()
        super.onDetachedFromWindow()
    }

    fun init() {
        orientation = VERTICAL
        // The binding is inflated without a parent, and addView attaches its root below.
        binding = ChallengeShakeBinding.inflate(LayoutInflater.from(context))
        binding.progressBar.progressColor = progressBarColor
        binding.iconRootContainer.background.tintDrawable(context, backgroundColor)
        binding.icon.setImageDrawable(context.getTintedDrawable(R.drawable.ic_shake, iconTint))
        bgColor = backgroundColor
        iconColor = iconTint

        registerSensor()
        addView(binding.root)
    }

    fun reset(){

        // Colors fade back over 500 ms from wherever the previous steps left them.
        animateValue(bgColor, backgroundColor, duration = 500) {
            binding.iconRootContainer.background.tintDrawable(context, it)
            bgColor = it
        }
        animateValue(iconColor, iconTint, duration = 500) {
            binding.icon.drawable.tintDrawable(context, it)
            iconColor = it
        }

        binding.progressBar.setProgressAnimated(0f, iterations.toFloat(), duration = 500)

        binding.infoLabel.setText(context.randomStringFromArray(R.array.challenge_shake_options))
        // Clearing completed and progressCount lets animateStep count steps again.
        completed = false
        progressCount = 0
        beginDelayedTransition(binding.iconRootContainer)
    }

    companion object {
    }
}
