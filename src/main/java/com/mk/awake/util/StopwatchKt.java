/*
 * Derives the display state of a stopwatch from its stored timestamp strings: lap marks, and break
 * marks stored as start/end pairs. buildState measures the time from the first lap mark, subtracts
 * paired breaks, turns consecutive lap marks into intervals whose starts shift past the breaks
 * inside them, computes progress fractions of the current lap against the first lap, picks the
 * total-time format and finds the shortest lap. currentTime stands for "now", so a fixed value
 * gives repeatable results; buildState$default fills it with the current ISO time.
 */
package com.mk.awake.util;

import app.format.ElapsedTimeFormat;
import app.theme.DateTimeUtils;

import com.mk.awake.data.models.Interval;
import com.mk.awake.data.models.Stopwatch;
import com.mk.awake.data.models.StopwatchData;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StopwatchKt {
    /**
     * Timestamps must parse with DateTimeUtils.parseInstant. An empty lap list starts the total at
     * 0, leaves the laps empty and gives a null shortest-lap index.
     */
    public static final StopwatchData buildState(Stopwatch stopwatch, String currentTime) {
        String referenceTime;
        long elapsedMs;
        String prevEnd;
        Interval lap;
        int i = 0;
        Intrinsics.checkNotNullParameter(stopwatch, "<this>");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        if (stopwatch.getLaps().size() > 0) {
            // the measured span ends now, at the last break or at the last lap, depending on the state
            switch (stopwatch.getStatus()) {
                case RUNNING:
                    referenceTime = currentTime;
                    break;
                case PAUSED:
                    referenceTime = CollectionsKt.last(stopwatch.getBreaks());
                    break;
                // Any status other than RUNNING or PAUSED measures up to the last lap mark.
                default:
                    referenceTime = CollectionsKt.last(stopwatch.getLaps());
                    break;
            }
            // A first lap mark at 10:00:00 and currentTime 10:05:00 while running gives 300000 ms
            // before breaks are subtracted.
            elapsedMs = DateTimeUtils.parseInstant(referenceTime).toEpochMilli() - DateTimeUtils.parseInstant(CollectionsKt.first(stopwatch.getLaps())).toEpochMilli();
        } else {
            elapsedMs = 0;
        }
        long closedBreaksTotal = elapsedMs;

        ArrayList breaks = new ArrayList();
        List<String> workDates = stopwatch.getBreaks();
        if (stopwatch.getBreaks().size() > 0) {
            if (workDates.size() % 2 == 1) {
                CollectionsKt.dropLast(workDates, 1);
            }
            // break timestamps come in start/end pairs
            int lastIndex = ProgressionUtilKt.getProgressionLastElement(1, CollectionsKt.getLastIndex(workDates), 2);
            if (1 <= lastIndex) {
                int breakIndex = 1;
                while (true) {
                    Interval breakInt = new Interval(workDates.get(breakIndex - 1), workDates.get(breakIndex));
                    breaks.add(breakInt);
                    // Every paired break is subtracted from the total, whether or not it lies
                    // inside a lap.
                    closedBreaksTotal -= breakInt.getDuration();
                    if (breakIndex == lastIndex) {
                        break;
                    }
                    breakIndex += 2;
                }
            }
        }
        List<String> laps = stopwatch.getLaps();
        Collection destination = new ArrayList();

        // Lap mark i pairs with mark i+1; the last mark has no end and yields null, which is
        // filtered out below, so n marks give n-1 laps.
        for (Object item : laps) {
            int index = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String start = (String) item;
            String lapStart = stopwatch.getLaps().get(i);
            String end = CollectionsKt.getOrNull(stopwatch.getLaps(), i + 1);
            if (end != null) {
                ArrayList newBreaks = new ArrayList();
                for (Object breakItem : breaks) {
                    Interval bi = (Interval) breakItem;
                    boolean condition = true;
                    // Only breaks strictly inside the lap count: a break starting exactly at the
                    // lap mark or ending exactly at the next one is left out.
                    if (!(DateTimeUtils.parseInstant(bi.getStart()).isAfter(DateTimeUtils.parseInstant(lapStart)) && DateTimeUtils.parseInstant(bi.getEnd()).isBefore(DateTimeUtils.parseInstant(end)))) {
                        condition = false;
                    }
                    if (condition) {
                        newBreaks.add(breakItem);
                    }
                }
                // the lap start moves later by the length of every break that lies inside the lap
                for (Interval nbr : (ArrayList<Interval>) newBreaks) {
                    // The end stays fixed and only the start moves, so a lap 10:00-10:10 with a
                    // 2-minute break inside becomes 10:02-10:10, 8 minutes long.
                    prevEnd = DateTimeUtils.dateTimeToIso(DateTimeUtils.parseInstant(lapStart).plusMillis(nbr.getDuration()).atOffset(ZoneOffset.UTC).toLocalDateTime());
                    lapStart = prevEnd;
                }
                lap = new Interval(lapStart, end);
            } else {
                lap = null;
            }
            destination.add(lap);
            i = index;
        }
        boolean hasMultipleLapsLocal = false;
        List<Interval> actualLaps;
        actualLaps = CollectionsKt.toMutableList(CollectionsKt.filterNotNull(destination));
        // Both flags come from closed laps only; an open final lap adds nothing.
        if (actualLaps.size() > 1) {
            hasMultipleLapsLocal = true;
        }
        boolean hasLapsLocal = false;
        if (actualLaps.size() > 0) {
            hasLapsLocal = true;
        }

        float lapActive = 0;
        float lapRemain = 0;

        long activeMs;
        // Both fractions are relative to the first lap's length: lapActive is the time since the
        // last lap mark over it, lapRemain is the last closed lap over it. A 60 s first lap with
        // 30 s since the last mark gives lapActive 0.5.
        if (stopwatch.getStatus() == SessionState.RUNNING && !actualLaps.isEmpty()) {
            activeMs = DateTimeUtils.parseInstant(currentTime).toEpochMilli() - DateTimeUtils.parseInstant((String) CollectionsKt.last((List) stopwatch.getLaps())).toEpochMilli();
            float span = (float) (DateTimeUtils.parseInstant(CollectionsKt.first(actualLaps).getEnd()).toEpochMilli() - DateTimeUtils.parseInstant(CollectionsKt.first(actualLaps).getStart()).toEpochMilli());
            float activeMsFloat = (float) activeMs;
            lapActive = activeMsFloat / span;
            float tailLap = (float) (DateTimeUtils.parseInstant(CollectionsKt.last(actualLaps).getEnd()).toEpochMilli() - DateTimeUtils.parseInstant(CollectionsKt.last(actualLaps).getStart()).toEpochMilli());
            float intervalDuration = tailLap / span;
            lapRemain = intervalDuration;
        } else if (stopwatch.getStatus() == SessionState.PAUSED) {
            hasMultipleLapsLocal = false;
            hasLapsLocal = false;
        }

        long actualTotalMs = 0;
        for (Interval interval : actualLaps) {
            actualTotalMs += DateTimeUtils.parseInstant(interval.getEnd()).toEpochMilli() - DateTimeUtils.parseInstant(interval.getStart()).toEpochMilli();
        }
        // The format follows the sum of closed lap durations, not the total computed at the top.
        ElapsedTimeFormat fmt = StopwatchFormatKt.formatFor(actualTotalMs);

        List<Interval> list = actualLaps;
        boolean condition = false;
        // With zero or one lap there is no shortest lap to mark, so the index stays null.
        if (list.size() <= 1) {
            condition = true;
        }
        if (condition) {
            list = null;
        }
        List nonEmptyLaps = list;
        Integer shortestLapIndex;
        if (nonEmptyLaps != null) {
            // the first lap with the smallest duration
            Interval shortestLap = null;
            Iterator iterator = nonEmptyLaps.iterator();
            if (iterator.hasNext()) {
                shortestLap = (Interval) iterator.next();
                long minLong = DateTimeUtils.parseInstant(shortestLap.getEnd()).toEpochMilli() - DateTimeUtils.parseInstant(shortestLap.getStart()).toEpochMilli();
                while (iterator.hasNext()) {
                    Interval candidate = (Interval) iterator.next();
                    long currentLong = DateTimeUtils.parseInstant(candidate.getEnd()).toEpochMilli() - DateTimeUtils.parseInstant(candidate.getStart()).toEpochMilli();
                    if (minLong > currentLong) {
                        shortestLap = candidate;
                        minLong = currentLong;
                    }
                }
            }
            // indexOf finds the lap by equality, giving its position in actualLaps.
            shortestLapIndex = CollectionsKt.indexOf(actualLaps, shortestLap);
        } else {
            shortestLapIndex = null;
        }

        return new StopwatchData(closedBreaksTotal,
                lapActive,
                hasLapsLocal,
                lapRemain,
                hasMultipleLapsLocal,
                actualLaps,
                breaks,
                fmt,
                shortestLapIndex);
    }

    /**
     * When mask has bit value 1 set, currentTime was omitted and the current ISO timestamp is
     * used; handler is not used.
     */
    public static StopwatchData buildState$default(Stopwatch stopwatch, String currentTime, int mask, Object handler) {
        if ((mask & 1) != 0) {
            currentTime = DateTimeUtils.nowIso();
        }
        return buildState(stopwatch, currentTime);
    }
}
