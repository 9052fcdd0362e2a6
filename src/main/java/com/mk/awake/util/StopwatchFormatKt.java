/*
 * Chooses and applies display formats for elapsed stopwatch times: formatFor picks a pattern
 * family from the length of a span, and formatTime renders milliseconds with a SimpleDateFormat
 * pattern.
 */
package com.mk.awake.util;

import app.format.ElapsedTimeFormat;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class StopwatchFormatKt {
    public static final ElapsedTimeFormat formatFor(long millis) {
        // Thresholds are under 10 minutes, under 1 hour, under 10 hours, then anything longer gets
        // HH_MM_SS_MM; 754000 ms (12:34) gives MM_SS_MM.
        if (millis < TimeUnit.MINUTES.toMillis(10)) {
            return ElapsedTimeFormat.M_SS_MM;
        }
        if (millis < TimeUnit.HOURS.toMillis(1)) {
            return ElapsedTimeFormat.MM_SS_MM;
        }
        return millis < TimeUnit.HOURS.toMillis(10) ? ElapsedTimeFormat.H_MM_SS_MM : millis < TimeUnit.HOURS.toMillis(100) ? ElapsedTimeFormat.HH_MM_SS_MM : ElapsedTimeFormat.HH_MM_SS_MM;
    }

    public static final String formatTime(long millis, String stopwatchTimePattern) {
        Intrinsics.checkNotNullParameter(stopwatchTimePattern, "stopwatchTimePattern");
        // millis is an elapsed time: formatted in UTC, the epoch reads 0:00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat(stopwatchTimePattern);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The value is formatted as a date-time, so spans of 24 hours or more wrap around in the
        // hour field.
        String format = dateFormat.format(Long.valueOf(millis));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(stopwat…TimePattern).format(this)");
        return format;
    }
}
