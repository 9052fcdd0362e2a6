package com.mk.awake.util

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.mk.awake.bases.BaseApp
import com.mk.awake.data.models.Alarm

/**
 * System implementation to vibrate the device. Make sure you have "VIBRATE" permission in your
 * manifest.
 */
object VibratorHelper {
    /**
     * Resolved once, on first use of this object, so BaseApp.ctx must already be set.
     */
    private val vibrator =
        BaseApp.ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /** Stops vibration immediately */
    fun cancelVibration() = vibrator.cancel()

    /** Supports amplitude control on API 26+. */
    fun supportsAmplitudeControl() = Build.VERSION.SDK_INT >= 26 && vibrator.hasAmplitudeControl()

    /** Determines whether the device supports vibration */
    fun isVibratorAvailable() = vibrator.hasVibrator()

    /** Performs a one-shot vibration with the specified duration in milliseconds */
    fun vibrateOneShot(millis: Long) {
        if (Build.VERSION.SDK_INT >= 26)
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        else
            vibrator.vibrate(millis, AudioAttributes.Builder().apply {
                setUsage(AudioAttributes.USAGE_ALARM)
            }.build())
    }

    /**
     * Vibrates according to the alarm specification and specified [repeat].
     *
     * @param onlyIfOn if true, checks whether the alarm is on before vibrating
     */
    fun vibrateForAlarm(alarm: Alarm, repeat: Int = -1, onlyIfOn: Boolean = false) {
        // && binds tighter than ||. It returns when there is no vibrator, or when vibration is off
        // and onlyIfOn is true. With onlyIfOn false, an alarm with vibration off still vibrates.
        if (!isVibratorAvailable() || !alarm.vibration.on && onlyIfOn) return

        // Maps the 0–100 intensity to the 0–255 amplitude range, e.g. 50 gives 127.5, truncated to
        // 127.
        val alarmIntensity = (alarm.vibration.intensity / 100f * 255).toInt()
        // Without amplitude control, intensity is applied by scaling the pattern timings instead,
        // and no amplitudes are passed.
        if (supportsAmplitudeControl())
            vibrateWaveform(
                    alarm.vibration.pattern.pattern,
                    ChallengeConfig.buildVibrationAmplitudes(alarm.vibration.pattern, alarmIntensity),
                    repeat
            )
        else
            vibrateWaveform(
                    ChallengeConfig.scalePattern(alarm.vibration.pattern, alarm.vibration.intensity / 100f),
                    null,
                    repeat
            )
    }

    /** Vibrates with [VibrationPattern.DANCING_INCREASE], regardless of settings */
    fun vibrateDancingIncrease() {
        // Repeat index 0 loops from the start until cancelVibration is called.
        vibrateWaveform(VibrationPattern.DANCING_INCREASE.pattern, null, 0)
    }

    /**
     * Wrapper method to vibrate
     * This method is supposed to provide the functionality for all supported API versions.
     * @param timings the vibration waveform
     * @param amplitudes the desired amplitudes in pattern (only for API 26+)
     * @param repeat index in the pattern at which to start repeating, or -1 to play it once
     */
    private fun vibrateWaveform(timings: LongArray, amplitudes: IntArray? = null, repeat: Int = -1) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Null amplitudes fall back to the timings-only waveform, which uses the default
            // amplitude.
            amplitudes?.let {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat))
            } ?: vibrator.vibrate(
                VibrationEffect.createWaveform(
                    timings,
                    repeat
                )
            )
        } else
            vibrator.vibrate(
                    timings, repeat,
                    AudioAttributes.Builder().apply {
                        setUsage(AudioAttributes.USAGE_ALARM)
                    }.build()
            )
    }
}
