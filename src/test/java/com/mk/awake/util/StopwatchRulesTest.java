/*
 * Builds Stopwatch models whose lap and break stamps are ISO instants offset from a fixed T0, and
 * checks the StopwatchData that StopwatchKt.buildState derives for a given now. Breaks are read in
 * pause/resume pairs, and an unpaired last stamp is a pause still in effect. Each expected value
 * is worked out in seconds from the stamps. The last test swaps the JVM's default time zone to
 * show that formatTime renders its millis as a duration, not as a time of day.
 */
package com.mk.awake.util;

import static org.junit.Assert.assertEquals;

import com.mk.awake.data.models.Interval;
import com.mk.awake.data.models.Stopwatch;
import com.mk.awake.data.models.StopwatchData;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stopwatch elapsed time without its breaks, its laps, the quickest lap and the lap display. */
@RunWith(RobolectricTestRunner.class)
// BaseApp is not in the build yet (README)
@Config(application = android.app.Application.class)
public class StopwatchRulesTest {

    /**
     * A fixed instant makes every stamp and expected duration reproducible; t(s) gives T0 plus s
     * seconds as an ISO-8601 string.
     */
    private static final Instant T0 = Instant.parse("2030-01-15T08:00:00Z");

    private static String t(int seconds) {
        return T0.plusSeconds(seconds).toString();
    }

    private static List<String> stamps(int... seconds) {
        List<String> stamps = new ArrayList<>();
        for (int s : seconds) {
            stamps.add(t(s));
        }
        return stamps;
    }

    private static Stopwatch stopwatch(SessionState status, List<String> laps, List<String> breaks) {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.setStatus(status);
        stopwatch.setLaps(laps);
        stopwatch.setBreaks(breaks);
        return stopwatch;
    }

    private static List<Long> durations(StopwatchData data) {
        List<Long> durations = new ArrayList<>();
        for (Interval lap : data.getRounds()) {
            durations.add(lap.getDuration());
        }
        return durations;
    }

    @Test
    public void runningTimeLeavesOutTheBreaks() {
        // started at 0 s, paused from 10 s to 25 s, now 60 s
        StopwatchData data = StopwatchKt.buildState(stopwatch(SessionState.RUNNING, stamps(0), stamps(10, 25)), t(60));

        // 60 s since the start minus the 15 s break gives 45 s.
        assertEquals(45_000, data.getDurationAccumulated());
    }

    @Test
    public void pausedStopwatchStandsStillAtThePause() {
        // The break from 10 to 25 s is closed and the pause at 40 s is still open, so running time
        // is 10 + 15 = 25 s, and the now of 100 s adds nothing.
        StopwatchData data = StopwatchKt.buildState(stopwatch(SessionState.PAUSED, stamps(0), stamps(10, 25, 40)), t(100));

        assertEquals(25_000, data.getDurationAccumulated());
    }

    @Test
    public void lapsRunFromLapToLapAndTheQuickestIsMarked() {
        // Lap stamps 0, 30, 50 and 90 give laps of 30, 20 and 40 s; the 20 s lap at index 1 is the
        // quickest. With no breaks, the total runs from 0 to now (100 s), past the last lap stamp.
        StopwatchData data = StopwatchKt.buildState(stopwatch(SessionState.RUNNING, stamps(0, 30, 50, 90), stamps()), t(100));

        assertEquals(Arrays.asList(30_000L, 20_000L, 40_000L), durations(data));
        assertEquals(Integer.valueOf(1), data.getQuickestLap());
        assertEquals(100_000, data.getDurationAccumulated());
    }

    @Test
    public void lapWithABreakCountsOnlyItsRunningTime() {
        // one lap from 0 s to 600 s (finished), paused from 120 s to 240 s: 480 s of running time
        StopwatchData data = StopwatchKt.buildState(stopwatch(SessionState.INACTIVE, stamps(0, 600), stamps(120, 240)), t(700));

        assertEquals(480_000, data.getDurationAccumulated());
        // The lap also drops the break, 600 − 120 = 480 s; for an INACTIVE stopwatch the total
        // ends at the last lap stamp, 600 s, not at now (700 s).
        assertEquals(Arrays.asList(480_000L), durations(data));
    }

    @Test
    public void lapTimeShowsTheDurationWhateverTheZone() {
        TimeZone saved = TimeZone.getDefault();
        // A half-hour zone offset would shift the output if the millis were formatted as a clock
        // time; the expected strings are plain durations, 83 s as 1:23 and 4,000,000 ms as
        // 1:06:40.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        try {
            assertEquals("1:23", StopwatchFormatKt.formatTime(83_000, "m:ss"));
            assertEquals("1:06:40", StopwatchFormatKt.formatTime(4_000_000, "H:mm:ss"));
        } finally {
            // Restored in finally, so later tests in the same JVM keep the original default zone.
            TimeZone.setDefault(saved);
        }
    }
}
