/*
 * Makes the alarm, device, stopwatch, timer, format and URL helpers callable from Kotlin as
 * extension and top-level functions. Each one passes its arguments straight through and returns
 * the Java result unchanged. No function keeps state; default values are filled in here before the
 * call.
 */
package com.mk.awake.util

import android.content.Context
import android.os.CountDownTimer
import app.format.ElapsedTimeFormat
import app.theme.DateTimeUtils
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.StopwatchData
import com.mk.awake.data.models.Timer
import com.mk.awake.data.models.TimerData

// Kotlin forms of the Java helpers in this package (AlarmKt, DeviceKt, StopwatchKt,
// StopwatchFormatKt, TimerKt, UrlKt): default parameters and extension receivers, each delegating
// to the Java static of the same name.

fun ChallengeCategory.presetsFor(): List<ChallengeType> = AlarmKt.presetsFor(this)

/**
 * JvmName gives the plain-argument form its own JVM name, since both forms of presetsFor would
 * otherwise compile to the same static signature taking a ChallengeCategory.
 */
@JvmName("presetsForOf")
fun presetsFor(category: ChallengeCategory): List<ChallengeType> = AlarmKt.presetsFor(category)

/**
 * A getter with no backing field, so each read calls AlarmKt again for the given alarm.
 */
val Alarm.dateLabels: Triple<List<String>, List<String>, List<String>> get() = AlarmKt.getDateLabels(this)

fun Alarm.hasNoDays(): Boolean = AlarmKt.hasNoDays(this)

fun Alarm.hasAnyDay(): Boolean = AlarmKt.hasAnyDay(this)

fun isFrontCameraAvailable(): Boolean = DeviceKt.isFrontCameraAvailable()

fun hasPermission(permission: String): Boolean = DeviceKt.hasPermission(permission)

fun Context.is24HourFormat(): Boolean = DeviceKt.is24HourFormat(this)

/**
 * Same reason as presetsForOf: the extension and the plain form would clash as static methods
 * taking one Context.
 */
@JvmName("is24HourFormatOf")
fun is24HourFormat(ctx: Context): Boolean = DeviceKt.is24HourFormat(ctx)

/**
 * interval defaults to 1000 ms when omitted.
 */
fun createCountdown(timeInMillis: Long, interval: Long = 1000L, listener: (Boolean, Long) -> Unit): CountDownTimer =
    DeviceKt.createCountdown(timeInMillis, interval, listener)

/**
 * The default currentTime is evaluated at each call, so omitting it builds the state for the
 * moment of the call.
 */
fun Stopwatch.buildState(currentTime: String = DateTimeUtils.nowIso()): StopwatchData = StopwatchKt.buildState(this, currentTime)

/**
 * time defaults to the current ISO time, taken at each call, and textFormat defaults to false.
 */
fun Timer.buildTimerState(time: String = DateTimeUtils.nowIso(), textFormat: Boolean = false): TimerData =
    TimerKt.buildTimerState(this, time, textFormat)

fun formatFor(millis: Long): ElapsedTimeFormat = StopwatchFormatKt.formatFor(millis)

fun formatTime(millis: Long, stopwatchTimePattern: String): String = StopwatchFormatKt.formatTime(millis, stopwatchTimePattern)

fun String.encode2(): String = UrlKt.encode2(this)

/**
 * A getter property, so each read calls ChallengeConfig again instead of caching the list.
 */
val challenges: List<Int> get() = ChallengeConfig.getChallengeIconRes()
