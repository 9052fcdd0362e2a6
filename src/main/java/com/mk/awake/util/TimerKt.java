/*
 * Computes a countdown timer's progress from its action timestamps, read as alternating start and
 * stop marks. Running spans are summed, with a still-open span measured up to the given time, then
 * compared with the timer's set duration to give the remaining or overrun time, a clamped progress
 * fraction and a finished flag.
 */
package com.mk.awake.util;

import app.theme.DateTimeUtils;

import com.mk.awake.data.models.Timer;
import com.mk.awake.data.models.TimerData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class TimerKt {
    /**
     * Duration 60000 ms with stamps at 0 s, 20 s and 30 s and time at 40 s gives spans of 20 s and
     * 10 s, 30000 ms elapsed, 30000 ms left, progress 0.5, not finished.
     */
    public static final TimerData buildTimerState(Timer timer, String time, boolean textFormat) {
        Intrinsics.checkNotNullParameter(timer, "<this>");
        Intrinsics.checkNotNullParameter(time, "time");
        boolean textFormat2 = false;
        long totalMs = timer.getTime();
        ArrayList start = new ArrayList();
        ArrayList end = new ArrayList();

        // even time stamps start a running span, odd ones end it
        int index = 0;
        for (Object stamp : timer.getActionTimeStamps()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (index % 2 == 0) {
                start.add(stamp);
            }
            index = nextIndex;
        }
        int endIndex = 0;
        for (Object stamp : timer.getActionTimeStamps()) {
            int nextEndIndex = endIndex + 1;
            if (endIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Odd positions (1, 3, …) are the stop marks.
            if ((endIndex % 2 != 0) ? true : textFormat2) {
                end.add(stamp);
            }
            endIndex = nextEndIndex;
        }

        long elapsedMs = 0;
        int spanIndex = 0;
        for (Object startStamp : start) {
            int nextSpanIndex = spanIndex + 1;
            if (spanIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // A start with no matching stop is still running, so it is measured up to time.
            String durationText = (String) CollectionsKt.getOrNull(end, spanIndex);
            if (durationText == null) {
                durationText = time;
            }
            elapsedMs += DateTimeUtils.parseInstant( durationText ).toEpochMilli() - DateTimeUtils.parseInstant((String) startStamp).toEpochMilli();
            spanIndex = nextSpanIndex;
        }

        float progressText = elapsedMs / ((float) totalMs);
        // Clamping to 0..1 makes an overrun show as full progress.
        if (progressText < 0) {
            progressText = 0.0f;
        } else if (((double) progressText) > 1.0d) {
            progressText = 1.0f;
        }

        // The third value is the gap between elapsed and set time: time left before finishing,
        // overrun afterwards; finished turns true once elapsed reaches the duration.
        return new TimerData(elapsedMs, 0, elapsedMs >= totalMs ? elapsedMs - totalMs : totalMs - elapsedMs, progressText, elapsedMs >= totalMs ? true : textFormat2);
    }

    /**
     * Bit value 1 defaults time to the current ISO timestamp and bit value 2 defaults textFormat
     * to false.
     */
    public static TimerData buildTimerState$default(Timer timer, String time, boolean textFormat, int mask, Object handler) {
        if ((mask & 1) != 0) {
            time = DateTimeUtils.nowIso();
        }
        if ((mask & 2) != 0) {
            textFormat = false;
        }
        return buildTimerState(timer, time, textFormat);
    }
}
